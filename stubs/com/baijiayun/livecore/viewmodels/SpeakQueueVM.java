package com.baijiayun.livecore.viewmodels;

/** Plain stand-in for the live-class SDK's speak-queue view model (no live service): keeps whether this user is the room's camera user. */
public class SpeakQueueVM {
    private boolean cameraUser = true;

    public void stopAsCameraUser() {
        cameraUser = false;
    }

    public boolean isCameraUser() {
        return cameraUser;
    }
}
