/*
 * Person registration profile returned by app/person/info, with identity, household, service and
 * certificate fields read through getters only. Values stay as received, mostly strings; age is
 * the only int.
 */
package com.quanerel.housekeeping.bean;

import com.app.mobile.basic.core.domain.BaseBean;

/**
 * 备案信息
 */
public class RecordInfo extends BaseBean {

    private String name;
    private String sex;
    // 民族
    private String nation;
    private String birthday;
    /**
     * Age is stored as sent, alongside birthday; nothing here derives one from the other.
     */
    private int age;
    // 身份证号
    private String certNo;
    // 户籍地址
    private String houseAddress;
    // 户口所在地
    private String houseRegister;
    // 服务类型
    private String servCategory;
    private String companyName;
    // 头像文件ID
    private String imgId;
    // 上门服务证编号
    private String servNbr;
    // 发证日期
    private String issueTime;

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getNation() {
        return nation;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getAge() {
        return age;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public String getHouseRegister() {
        return houseRegister;
    }

    public String getServCategory() {
        return servCategory;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getImgId() {
        return imgId;
    }

    public String getServNbr() {
        return servNbr;
    }

    public String getIssueTime() {
        return issueTime;
    }
}
