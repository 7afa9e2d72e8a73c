/*
 * Drives the splash screen through its first-start consent dialog, its routing and its runtime
 * permission handling. The start helper sets the company id and, when asked, grants the three
 * permissions before setting up the activity, so each test fixes the state the screen reads at
 * creation. On a first start a CustomDialog asks for consent: confirming clears the first-start
 * flag and opens ShowActivity, while cancelling finishes without clearing it. Later starts skip
 * the dialog and route by company id. Denied permissions lead either to a settings prompt or to a
 * toast and finish, depending on whether the system asks for a rationale.
 */
package com.dravadex.yunduoketang.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.widget.CustomDialog;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * These permissions are granted together by the start helper, and the denial test answers all
     * three with PERMISSION_DENIED.
     */
    private static final String[] PERMISSIONS = {CAMERA, WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE};

    private static ActivityController<SplashActivity> start(long companyId, boolean granted) {
        Setting.getInstance().setCompanyId(companyId);
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    /**
     * Returns the class name of the next activity the splash screen started, read from its shadow.
     */
    private static String next(SplashActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartAsksConsentOnceAndConfirmRoutesToShow() {
        ActivityController<SplashActivity> controller = start(1, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialog && dialog.isShowing());
        // Pausing and resuming must not show the consent dialog again, so exactly one dialog has
        // been shown.
        controller.pause().resume();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        dialog.findViewById(R.id.tvConfirm).performClick();
        assertFalse(Setting.getInstance().isFirst());
        assertEquals(ShowActivity.class.getName(), next(controller.get()));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void agreementLinkOpensTheWebPageAndCancelClosesWithoutConsent() {
        SplashActivity splash = start(1, true).get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.tvContent);
        // The consent text holds two clickable links; the second one is followed here and its
        // intent is fed to WebViewActivity to check the page title and the URL's id parameter.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(content);
        Intent page = shadowOf(splash).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("优智多课堂隐私保护政策", ((androidx.appcompat.widget.Toolbar) web.findViewById(R.id.toolbar)).getTitle());
        assertTrue(((X5WebView) web.findViewById(R.id.webview)).getUrl().endsWith("id=797166114479149056"));

        dialog.findViewById(R.id.tvCancel).performClick();
        assertTrue(splash.isFinishing());
        // Cancelling leaves the first-start flag set, so the next start would ask again.
        assertTrue(Setting.getInstance().isFirst());
    }

    @Test
    public void laterStartsRouteWithoutDialogByCompanyId() {
        // setFirst marks the first start as done, so no dialog appears; company 1 routes to
        // ShowActivity and company -1 routes to ChoseLoginActivity.
        Setting.getInstance().setFirst();
        SplashActivity splash = start(1, true).get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(ShowActivity.class.getName(), next(splash));
        assertEquals(ChoseLoginActivity.class.getName(), next(start(-1, true).get()));
    }

    @Test
    public void declinedPermissionsCloseOrAskForTheSettings() {
        SplashActivity splash = start(1, false).get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Answers the screen's own permission request, reusing its request code and permission
        // list.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the button click before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(splash).getNextStartedActivity().getAction());
        assertTrue(splash.isFinishing());

        for (String p : PERMISSIONS) {
            // Once a rationale should be shown for every permission, the same denial ends in a
            // toast and the screen finishing.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        }
        splash = start(1, false).get();
        // The request code and permissions recorded from the first splash screen are reused for
        // the second instance.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertEquals("缺少必要权限", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }
}
