// ARouter's generated route table (group "activity"), written by hand.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dravelin.CTID.capture.FaceCapturedActivity;
import com.quanerel.housekeeping.ui.ContractInfoActivity;
import com.quanerel.housekeeping.ui.CourseDetailActivity;
import com.quanerel.housekeeping.ui.CourseLearningActivity;
import com.quanerel.housekeeping.ui.ExamAnswerActivity;
import com.quanerel.housekeeping.ui.ExamInstructionsActivity;
import com.quanerel.housekeeping.ui.ExamResultActivity;
import com.quanerel.housekeeping.ui.ExercisesAnswerActivity;
import com.quanerel.housekeeping.ui.ExercisesAnswerResultActivity;
import com.quanerel.housekeeping.ui.InsuranceInfoActivity;
import com.quanerel.housekeeping.ui.LoginActivity;
import com.quanerel.housekeeping.ui.MainActivity;
import com.quanerel.housekeeping.ui.PhysicalExamInfoActivity;
import com.quanerel.housekeeping.ui.RecordInfoActivity;
import com.quanerel.housekeeping.ui.TrainInfoActivity;
import com.quanerel.housekeeping.ui.VisitingServiceActivity;
import com.quanerel.housekeeping.ui.WebActivity;
import com.quanerel.housekeeping.ui.WorkExperienceActivity;

import java.util.Map;

/**
 * Fills the route map for the group named "activity", which ARouter$$Root$$app registers under
 * that same key. Three things must stay in step for a route to be found through this group: the
 * group string passed in each entry, the key used in the root, and the first segment of every path
 * here. If any of them changes alone, the root and this table no longer agree.
 */
public class ARouter$$Group$$activity implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Each entry maps a path to RouteMeta.build(type, target class, path, group, parameter
        // types, priority, extra). The map key and the third argument are the same string. Null
        // means no parameter-type map is declared. Every entry here uses the same priority -1 and
        // extra Integer.MIN_VALUE. Map.put replaces an earlier value with the same key, so two
        // entries that share a path would leave only the later one.
        atlas.put("/activity/ContractInfoActivity", RouteMeta.build(RouteType.ACTIVITY, ContractInfoActivity.class, "/activity/ContractInfoActivity", "activity", null, -1, Integer.MIN_VALUE));
        atlas.put("/activity/CourseDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CourseDetailActivity.class, "/activity/CourseDetailActivity", "activity", null, -1, Integer.MIN_VALUE));
        atlas.put("/activity/CourseLearningActivity", RouteMeta.build(RouteType.ACTIVITY, CourseLearningActivity.class, "/activity/CourseLearningActivity", "activity", null, -1, Integer.MIN_VALUE));
        atlas.put("/activity/ExamAnswerActivity", RouteMeta.build(RouteType.ACTIVITY, ExamAnswerActivity.class, "/activity/ExamAnswerActivity", "activity", null, -1, Integer.MIN_VALUE));
        atlas.put("/activity/ExamInstructionsActivity", RouteMeta.build(RouteType.ACTIVITY, ExamInstructionsActivity.class, "/activity/ExamInstructionsActivity", "activity", null, -1, Integer.MIN_VALUE));
        atlas.put("/activity/ExamResultActivity", RouteMeta.build(RouteType.ACTIVITY, ExamResultActivity.class, "/activity/ExamResultActivity", "activity", null, -1, Integer.MIN_VALUE));
        atlas.put("/activity/ExercisesAnswerActivity", RouteMeta.build(RouteType.ACTIVITY, ExercisesAnswerActivity.class, "/activity/ExercisesAnswerActivity", "activity", null, -1, Integer.MIN_VALUE));
        atlas.put("/activity/ExercisesAnswerResultActivity", RouteMeta.build(RouteType.ACTIVITY, ExercisesAnswerResultActivity.class, "/activity/ExercisesAnswerResultActivity", "activity", null, -1, Integer.MIN_VALUE));
        // FaceCapturedActivity is imported from a different package than the other pages, yet it
        // is filed under the activity group. Only the path and the group string decide where an
        // entry goes, not the class's package.
        atlas.put("/activity/FaceCapturedActivity", RouteMeta.build(RouteType.ACTIVITY, FaceCapturedActivity.class, "/activity/FaceCapturedActivity", "activity", null, -1, Integer.MIN_VALUE));
        atlas.put("/activity/InsuranceInfoActivity", RouteMeta.build(RouteType.ACTIVITY, InsuranceInfoActivity.class, "/activity/InsuranceInfoActivity", "activity", null, -1, Integer.MIN_VALUE));
        atlas.put("/activity/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/activity/LoginActivity", "activity", null, -1, Integer.MIN_VALUE));
        atlas.put("/activity/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/activity/MainActivity", "activity", null, -1, Integer.MIN_VALUE));
        atlas.put("/activity/PhysicalExamInfoActivity", RouteMeta.build(RouteType.ACTIVITY, PhysicalExamInfoActivity.class, "/activity/PhysicalExamInfoActivity", "activity", null, -1, Integer.MIN_VALUE));
        atlas.put("/activity/RecordInfoActivity", RouteMeta.build(RouteType.ACTIVITY, RecordInfoActivity.class, "/activity/RecordInfoActivity", "activity", null, -1, Integer.MIN_VALUE));
        atlas.put("/activity/TrainInfoActivity", RouteMeta.build(RouteType.ACTIVITY, TrainInfoActivity.class, "/activity/TrainInfoActivity", "activity", null, -1, Integer.MIN_VALUE));
        atlas.put("/activity/VisitingServiceActivity", RouteMeta.build(RouteType.ACTIVITY, VisitingServiceActivity.class, "/activity/VisitingServiceActivity", "activity", null, -1, Integer.MIN_VALUE));
        atlas.put("/activity/WebActivity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/activity/WebActivity", "activity", null, -1, Integer.MIN_VALUE));
        // To add a page, it needs both an import and an entry in this method. The root knows only
        // the group name, not the individual paths, so it needs no change as long as the new path
        // starts with /activity/.
        atlas.put("/activity/WorkExperienceActivity", RouteMeta.build(RouteType.ACTIVITY, WorkExperienceActivity.class, "/activity/WorkExperienceActivity", "activity", null, -1, Integer.MIN_VALUE));
    }
}
