/*
 * Route path constants for ARouter; RouterManger's navigationUnrealized jumps to
 * ACTIVITY_UNREALIZED.
 */
package com.app.mobile.api;

/**
 * Description: 路由path集合
 */
public interface RouterPath {

    String CRASH_FACE_PATH = "/crash/face";

    /** 人员选择页面 */
    String ACTIVITY_FACE_PERSONNEL_LIST_PATH = "/face/personnel";

    /** 人脸设置 页面 */
    String ACTIVITY_FACE_CAMERA_SET_PATH = "/face/setting";


    String ACTIVITY_UNREALIZED = "/component/unrealized";
}
