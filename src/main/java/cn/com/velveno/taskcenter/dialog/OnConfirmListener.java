package cn.com.velveno.taskcenter.dialog;

/**
 * 提示框按钮的回调，一般用于只有一个确定（OK）按钮的提示框
 * {@link NormalDialog#createDialog(Context, String, String, String, String, OnNormalDialogListener)}
 */
public abstract class OnConfirmListener implements OnNormalDialogListener {
    @Override
    public void onCancel() {
    }
}
