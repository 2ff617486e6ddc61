/*
 * Course record that can be parceled so it can travel in an Intent. The Parcel constructor and
 * writeToParcel move the seven fields in one fixed order, and CREATOR rebuilds instances from that
 * stream. Both durations are whole seconds held as ints.
 */
package com.quanerel.housekeeping.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.mobile.basic.core.domain.BaseBean;

/**
 * 课程（时长单位：秒）。以 "item" 为 key 通过 Intent 传给课程详情页。
 */
public class Course extends BaseBean implements Parcelable {

    private String id;
    private String title;
    // 课程简介
    private String synopsis;
    // 封面图片文件ID
    private String coverFileId;
    // 视频文件ID
    private String videoFileId;
    // 视频时长
    private int duration;
    // 已观看时长
    private int playedDuration;

    public Course() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field means changing both methods, or every later field is read with the wrong value.
     */
    protected Course(Parcel in) {
        id = in.readString();
        title = in.readString();
        synopsis = in.readString();
        coverFileId = in.readString();
        videoFileId = in.readString();
        duration = in.readInt();
        playedDuration = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(synopsis);
        dest.writeString(coverFileId);
        dest.writeString(videoFileId);
        dest.writeInt(duration);
        dest.writeInt(playedDuration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild Course objects and arrays when unmarshalling a
     * Parcel.
     */
    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel in) {
            return new Course(in);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getCoverFileId() {
        return coverFileId;
    }

    public String getVideoFileId() {
        return videoFileId;
    }

    public int getDuration() {
        return duration;
    }

    public int getPlayedDuration() {
        return playedDuration;
    }
}
