/*
 * Read-only holder for one training entry from app/train/list: name, content, and a start and end
 * date kept as yyyy-MM-dd strings.
 */
package com.quanerel.housekeeping.bean;

import com.app.mobile.basic.core.domain.BaseBean;

/**
 * 培训信息
 */
public class TrainInfoBean extends BaseBean {

    // 培训名称
    private String name;
    // 培训内容
    private String content;
    // yyyy-MM-dd
    private String startDate;
    // yyyy-MM-dd
    private String endDate;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
