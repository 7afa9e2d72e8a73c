/*
 * Holds one row tying a user, class type, lecture and playUUID to a residueDegree count, with
 * plain getters and setters and no checks.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * Entity mapped to table "DOWN_LOAD_VIDEO_PERMISSION".
 */
public class DownLoadVideoPermission {

    /**
     * Only id and residueDegree are boxed; the four long fields read 0 until set, never null.
     */
    private Long id;
    private long userId;
    private long classTypeId;
    private long lectureId;
    private long playUUID;
    /**
     * Integer, so an unset value is null rather than 0, which lets callers tell "not set" apart
     * from zero.
     */
    private Integer residueDegree;

    public DownLoadVideoPermission() {
    }

    /**
     * Four long parameters in a row, so swapping two of them still compiles; the order must match
     * the fields.
     */
    public DownLoadVideoPermission(Long id, long userId, long classTypeId, long lectureId, long playUUID, Integer residueDegree) {
        this.id = id;
        this.userId = userId;
        this.classTypeId = classTypeId;
        this.lectureId = lectureId;
        this.playUUID = playUUID;
        this.residueDegree = residueDegree;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(long classTypeId) {
        this.classTypeId = classTypeId;
    }

    public long getLectureId() {
        return lectureId;
    }

    public void setLectureId(long lectureId) {
        this.lectureId = lectureId;
    }

    public long getPlayUUID() {
        return playUUID;
    }

    public void setPlayUUID(long playUUID) {
        this.playUUID = playUUID;
    }

    public Integer getResidueDegree() {
        return residueDegree;
    }

    public void setResidueDegree(Integer residueDegree) {
        this.residueDegree = residueDegree;
    }
}
