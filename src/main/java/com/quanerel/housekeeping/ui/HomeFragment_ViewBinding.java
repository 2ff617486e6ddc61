/*
 * Connects HomeFragment to its layout. The constructor looks up eight tiles in the given root
 * view, stores them in the fragment's fields and gives each a click listener that forwards to
 * onViewClicked. It keeps its own reference to each tile view so that unbind can later detach the
 * listeners. It holds the fragment in target until unbind clears it. Construction must come before
 * any tile field is read, and unbind may run only once per instance.
 */
package com.quanerel.housekeeping.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanerel.housekeeping.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value is how unbind detects a second call.
     */
    private HomeFragment target;

    /**
     * Kept only so unbind can remove this tile's click listener; the other seven view fields below
     * serve the same purpose for their tiles.
     */
    private View view2131165428;
    private View view2131165429;
    private View view2131165423;
    private View view2131165425;
    private View view2131165424;
    private View view2131165430;
    private View view2131165426;
    private View view2131165427;

    /**
     * source is the inflated root view. Each lookup and cast below fails with an error that uses
     * its description string, naming the field and method, when the id is absent or the view has
     * the wrong type.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Reused for each tile, so the same view object is both cast into the fragment field and
        // remembered for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.fragment_home_tab_service_certificate, "field 'mTabServiceCertificate' and method 'onViewClicked'");
        target.mTabServiceCertificate = Utils.castView(view, R.id.fragment_home_tab_service_certificate, "field 'mTabServiceCertificate'", ImageView.class);
        view2131165428 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap does not start two navigations or two exam checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every tile forwards the clicked view itself, so onViewClicked tells tiles apart
                // by the view's id rather than by which listener fired.
                target.onViewClicked(p0);
            }
        });
        // Same pattern as the first tile, repeated for each remaining tile in turn; only the id,
        // the field, the type and the remembered view field change.
        view = Utils.findRequiredView(source, R.id.fragment_home_tab_service_housekeeping, "field 'mTabServiceHousekeeping' and method 'onViewClicked'");
        target.mTabServiceHousekeeping = Utils.castView(view, R.id.fragment_home_tab_service_housekeeping, "field 'mTabServiceHousekeeping'", ImageView.class);
        view2131165429 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_home_tab_course_learn, "field 'mTabCourseLearn' and method 'onViewClicked'");
        target.mTabCourseLearn = Utils.castView(view, R.id.fragment_home_tab_course_learn, "field 'mTabCourseLearn'", TextView.class);
        view2131165423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_home_tab_exercises_answer, "field 'mTabExercisesAnswer' and method 'onViewClicked'");
        target.mTabExercisesAnswer = Utils.castView(view, R.id.fragment_home_tab_exercises_answer, "field 'mTabExercisesAnswer'", TextView.class);
        view2131165425 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The online exam tile, whose click starts the exam check in the fragment.
        view = Utils.findRequiredView(source, R.id.fragment_home_tab_exam_online, "field 'mTabExamOnline' and method 'onViewClicked'");
        target.mTabExamOnline = Utils.castView(view, R.id.fragment_home_tab_exam_online, "field 'mTabExamOnline'", TextView.class);
        view2131165424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_home_tab_service_record, "field 'mTabServiceRecord' and method 'onViewClicked'");
        target.mTabServiceRecord = Utils.castView(view, R.id.fragment_home_tab_service_record, "field 'mTabServiceRecord'", TextView.class);
        view2131165430 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_home_tab_feedback, "field 'mTabFeedback' and method 'onViewClicked'");
        target.mTabFeedback = Utils.castView(view, R.id.fragment_home_tab_feedback, "field 'mTabFeedback'", TextView.class);
        view2131165426 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_home_tab_industry_info, "field 'mTabIndustryInfo' and method 'onViewClicked'");
        target.mTabIndustryInfo = Utils.castView(view, R.id.fragment_home_tab_industry_info, "field 'mTabIndustryInfo'", TextView.class);
        view2131165427 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases the fragment's tile fields and the listeners. A second call throws instead of
     * silently doing nothing.
     */
    @Override
    public void unbind() {
        HomeFragment homeFragment = this.target;
        if (homeFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared before the fields, so this instance no longer points at the
            // fragment once unbinding starts.
            this.target = null;
            homeFragment.mTabServiceCertificate = null;
            homeFragment.mTabServiceHousekeeping = null;
            homeFragment.mTabCourseLearn = null;
            homeFragment.mTabExercisesAnswer = null;
            homeFragment.mTabExamOnline = null;
            homeFragment.mTabServiceRecord = null;
            homeFragment.mTabFeedback = null;
            homeFragment.mTabIndustryInfo = null;
            // Listeners are removed through the remembered views, not through the fragment fields,
            // because those fields were just set to null above.
            this.view2131165428.setOnClickListener(null);
            this.view2131165428 = null;
            this.view2131165429.setOnClickListener(null);
            this.view2131165429 = null;
            this.view2131165423.setOnClickListener(null);
            this.view2131165423 = null;
            this.view2131165425.setOnClickListener(null);
            this.view2131165425 = null;
            this.view2131165424.setOnClickListener(null);
            this.view2131165424 = null;
            this.view2131165430.setOnClickListener(null);
            this.view2131165430 = null;
            this.view2131165426.setOnClickListener(null);
            this.view2131165426 = null;
            this.view2131165427.setOnClickListener(null);
            this.view2131165427 = null;
        }
    }
}
