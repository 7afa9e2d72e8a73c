/*
 * A payload of six values, each set once in the constructor and read back through getters; nothing
 * changes them afterwards.
 */
package com.dravadex.yunduoketang.view.event;

/**
 * Study progress of a played lecture; tallyDown marks a downloaded video whose plays are counted.
 */
public class SubmitStudyEvent {

    private long classTypeId;
    private long lectureId;
    private long studyLength;
    private long totalMills;
    /**
     * A plain long passed through unchanged, not a java.util.UUID object.
     */
    private long playUUID;
    private boolean tallyDown;

    /**
     * The first five parameters are all long, so swapping two of them still compiles and silently
     * sends wrong values. Keep this order: class type, lecture, study length, total, play id.
     */
    public SubmitStudyEvent(long classTypeId, long lectureId, long studyLength, long totalMills, long playUUID, boolean tallyDown) {
        this.classTypeId = classTypeId;
        this.lectureId = lectureId;
        this.studyLength = studyLength;
        this.totalMills = totalMills;
        this.playUUID = playUUID;
        this.tallyDown = tallyDown;
    }

    public long getClassTypeId() {
        return classTypeId;
    }

    public long getLectureId() {
        return lectureId;
    }

    public long getStudyLength() {
        return studyLength;
    }

    public long getTotalMills() {
        return totalMills;
    }

    public long getPlayUUID() {
        return playUUID;
    }

    public boolean isTallyDown() {
        return tallyDown;
    }
}
