/*
 * Read-only holder for one health-check entry from app/physical/list: institution, certificate
 * number and a validity period kept as yyyy-MM-dd strings.
 */
package com.quanerel.housekeeping.bean;

import com.app.mobile.basic.core.domain.BaseBean;

/**
 * 体检信息
 */
public class PhysicalExamInfoBean extends BaseBean {

    // 体检机构
    private String physicalOrgName;
    // 体检证明编号
    private String physicalNbr;
    // yyyy-MM-dd
    private String startDate;
    // yyyy-MM-dd
    private String endDate;

    public String getPhysicalOrgName() {
        return physicalOrgName;
    }

    public String getPhysicalNbr() {
        return physicalNbr;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
