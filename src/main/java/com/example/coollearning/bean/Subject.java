/*
 * Carries one item (cover and video URLs, counts, like and collection flags, ids, type,
 * ifTempMaterial, foreignId, materialId and cover) and can be passed between Android components as
 * a Parcelable. writeToParcel writes the fourteen fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. CREATOR is what Android calls to rebuild
 * instances from a Parcel. Most String getters map null to "", while getCover, getMaterialid and
 * getForeignId return the raw value, which can be null.
 */
package com.example.coollearning.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * describe: bean
 */

public class Subject implements Parcelable{
    private String coverUrl;    //封面路径
    private String collectionNum;   //收藏数量
    private int ifCollection;   //是否收藏 1是0否
    private int ifLike; //是否点赞 1是0否
    private String id;
    private String title;
    private int type;
    private String status;
    private String likeNum;
    private String videoUrl;
    private int ifTempMaterial;//0:平台资源，1:个人资源
    /**
     * foreignId, materialId and cover come last in the parcel order. A new field should be
     * appended at the same position in both writeToParcel and the Parcel constructor.
     */
    private String foreignId;
    private String materialId;
    private String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * This getter and its setter work on the field materialId, even though the accessor names end
     * in a lowercase "id".
     */
    public String getMaterialid() {
        return materialId;
    }

    public void setMaterialid(String materialid) {
        this.materialId = materialid;
    }

    public String getForeignId() {
        return foreignId;
    }

    public void setForeignId(String foreignId) {
        this.foreignId = foreignId;
    }

    public int getIfTempMaterial() {
        return ifTempMaterial;
    }

    public void setIfTempMaterial(int ifTempMaterial) {
        this.ifTempMaterial = ifTempMaterial;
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

    /**
     * The no-argument constructor leaves every field null or 0, so the guarded String getters
     * return "" until setters are called.
     */
    public Subject(){}
    /**
     * Reads must mirror writeToParcel exactly, because each readString or readInt takes the next
     * value. For example, if a field were added before id on only one side, id and every later
     * field would read the wrong value.
     */
    public Subject(Parcel in) {
        this.coverUrl = in.readString();
        this.collectionNum = in.readString();
        this.ifCollection = in.readInt();
        this.ifLike = in.readInt();
        this.id = in.readString();
        this.title = in.readString();
        this.type = in.readInt();
        this.status = in.readString();
        this.likeNum = in.readString();
        this.videoUrl = in.readString();
        this.ifTempMaterial = in.readInt();
        this.foreignId = in.readString();
        this.materialId = in.readString();
        this.cover = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null String is written as null and read back as null, so the null-to-"" mapping
        // happens only in the getters, not during parceling.
        dest.writeString(this.coverUrl);
        dest.writeString(this.collectionNum);
        dest.writeInt(this.ifCollection);
        dest.writeInt(this.ifLike);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeString(this.status);
        dest.writeString(this.likeNum);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.ifTempMaterial);
        dest.writeString(this.foreignId);
        dest.writeString(this.materialId);
        dest.writeString(this.cover);
    }

    @Override
    public int describeContents() {
        // A value of 0 means the parcelled content holds no file descriptors.
        return 0;
    }

    /**
     * Android requires a static CREATOR field for a Parcelable. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of the requested size with every slot
     * null.
     */
    public static final Creator<Subject> CREATOR = new Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel in) {
            return new Subject(in);
        }

        @Override
        public Subject[] newArray(int size) {
            return new Subject[size];
        }
    };

}
