/*
 * Walks the same award popup and end-camera flow as the dialog test, but asserts nothing. It
 * prints each step's counts, toasts and states, and saves PNG renders of the popup rows and the
 * dialog's window. Native graphics mode is set so that drawing a view into a bitmap produces real
 * pixels.
 */
package com.baijiayun.groupclassui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baijiayun.groupclassui.dialog.EndCameraDialog;
import com.baijiayun.groupclassui.global.GroupClassActivity;
import com.baijiayun.livecore.models.LPAwardUserInfo;
import com.baijiayun.livecore.models.LPInteractionAwardModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.Collections;

/**
 * Example: the award popup and the end-camera dialog in GroupClassActivity over the live-class
 * stand-in. Run: mvn -B test -Dtest=GroupClassExample (prints each step, saves target/example-*.png).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupClassExample {

    @Test
    public void run() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupClassActivity.class)
                .putExtra(GroupClassActivity.EXTRA_USER_NUMBER, "u1");
        GroupClassActivity activity = Robolectric.buildActivity(GroupClassActivity.class, intent).setup().get();

        // the live room reports that user u1 holds 2 "like" awards
        LPInteractionAwardModel award = new LPInteractionAwardModel();
        // One "like" award addressed to u1 with a count of 2, pushed before the popup opens, so
        // row 0 shows 2.
        award.value = new LPInteractionAwardModel.Value();
        award.value.to = "u1";
        award.value.awardType = "like";
        award.value.recordAwardAll = new LPInteractionAwardModel.RecordAwardAll();
        LPAwardUserInfo info = new LPAwardUserInfo();
        info.typeCount = Collections.singletonMap("like", 2);
        award.value.recordAwardAll.recordAward = Collections.singletonMap("u1", info);
        activity.getLiveRoom().getObservableOfAward().onNext(award);

        activity.findViewById(R.id.btnAward).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Idling lets the popup's content lay out before its rows are read and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = (ViewGroup) popup.getContentView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println("award row " + i + ": count " + ((TextView) ((ViewGroup) rows.getChildAt(i)).getChildAt(1)).getText());
        }
        save(rows, "target/example-award-popup.png");
        // Tapping row 0 closes the popup and toasts; both are printed.
        rows.getChildAt(0).performClick();
        System.out.println("tap row 0: " + ShadowToast.getTextOfLatestToast() + ", popup showing: " + popup.isShowing());

        activity.findViewById(R.id.btnEndCamera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EndCameraDialog dialog = (EndCameraDialog) activity.getSupportFragmentManager().findFragmentByTag("EndCameraDialog");
        // The dialog's window decor view is rendered, so the PNG shows the whole dialog rather
        // than just its content view.
        save(dialog.getDialog().getWindow().getDecorView(), "target/example-end-camera.png");
        ((CheckBox) dialog.requireView().findViewById(R.id.checkbox)).setChecked(true);
        dialog.requireView().findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("confirm: camera user " + activity.getLiveRoom().getSpeakQueueVM().isCameraUser()
                + ", " + ShadowToast.getTextOfLatestToast());
    }

    private static void save(View view, String file) throws Exception {
        // Bitmap.createBitmap rejects a zero width or height, so a view that was never laid out is
        // drawn into a 1 by 1 bitmap instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect; the try block closes the
            // file even if compressing fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
