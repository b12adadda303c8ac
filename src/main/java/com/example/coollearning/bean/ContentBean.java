/*
 * Plain data holder for one content item: title, id, type and status text, like and collection
 * counts, cover and video URLs, type_check, isOpen, and int flags for like and collection. Every
 * String getter returns "" in place of null, so callers can compare or concatenate without null
 * checks.
 */
package com.example.coollearning.bean;

public class ContentBean {
    private String title;
    private String id;
    /**
     * type is kept as text here, while Subject and CoursewareContentBean hold it as an int.
     */
    private String type;
    private String status;
    private String likeNum;
    /**
     * ifCollection and ifLike are plain ints, so an item whose flags were never set reads as 0.
     */
    private int ifCollection;
    private int ifLike;
    private String collectionNum;
    private String coverUrl;
    private String videoUrl;

    public String getType_check() {
        return type_check==null?"":type_check;
    }

    public void setType_check(String type_check) {
        this.type_check = type_check;
    }

    /**
     * The field is declared after its accessors; its position in the class does not change how
     * getType_check maps null to "".
     */
    private String type_check;
    private String isOpen;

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

    public String getType() {
        return type==null?"":type;
    }

    public void setType(String type) {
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

    public String getVideoUrl() {
        return videoUrl==null?"":videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getIsOpen() {
        return isOpen==null?"":isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }
}
