/*
 * Opens GroupClassActivity as user u1 and exercises two of its overlays. Award events pushed into
 * the live room's award observable drive the counts in the award popup, and tapping a row closes
 * the popup and shows a toast. The end-camera dialog's cancel button only closes it, while confirm
 * with the checkbox checked stops u1's camera and shows a toast.
 */
package com.baijiayun.groupclassui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baijiayun.groupclassui.dialog.EndCameraDialog;
import com.baijiayun.groupclassui.global.GroupClassActivity;
import com.baijiayun.livecore.models.LPAwardUserInfo;
import com.baijiayun.livecore.models.LPInteractionAwardModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupClassDialogsTest {
    private GroupClassActivity activity;

    @Before
    public void setUp() {
        // The user number u1 decides which award records count as this user's own in the events
        // below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupClassActivity.class)
                .putExtra(GroupClassActivity.EXTRA_USER_NUMBER, "u1");
        activity = Robolectric.buildActivity(GroupClassActivity.class, intent).setup().get();
    }

    /**
     * Builds a "like" award event addressed to `to`, whose record gives `user` a like count of
     * `count`.
     */
    private static LPInteractionAwardModel likes(String to, String user, int count) {
        LPAwardUserInfo info = new LPAwardUserInfo();
        info.typeCount = Collections.singletonMap("like", count);
        LPInteractionAwardModel model = new LPInteractionAwardModel();
        model.value = new LPInteractionAwardModel.Value();
        model.value.to = to;
        model.value.awardType = "like";
        model.value.recordAwardAll = new LPInteractionAwardModel.RecordAwardAll();
        model.value.recordAwardAll.recordAward = Collections.singletonMap(user, info);
        return model;
    }

    @Test
    public void awardPopupShowsEnabledTypesWithCountsFollowsAwardsAndReportsTap() {
        // The award arrives before the popup opens, so the popup is built with a count of 3.
        activity.getLiveRoom().getObservableOfAward().onNext(likes("u1", "u1", 3));
        activity.findViewById(R.id.btnAward).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup rows = (ViewGroup) popup.getContentView();
        assertEquals(2, rows.getChildCount()); // "cup" is disabled
        // A row's second child holds its count.
        TextView likeCount = (TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(1);
        assertEquals("3", likeCount.getText().toString());

        // The event addressed to u2 leaves the count alone. The event addressed to "-1" still
        // carries u1's record, and it moves the count to 4.
        activity.getLiveRoom().getObservableOfAward().onNext(likes("u2", "u2", 9)); // someone else's award
        activity.getLiveRoom().getObservableOfAward().onNext(likes("-1", "u1", 4));
        // The count reaches the view only once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4", likeCount.getText().toString());

        // Tapping a row closes the popup and toasts the award type and the user it went to.
        rows.getChildAt(0).performClick();
        assertFalse(popup.isShowing());
        assertEquals(activity.getString(R.string.bjy_group_award_given, "like", "u1"), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The dialog is attached through the fragment manager under the tag "EndCameraDialog", which
     * only appears after the looper idles.
     */
    private EndCameraDialog openEndCameraDialog() {
        activity.findViewById(R.id.btnEndCamera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (EndCameraDialog) activity.getSupportFragmentManager().findFragmentByTag("EndCameraDialog");
    }

    @Test
    public void endCameraDialogCancelClosesConfirmStopsCameraAndReportsCheckbox() {
        // Cancel removes the dialog and leaves u1 a camera user.
        openEndCameraDialog().requireView().findViewById(R.id.tvCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("EndCameraDialog"));
        assertTrue(activity.getLiveRoom().getSpeakQueueVM().isCameraUser());

        // With the checkbox checked, confirm stops u1's camera, shows the local_video_on toast and
        // removes the dialog.
        EndCameraDialog dialog = openEndCameraDialog();
        ((CheckBox) dialog.requireView().findViewById(R.id.checkbox)).setChecked(true);
        dialog.requireView().findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.getLiveRoom().getSpeakQueueVM().isCameraUser());
        assertEquals(activity.getString(R.string.bjy_group_local_video_on), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("EndCameraDialog"));
    }
}
