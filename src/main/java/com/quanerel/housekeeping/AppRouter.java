/*
 * Holds the route path strings that name the app's screens, each of the form "/group/ScreenName".
 * All activity paths sit under "/activity/", while the two fragment paths use "/home/" and
 * "/mine/". Each value is distinct. Because each is a static final String constant, its value is
 * copied into any class that uses it, so changing one means rebuilding those classes.
 */
package com.quanerel.housekeeping;

/**
 * 路由表
 */
public class AppRouter {
    /**
     * Like every entry, this has a leading slash, one group segment and the screen name; keep that
     * shape when adding routes.
     */
    public static final String ACTIVITY_WEB_PATH = "/activity/WebActivity";
    //mainActivity路由路径
    public static final String ACTIVITY_MAIN_PATH = "/activity/MainActivity";


    //LoginActivity 登录人员登录
    public static final String ACTIVITY_LOGIN_PATH = "/activity/LoginActivity";


    //培训
    public static final String FRAGMENT_HOME_PATH = "/home/HomeFragment";

    //我的
    public static final String FRAGMENT_PERSON_PATH = "/mine/PersonFragment";

    //个人信息 FaceCapturedActivity TrainInfoActivity PhysicalExamInfoActivity
    public static final String ACTIVITY_FACE_CAPTURED_PATH = "/activity/FaceCapturedActivity";
    /**
     * These share the "/activity/" prefix with the face capture path above, so only the last
     * segment tells the screens apart.
     */
    public static final String ACTIVITY_TRAIN_INFO_PATH = "/activity/TrainInfoActivity";
    public static final String ACTIVITY_PHYSICAL_EXAM_INFO_PATH = "/activity/PhysicalExamInfoActivity";


    //课程
    /*
     * ACTIVITY_COURSE_LEARNING_PATH CourseLearningActivity
     * ACTIVITY_EXERCISES_ANSWER_PATH ExercisesAnswerActivity
     * ACTIVITY_COURSE_DETAIL_PATH CourseDetailActivity
     * */
    public static final String ACTIVITY_COURSE_LEARNING_PATH = "/activity/CourseLearningActivity";
    /**
     * This path and the exercises answer result path below differ only by the "Result" suffix, so
     * they name two separate screens.
     */
    public static final String ACTIVITY_EXERCISES_ANSWER_PATH = "/activity/ExercisesAnswerActivity";
    public static final String ACTIVITY_COURSE_DETAIL_PATH = "/activity/CourseDetailActivity";

    //练习
    /*
     * ExercisesAnswerResultActivity
     * */
    public static final String ACTIVITY_EXERCISES_ANSWER_RESULT_PATH =
            "/activity/ExercisesAnswerResultActivity";

    //考试
    /*
     * ExamInstructionsActivity
     * ExamAnswerActivity
     * ExamResultActivity
     * */
    public static final String ACTIVITY_EXAM_INSTRUCTIONS_PATH = "/activity/ExamInstructionsActivity";
    /**
     * The three exam paths likewise differ only in their final segment.
     */
    public static final String ACTIVITY_EXAM_ANSWER_PATH = "/activity/ExamAnswerActivity";
    public static final String ACTIVITY_EXAM_RESULT_PATH = "/activity/ExamResultActivity";

    //保险信息
    /*
     * InsuranceInfoActivity
     * */
    public static final String ACTIVITY_INSURANCE_INFO_PATH = "/activity/InsuranceInfoActivity";

    //查看培训档案
    /*
     * RecordInfoActivity
     * */
    public static final String ACTIVITY_RECORD_INFO_PATH = "/activity/RecordInfoActivity";

    //合同信息
    /*
     * ContractInfoActivity
     * */
    public static final String ACTIVITY_CONTRACT_INFO_PATH = "/activity/ContractInfoActivity";


    //家政岗位-工作经历
    public static final String ACTIVITY_WORK_EXPERIENCE_PATH = "/activity/WorkExperienceActivity";

    //家政岗位-走访服务
    public static final String ACTIVITY_VISITING_SERVICE_PATH = "/activity/VisitingServiceActivity";
}
