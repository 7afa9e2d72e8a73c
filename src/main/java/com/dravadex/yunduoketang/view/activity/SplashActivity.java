/*
 * Gates app startup. On each resume it requests camera, storage-write and phone-state permissions
 * through PermissionHelper, whose callbacks either finish the screen, offer the system
 * app-settings page, or move on to checkFirstOpen. On a first launch checkFirstOpen shows a
 * consent dialog whose text links two agreement pages into WebViewActivity. Once the user accepts,
 * or on any later launch, jump routes to ShowActivity or ChoseLoginActivity and finishes.
 * mFirstDialog and isFinishing together keep repeated permission callbacks from opening the
 * consent dialog or routing more than once.
 */
package com.dravadex.yunduoketang.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.fastaccess.permission.base.PermissionHelper;
import com.fastaccess.permission.base.callback.OnPermissionCallback;
import com.gyf.barlibrary.BarHide;
import com.dravadex.yunduoketang.Common;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.util.ButCommonUtils;
import com.dravadex.yunduoketang.util.ScreenUtils;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.bean.WebviewBean;
import com.dravadex.yunduoketang.view.widget.CustomDialog;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity implements OnPermissionCallback {
    /**
     * Requested as one batch by checkPermission; the helper reports the outcome through the
     * OnPermissionCallback methods at the end of the class.
     */
    private String[] MULTI_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};//权限集合
    /**
     * Recreated on every checkPermission call; the result forwarders below use whichever instance
     * was made last.
     */
    PermissionHelper permissionHelper;
    /**
     * Settings prompt built once in onCreate and shown only from onPermissionReallyDeclined; both
     * of its buttons finish this screen.
     */
    private AlertDialog mDialog;
    /**
     * Set as soon as the consent dialog is built; checkFirstOpen treats a non-null value as
     * already handled, so the dialog appears at most once per instance.
     */
    private CustomDialog mFirstDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the app already has a task and this instance came from a launcher MAIN intent, it
        // is closed at once, so tapping the icon returns to the existing task instead of stacking
        // a second splash on it.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        // Prepared here but not shown. The positive button opens the system app-details page for
        // this package and finishes the splash; the negative button only finishes it.
        mDialog = new AlertDialog.Builder(this)
                .setMessage("需要开启相应权限才能使用")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).create();
    }

    @Override
    protected void initThemeMode() {
        // Transparent-tinted status bar with light text and a hidden navigation bar for the
        // full-screen splash.
        mImmersionBar.reset()
                .statusBarDarkFont(false)//状态栏黑字或白字
                .statusBarColor(R.color.transparent15)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
    }
    /**
     * Back is swallowed, so this screen closes only through the finish calls in the permission,
     * consent and routing paths.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume rather than once, so each return to the foreground reruns the
        // check; checkFirstOpen shows the consent dialog or routes on only once.
        checkPermission();
    }

    protected void createComponent() {
        super.createComponent();
        YunApplation application = (YunApplation) this.getApplication();
        application.getAppComponent().inject(this);
    }

    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Forwards the result to the helper so it can finish a request that went through another
        // screen; it then reports through the callbacks below.
        permissionHelper.onActivityForResult(requestCode);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to the helper, which turns it into the granted or declined
        // callbacks below.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    private void checkPermission() {
        // Binds a fresh helper to this activity, then asks for the whole permission set.
        permissionHelper = PermissionHelper.getInstance(this);
        permissionHelper.setForceAccepting(false)
                .request(MULTI_PERMISSIONS);

    }

    private void checkFirstOpen(){
        // Several paths lead here: granted, pre-granted, no permission needed, and each resume
        // reruns the request. This guard stops a second dialog once one exists, and it stops
        // routing after jump has finished the activity.
        if (isFinishing() || mFirstDialog != null) return;
        // isFirst stays true until the confirm button calls setFirst, so cancelling leaves the
        // next launch showing the dialog again.
        if (Setting.getInstance().isFirst()){
            creatDialog();
        }else {
            jump();
        }
    }

    private void creatDialog(){
        int[] ids = new int[]{R.id.tvCancel,R.id.tvConfirm};
        // Sized to 5/6 of the screen width and half its height, e.g. 900 by 960 px on a 1080 by
        // 1920 screen; storing it in mFirstDialog arms the guard in checkFirstOpen.
        CustomDialog dialog = mFirstDialog = new CustomDialog(this,R.layout.dialog_isfirstopen,ids, ScreenUtils.getScreenWidth(this)*5/6, ScreenUtils.getScreenHeight(this)*1/2,false);
        dialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                // Cancel closes the screen without recording consent; confirm records consent
                // before routing on.
                if (view.getId() == R.id.tvCancel) {
                    finish();
                }else if (view.getId() == R.id.tvConfirm) {
                    Setting.getInstance().setFirst();
                    jump();
                }
            }
        });
        dialog.show();
        // Turns the dialog's body text into the agreement message with its two clickable titles.
        initText((TextView) dialog.findViewById(R.id.tvContent));
    }

    private void initText(TextView mTextView){
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        String content = "感谢您对优智多课堂的关注和下载。\n" +
                "我们非常重视您的个人信息和隐私保护，为了给您提供更好的学习体验，并更好的保障您的权益，在使用本应用程序前请认真阅读《优智多课堂用户服务协议》、《优智多课堂隐私保护政策》的全部内容，同意并接受全部条款后即可开始使用我们优智多课堂的服务。\n";
        spannableString.append(content);
        // Position of the first opening title bracket, where the service-agreement title begins.
        int start = content.indexOf("《");
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The double-click guard keeps a quick second tap from opening the agreement page
                // twice.
                if (!ButCommonUtils.isFastDoubleClick()) {
                    WebviewBean webviewBean = new WebviewBean("优智多课堂用户服务协议","http://h5.example/operation-h5/protocol/index.html?id=797163181737906176");
                    WebViewActivity.startActivity(SplashActivity.this,webviewBean);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the default link styling from super and only swaps the color.
                ds.setColor(getResources().getColor(R.color.yd_home_mode4_lib_item_text_color_3));
            }
        };
        // Each title is 13 characters long, counting from its opening bracket through its closing
        // bracket, so start + 13 ends just after the title.
        spannableString.setSpan(clickableSpan1, start, start + 13, 0);
        // The last opening bracket in the text starts the privacy-policy title.
        start = content.lastIndexOf("《");
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (!ButCommonUtils.isFastDoubleClick()) {
                    WebviewBean webviewBean = new WebviewBean("优智多课堂隐私保护政策","http://h5.example/operation-h5/protocol/index.html?id=797166114479149056");
                    WebViewActivity.startActivity(SplashActivity.this,webviewBean);
                }
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.yd_home_mode4_lib_item_text_color_3));
            }
        };
        spannableString.setSpan(clickableSpan2, start, start + 13, 0);
        // Without LinkMovementMethod the ClickableSpans are drawn but do not receive taps.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mTextView.setText(spannableString, TextView.BufferType.SPANNABLE);
        // A transparent highlight hides the tint that LinkMovementMethod otherwise paints over a
        // tapped span.
        mTextView.setHighlightColor(ContextCompat.getColor(this,R.color.transparent));
    }

    private void jump(){
        Intent intent = null;
        // Private builds always go to ShowActivity; otherwise a company id of -1 sends the user to
        // ChoseLoginActivity first.
        if (Common.IS_PRIVATE) {
            intent = new Intent(this, ShowActivity.class);
        } else {
            if (!Common.IS_PRIVATE && Setting.getInstance(this).getCompanyId() == -1) {
                intent = new Intent(this, ChoseLoginActivity.class);
            } else {
                intent = new Intent(this, ShowActivity.class);
            }
        }
        this.startActivity(intent);
        // Finishing removes the splash from the back stack and makes later checkFirstOpen calls
        // return early.
        this.finish();
    }

    @Override
    public void onPermissionGranted(@NonNull String[] permissionName) {
        checkFirstOpen();
    }

    @Override
    public void onPermissionDeclined(@NonNull String[] permissionName) {
        // A declined request ends the splash after a short notice; no retry is offered here.
        ToastUtil.showStringToast(this, "缺少必要权限");
        finish();
    }

    @Override
    public void onPermissionPreGranted(@NonNull String permissionsName) {
        // A permission already granted on an earlier run leads to the same next step as a fresh
        // grant.
        checkFirstOpen();
    }

    @Override
    public void onPermissionNeedExplanation(@NonNull String permissionName) {
        // Requests again straight away, without showing an explanation of its own.
        permissionHelper.requestAfterExplanation(permissionName);
    }

    @Override
    public void onPermissionReallyDeclined(@NonNull String permissionName) {
        // The isShowing check keeps repeated calls from stacking the same settings prompt.
        if (null != mDialog) {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    @Override
    public void onNoPermissionNeeded() {
        checkFirstOpen();
    }
}
