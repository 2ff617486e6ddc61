/*
 * Holds the login result, exposed through getters only; id is the person ID the other queries
 * send.
 */
package com.quanerel.housekeeping.bean;

import com.app.mobile.basic.core.domain.BaseBean;

/**
 * 登录账户信息（登录接口返回，存于 AppPreference 的 accountInfo）
 */
public class AccountInfo extends BaseBean {

    // 人员ID，各接口以此查询
    private String id;
    // 二维码内容
    private String sn;

    public String getId() {
        return id;
    }

    public String getSn() {
        return sn;
    }
}
