/*
 * Holds one row of study progress for a user, class type and lecture: a study length, a total, a
 * palyUUID and an isSync marker. Fields are plain and are set and read without checks.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * Entity mapped to table "SUBMIT_STUDY_PROGRESS_BEAN".
 */
public class SubmitStudyProgressBean {

    private Long id;
    /**
     * The six non-id fields are primitives and read 0 when unset, so a fresh object cannot be told
     * apart from real zeros.
     */
    private long userId;
    private long classTypeId;
    private long lectureId;
    /**
     * Nothing here keeps studyLength within totalMills; the two are stored independently.
     */
    private long studyLength;
    private long totalMills;
    private long palyUUID;
    /**
     * An int with no meaning assigned in this class; callers decide which values they use.
     */
    private int isSync;

    public SubmitStudyProgressBean() {
    }

    /**
     * Six long parameters in a row; a swapped pair compiles silently, so the order must follow the
     * fields exactly.
     */
    public SubmitStudyProgressBean(Long id, long userId, long classTypeId, long lectureId, long studyLength, long totalMills, long palyUUID, int isSync) {
        this.id = id;
        this.userId = userId;
        this.classTypeId = classTypeId;
        this.lectureId = lectureId;
        this.studyLength = studyLength;
        this.totalMills = totalMills;
        this.palyUUID = palyUUID;
        this.isSync = isSync;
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

    public long getStudyLength() {
        return studyLength;
    }

    public void setStudyLength(long studyLength) {
        this.studyLength = studyLength;
    }

    public long getTotalMills() {
        return totalMills;
    }

    public void setTotalMills(long totalMills) {
        this.totalMills = totalMills;
    }

    public long getPalyUUID() {
        return palyUUID;
    }

    public void setPalyUUID(long palyUUID) {
        this.palyUUID = palyUUID;
    }

    public int getIsSync() {
        return isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }
}
