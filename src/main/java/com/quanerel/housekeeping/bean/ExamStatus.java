/*
 * Exam status from app/exam/status. HomeFragmentPresenter passes it to getExamStatusComplete, or
 * null when the request fails.
 */
package com.quanerel.housekeeping.bean;

import com.app.mobile.basic.core.domain.BaseBean;

/**
 * 考核状态
 */
public class ExamStatus extends BaseBean {

    // 0 未通过，非0 已通过
    private int passStatus;
    // 及格分数
    private int passScore;
    // 历史最高分
    private int maxScore;
    // 考核次数：0 表示不能再考，否则剩余 3 - num 次
    private int num;

    public int getPassStatus() {
        return passStatus;
    }

    public int getPassScore() {
        return passScore;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public int getNum() {
        return num;
    }
}
