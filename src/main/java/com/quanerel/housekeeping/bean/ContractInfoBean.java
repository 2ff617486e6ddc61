/*
 * Read-only holder for one contract entry: the company name plus a start and end date kept as
 * yyyy-MM-dd strings.
 */
package com.quanerel.housekeeping.bean;

import com.app.mobile.basic.core.domain.BaseBean;

/**
 * 合同信息
 */
public class ContractInfoBean extends BaseBean {

    // 签约公司
    private String companyName;
    // yyyy-MM-dd
    private String startDate;
    // yyyy-MM-dd
    private String endDate;

    public String getCompanyName() {
        return companyName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
