/*
 * Holds one course row as plain fields with getters and setters. A no-argument constructor makes
 * blank objects, and a full constructor takes every column in declaration order. Every field is a
 * boxed type, so any column can be null, and nothing here checks values or derives one field from
 * another.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * Entity mapped to table "COURSE".
 */
public class Course {

    /**
     * Boxed so an object that has not been stored can carry null here.
     */
    private Long id;
    private Long classTypeId;
    private String name;
    /**
     * Three prices are kept side by side; nothing here compares them or picks one, so callers
     * choose which one applies.
     */
    private Double originalPrice;
    private Double realPrice;
    private Double vipPrice;
    private Integer itemOneId;
    private Integer itemSecondId;
    private String cover;
    private Integer buyNums;
    /**
     * Flags are stored as Integer, not boolean; this class gives their values no meaning and
     * accepts any number or null.
     */
    private Integer faceFlag;
    private Integer liveFlag;
    private Integer videoFlag;
    private Integer remoteFlag;
    private Integer courseNum;
    private Integer comId;
    private Integer memberFlag;
    private Integer meetFlag;

    /**
     * Leaves every field null, since none has a default.
     */
    public Course() {
    }

    /**
     * The caller must pass arguments in field order. With 18 parameters, many of them Integer, a
     * swapped pair still compiles, for example liveFlag passed where faceFlag belongs.
     */
    public Course(Long id, Long classTypeId, String name, Double originalPrice, Double realPrice, Double vipPrice, Integer itemOneId, Integer itemSecondId, String cover, Integer buyNums, Integer faceFlag, Integer liveFlag, Integer videoFlag, Integer remoteFlag, Integer courseNum, Integer comId, Integer memberFlag, Integer meetFlag) {
        this.id = id;
        this.classTypeId = classTypeId;
        this.name = name;
        this.originalPrice = originalPrice;
        this.realPrice = realPrice;
        this.vipPrice = vipPrice;
        this.itemOneId = itemOneId;
        this.itemSecondId = itemSecondId;
        this.cover = cover;
        this.buyNums = buyNums;
        this.faceFlag = faceFlag;
        this.liveFlag = liveFlag;
        this.videoFlag = videoFlag;
        this.remoteFlag = remoteFlag;
        this.courseNum = courseNum;
        this.comId = comId;
        this.memberFlag = memberFlag;
        this.meetFlag = meetFlag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(Long classTypeId) {
        this.classTypeId = classTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the boxed value; assigning a null result to a double throws NullPointerException on
     * unboxing.
     */
    public Double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public Double getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(Double realPrice) {
        this.realPrice = realPrice;
    }

    public Double getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(Double vipPrice) {
        this.vipPrice = vipPrice;
    }

    public Integer getItemOneId() {
        return itemOneId;
    }

    public void setItemOneId(Integer itemOneId) {
        this.itemOneId = itemOneId;
    }

    public Integer getItemSecondId() {
        return itemSecondId;
    }

    public void setItemSecondId(Integer itemSecondId) {
        this.itemSecondId = itemSecondId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Null when never set; callers doing arithmetic need to handle that before unboxing.
     */
    public Integer getBuyNums() {
        return buyNums;
    }

    public void setBuyNums(Integer buyNums) {
        this.buyNums = buyNums;
    }

    public Integer getFaceFlag() {
        return faceFlag;
    }

    public void setFaceFlag(Integer faceFlag) {
        this.faceFlag = faceFlag;
    }

    /**
     * Any Integer or null may come back, since the setter accepts anything.
     */
    public Integer getLiveFlag() {
        return liveFlag;
    }

    public void setLiveFlag(Integer liveFlag) {
        this.liveFlag = liveFlag;
    }

    public Integer getVideoFlag() {
        return videoFlag;
    }

    public void setVideoFlag(Integer videoFlag) {
        this.videoFlag = videoFlag;
    }

    public Integer getRemoteFlag() {
        return remoteFlag;
    }

    public void setRemoteFlag(Integer remoteFlag) {
        this.remoteFlag = remoteFlag;
    }

    public Integer getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(Integer courseNum) {
        this.courseNum = courseNum;
    }

    public Integer getComId() {
        return comId;
    }

    public void setComId(Integer comId) {
        this.comId = comId;
    }

    public Integer getMemberFlag() {
        return memberFlag;
    }

    public void setMemberFlag(Integer memberFlag) {
        this.memberFlag = memberFlag;
    }

    public Integer getMeetFlag() {
        return meetFlag;
    }

    public void setMeetFlag(Integer meetFlag) {
        this.meetFlag = meetFlag;
    }
}
