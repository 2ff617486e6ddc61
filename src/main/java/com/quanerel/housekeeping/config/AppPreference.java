package com.quanerel.housekeeping.config;

import com.norlelin.annotations.DefaultBoolean;
import com.norlelin.annotations.DefaultString;
import com.norlelin.annotations.ObjectType;
import com.norlelin.annotations.PrefKey;
import com.norlelin.annotations.SharePref;
import com.quanerel.housekeeping.bean.AccountInfo;

/**
 * App偏好设置声明，由注解处理器生成 {@link com.norlelin.AppPreference_}（get/put/remove 方法）
 */
@SharePref(name = "app_preference")
public abstract class AppPreference {

    /**
     * 登录令牌
     */
    @PrefKey(key = "token")
    @DefaultString
    String token;

    /**
     * 人脸采集的头像（base64），考试记录提交时使用
     */
    @PrefKey(key = "base64_head_img")
    @DefaultString
    String base64HeadImg;

    /**
     * 是否首次启动（隐私政策弹窗）
     */
    @PrefKey(key = "is_first_launch")
    @DefaultBoolean(true)
    boolean isFirstLaunch;

    /**
     * 登录账户信息，以 JSON 存储
     */
    @PrefKey(key = "account_info")
    @ObjectType
    AccountInfo accountInfo;
}
