package cn.com.velveno.taskcenter.dialog;

/**
 * 提示框按钮的回调
 * {@link NormalDialog#createDialog(Context, String, String, String, String, OnNormalDialogListener)}
 */
public interface OnNormalDialogListener {
    public void onConfirm();
    public void onCancel();
}
