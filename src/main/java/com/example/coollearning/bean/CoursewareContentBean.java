/*
 * Holds the fields of one courseware content page entry: cover and video URLs, counts, like and
 * collection flags, ids, title, status, screen direction, number and a page total. Most String
 * getters map null to "", but getNumber and getKjid return the stored value unchanged, so those
 * two can be null. Int fields read as 0 until they are set.
 */
package com.example.coollearning.bean;

/**
 * 课件内容页面的Bean
 */
public class CoursewareContentBean {
    private String coverUrl;    //封面路径
    private String collectionNum;   //收藏数量
    private int ifCollection;   //是否收藏 1是0否
    private int ifLike; //是否点赞 1是0否
    /**
     * type is an int here, so it reads 0 both when it was set to 0 and when it was never set.
     */
    private int type;
    private String id;
    /**
     * kjid has no null guard in its getter, unlike id.
     */
    private String kjid;
    private String title;    //标题
    private String status;  //状态
    /**
     * This field reads 0 until it is set, like the other int fields.
     */
    private int ifTempMaterial;
    private String likeNum;
    private String videoUrl;
    private String screenType;  //方向
    /**
     * number is kept as text and returned as is, including null.
     */
    private String number;
/**
 * This field reads 0 when it was never set.
 */
private int totalContentPage;

    public int getTotalContentPage() {
        return totalContentPage;
    }

    public void setTotalContentPage(int totalContentPage) {
        this.totalContentPage = totalContentPage;
    }

    public String getVideoUrl() {
        return videoUrl==null?"":videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl==null?"":coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCollectionNum() {
        return collectionNum==null?"":collectionNum;
    }

    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }

    public int getIfCollection() {
        return ifCollection;
    }

    public void setIfCollection(int ifCollection) {
        this.ifCollection = ifCollection;
    }

    public int getIfLike() {
        return ifLike;
    }

    public void setIfLike(int ifLike) {
        this.ifLike = ifLike;
    }

    public String getId() {
        return id==null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStatus() {
        return status==null?"":status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLikeNum() {
        return likeNum==null?"":likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getScreenType() {
        return screenType==null?"":screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getKjid() {
        return kjid;
    }

    public void setKjid(String kjid) {
        this.kjid = kjid;
    }

    public int getIfTempMaterial() {
        return ifTempMaterial;
    }

    public void setIfTempMaterial(int ifTempMaterial) {
        this.ifTempMaterial = ifTempMaterial;
    }
}
