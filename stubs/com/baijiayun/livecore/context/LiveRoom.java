package com.baijiayun.livecore.context;

import com.baijiayun.livecore.models.LPInteractionAwardModel;
import com.baijiayun.livecore.models.launch.LPAwardConfig;
import com.baijiayun.livecore.viewmodels.SpeakQueueVM;

import io.reactivex.subjects.PublishSubject;

/**
 * Plain stand-in for the live-class SDK's live room (no live service is rebuilt): it holds the
 * room's award configs, passes on the award and layout events put into its subjects and keeps the
 * last of each.
 */
public class LiveRoom {
    private final LPAwardConfig[] awardConfigs;
    private final PublishSubject<Object> awardSubject = PublishSubject.create();
    private final PublishSubject<LPConstants.RoomLayoutMode> layoutSubject = PublishSubject.create();
    private final SpeakQueueVM speakQueueVM = new SpeakQueueVM();
    private LPInteractionAwardModel awardValue;
    private LPConstants.RoomLayoutMode layoutMode;

    public LiveRoom(LPAwardConfig[] awardConfigs) {
        this.awardConfigs = awardConfigs;
        awardSubject.ofType(LPInteractionAwardModel.class).subscribe(model -> awardValue = model);
        layoutSubject.subscribe(mode -> layoutMode = mode);
    }

    public LPAwardConfig[] getAwardConfigs() {
        return awardConfigs;
    }

    public LPInteractionAwardModel getAwardValue() {
        return awardValue;
    }

    public PublishSubject<Object> getObservableOfAward() {
        return awardSubject;
    }

    /** null until a layout switch: the room's default layout. */
    public LPConstants.RoomLayoutMode getRoomLayoutSwitchSubscribe() {
        return layoutMode;
    }

    public PublishSubject<LPConstants.RoomLayoutMode> getObservableOfRoomLayoutSwitch() {
        return layoutSubject;
    }

    public SpeakQueueVM getSpeakQueueVM() {
        return speakQueueVM;
    }
}
