/*
 * Hosts the group-class views and acts as their router: getRouter returns the activity itself, and
 * through it views reach the LiveRoom and one event subject per key. onCreate builds the room's
 * award configuration from a string array, then wires the two buttons. The award button opens the
 * popup made here, and the end-camera button opens a new dialog on each tap; each reports its
 * result as a toast.
 */
package com.baijiayun.groupclassui.global;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.baijiayun.groupclassui.R;
import com.baijiayun.groupclassui.dialog.AwardPopupWindow;
import com.baijiayun.groupclassui.dialog.EndCameraDialog;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.launch.LPAwardConfig;

import java.util.EnumMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The group-class screen over the live-class stand-in: its award button opens the award popup for
 * the user of EXTRA_USER_NUMBER, its end-camera button the end-camera dialog.
 */
public class GroupClassActivity extends AppCompatActivity implements RouterListener, IRouter {
    public static final String EXTRA_USER_NUMBER = "userNumber";

    private final Map<EventKey, Subject<Object>> subjects = new EnumMap<>(EventKey.class);
    private LiveRoom liveRoom;
    private AwardPopupWindow awardPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate, so that the window is built with it.
        setTheme(R.style.BjyGroupTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bjy_group_activity_class);
        // award settings of the room, "type:isEnable"
        String[] items = getResources().getStringArray(R.array.bjy_group_award_configs);
        LPAwardConfig[] configs = new LPAwardConfig[items.length];
        // Each item is split on ':'. An item such as "x:1" gives key "x" and isEnable 1. An item
        // without ':' throws ArrayIndexOutOfBoundsException, a non-number second part throws
        // NumberFormatException, and parts after the second are ignored.
        for (int i = 0; i < items.length; i++) {
            String[] item = items[i].split(":");
            configs[i] = new LPAwardConfig();
            configs[i].key = item[0];
            configs[i].isEnable = Integer.parseInt(item[1]);
        }
        liveRoom = new LiveRoom(configs);

        // A missing extra becomes "", so the popup never receives null.
        String userNumber = getIntent().getStringExtra(EXTRA_USER_NUMBER);
        awardPopupWindow = new AwardPopupWindow(this, this, userNumber == null ? "" : userNumber,
                (number, awardType) -> Toast.makeText(this, getString(R.string.bjy_group_award_given, awardType, number), Toast.LENGTH_SHORT).show());
        findViewById(R.id.btnAward).setOnClickListener(v -> awardPopupWindow.show(v));
        findViewById(R.id.btnEndCamera).setOnClickListener(v -> {
            EndCameraDialog dialog = new EndCameraDialog();
            // The listener is set before show(), so the dialog has it before it can report a
            // choice.
            dialog.setCheckListener(attachVideo -> Toast.makeText(this,
                    attachVideo ? R.string.bjy_group_local_video_on : R.string.bjy_group_local_video_off, Toast.LENGTH_SHORT).show());
            dialog.show(getSupportFragmentManager(), "EndCameraDialog");
        });
    }

    @Override
    protected void onDestroy() {
        // The popup is shut down before the activity finishes its own teardown.
        awardPopupWindow.onDestroy();
        super.onDestroy();
    }

    @Override
    public IRouter getRouter() {
        return this;
    }

    @Override
    public LiveRoom getLiveRoom() {
        return liveRoom;
    }

    @Override
    public Observable<Object> getSubjectByKey(EventKey key) {
        // Subjects are made on first request and kept, so every caller with the same key shares
        // one PublishSubject. A subscriber sees only events emitted after it subscribes.
        Subject<Object> subject = subjects.get(key);
        if (subject == null) {
            subject = PublishSubject.create();
            subjects.put(key, subject);
        }
        return subject;
    }
}
