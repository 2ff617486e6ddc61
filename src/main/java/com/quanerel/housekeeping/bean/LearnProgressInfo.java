/*
 * Learning progress from app/learn/progress: watched versus total video seconds, plus
 * answered-question count and answering time, all as ints. HomeFragmentPresenter passes it to the
 * view, or null on failure.
 */
package com.quanerel.housekeeping.bean;

import com.app.mobile.basic.core.domain.BaseBean;

/**
 * 学习进度（时长单位：秒）
 */
public class LearnProgressInfo extends BaseBean {

    // 已观看视频时长
    private int videoPlayedDuration;
    // 视频总时长
    private int videoTotalDuration;
    // 已答题数
    private int questionAnsTimes;
    // 已用答题时长
    private int questionAnsDuration;

    public int getVideoPlayedDuration() {
        return videoPlayedDuration;
    }

    public int getVideoTotalDuration() {
        return videoTotalDuration;
    }

    public int getQuestionAnsTimes() {
        return questionAnsTimes;
    }

    public int getQuestionAnsDuration() {
        return questionAnsDuration;
    }
}
