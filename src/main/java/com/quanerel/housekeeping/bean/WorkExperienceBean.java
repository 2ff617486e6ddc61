/*
 * Read-only holder for one job entry from app/job/list: employer, service category, and start and
 * end dates held as strings.
 */
package com.quanerel.housekeeping.bean;

import com.app.mobile.basic.core.domain.BaseBean;

/**
 * 工作经历
 */
public class WorkExperienceBean extends BaseBean {

    // 服务公司
    private String companyName;
    // 服务类型
    private String category;
    // 入职日期 yyyy-MM-dd
    private String startDate;
    // 离职日期 yyyy-MM-dd，为空表示在职
    private String endDate;

    public String getCompanyName() {
        return companyName;
    }

    public String getCategory() {
        return category;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
