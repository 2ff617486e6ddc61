/*
 * greenDAO entity for the locally stored exam attempt in table ExamRecord. HomeFragmentPresenter
 * reads a single row with limit(1) and posts it whole to app/exam/result. Times are strings, and
 * the score is a string too, not a number.
 */
package com.quanerel.housekeeping.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 本次考试记录，存于本地表 ExamRecord，整条作为提交考试结果的请求体。
 * id 为考生（账户）ID；时间格式 yyyy-MM-dd HH:mm:ss；sceneImg 为人脸采集的 base64 头像。
 */
@Entity(nameInDb = "ExamRecord")
public class ExamRecord {

    /**
     * The primary key is the candidate's account ID, so each person has at most one stored row.
     */
    @Id
    private String id;
    private String startTime;
    private String endTime;
    private String score;
    private String sceneImg;

    public ExamRecord() {
    }

    public ExamRecord(String id, String startTime, String endTime, String score, String sceneImg) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.score = score;
        this.sceneImg = sceneImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSceneImg() {
        return sceneImg;
    }

    public void setSceneImg(String sceneImg) {
        this.sceneImg = sceneImg;
    }
}
