/*
 * Read-only holder for one insurance entry from app/insurance/list: insurer, policy number, type
 * and validity period, with dates as yyyy-MM-dd strings. InsuranceInfoPresenter hands a list of
 * these to its view.
 */
package com.quanerel.housekeeping.bean;

import com.app.mobile.basic.core.domain.BaseBean;

/**
 * 保险信息
 */
public class InsuranceInfoBean extends BaseBean {

    // 保险公司
    private String insureCompanyName;
    // 保险号
    private String insureNbr;
    // 保险类型
    private String insureType;
    // yyyy-MM-dd
    private String startDate;
    // yyyy-MM-dd
    private String endDate;

    public String getInsureCompanyName() {
        return insureCompanyName;
    }

    public String getInsureNbr() {
        return insureNbr;
    }

    public String getInsureType() {
        return insureType;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
