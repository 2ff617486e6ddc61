/*
 * Connects the fields of VisitingServiceActivity to the views found under a root view and sends
 * clicks on ten of those views to the activity's onViewClicked. The one-argument constructor uses
 * the activity window's decor view as that root. Each clickable view is also kept in its own
 * private field so unbind can remove its listener later. unbind clears the activity's view fields
 * and those listeners and can run only once; a second call throws.
 */
package com.quanerel.housekeeping.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.widget.CategoryLabelView;

public class VisitingServiceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as the marker that bindings were
   * already cleared.
   */
  private VisitingServiceActivity target;

  /**
   * Each of these ten fields keeps one clickable view so that unbind can remove its click
   * listener.
   */
  private View view2131165314;

  private View view2131165312;

  private View view2131165313;

  private View view2131165309;

  private View view2131165310;

  private View view2131165311;

  private View view2131165315;

  private View view2131165308;

  private View view2131165307;

  private View view2131165297;

  /**
   * Searches the whole activity window, so each id only has to exist somewhere in the inflated
   * content.
   */
  public VisitingServiceActivity_ViewBinding(VisitingServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing view or one of another class makes the library throw, and
   * the description string names the field in the message. No field is left null after this
   * constructor returns.
   */
  public VisitingServiceActivity_ViewBinding(final VisitingServiceActivity target, View source) {
    this.target = target;

    // Reused for each clickable view between lookup, cast, storing and attaching the listener.
    View view;
    target.mTvWithoutLicense = Utils.findRequiredViewAsType(source, R.id.activity_visiting_service_tv_without_license, "field 'mTvWithoutLicense'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.activity_visiting_service_tv_name, "field 'mTvName'", TextView.class);
    target.mTvOrg = Utils.findRequiredViewAsType(source, R.id.activity_visiting_service_tv_org, "field 'mTvOrg'", TextView.class);
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.activity_visiting_service_tv_no, "field 'mTvNo'", TextView.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.activity_visiting_service_img_head, "field 'mImgHead'", ImageView.class);
    // Clickable views follow four steps: find, cast to the field's type, keep the raw view for
    // unbind, then attach a debouncing listener that ignores rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.activity_visiting_service_tab_show_core, "field 'mTabShowCore' and method 'onViewClicked'");
    target.mTabShowCore = Utils.castView(view, R.id.activity_visiting_service_tab_show_core, "field 'mTabShowCore'", ImageView.class);
    view2131165314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners forward to the same onViewClicked, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_visiting_service_tab_scan_record, "field 'mTabScanRecord' and method 'onViewClicked'");
    target.mTabScanRecord = Utils.castView(view, R.id.activity_visiting_service_tab_scan_record, "field 'mTabScanRecord'", ImageView.class);
    view2131165312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Layout containers are bound as fields only and get no click listener.
    target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.activity_visiting_service_layout_info, "field 'mLayoutInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_visiting_service_tab_service_record, "field 'mTabServiceRecord' and method 'onViewClicked'");
    target.mTabServiceRecord = Utils.castView(view, R.id.activity_visiting_service_tab_service_record, "field 'mTabServiceRecord'", TextView.class);
    view2131165313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_visiting_service_tab_feedback, "field 'mTabFeedback' and method 'onViewClicked'");
    target.mTabFeedback = Utils.castView(view, R.id.activity_visiting_service_tab_feedback, "field 'mTabFeedback'", TextView.class);
    view2131165309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_visiting_service_tab_my_info, "field 'mTabMyInfo' and method 'onViewClicked'");
    target.mTabMyInfo = Utils.castView(view, R.id.activity_visiting_service_tab_my_info, "field 'mTabMyInfo'", TextView.class);
    view2131165310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_visiting_service_tab_my_level, "field 'mTabMyLevel' and method 'onViewClicked'");
    target.mTabMyLevel = Utils.castView(view, R.id.activity_visiting_service_tab_my_level, "field 'mTabMyLevel'", TextView.class);
    view2131165311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutService = Utils.findRequiredViewAsType(source, R.id.activity_visiting_service_layout_service, "field 'mLayoutService'", LinearLayout.class);
    // The train tab routes to the course learning screen in onViewClicked.
    view = Utils.findRequiredView(source, R.id.activity_visiting_service_tab_train, "field 'mTabTrain' and method 'onViewClicked'");
    target.mTabTrain = Utils.castView(view, R.id.activity_visiting_service_tab_train, "field 'mTabTrain'", TextView.class);
    view2131165315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_visiting_service_tab_exercises_answer, "field 'mTabExercisesAnswer' and method 'onViewClicked'");
    target.mTabExercisesAnswer = Utils.castView(view, R.id.activity_visiting_service_tab_exercises_answer, "field 'mTabExercisesAnswer'", TextView.class);
    view2131165308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The exam tab runs the activity's exam record check rather than navigating directly.
    view = Utils.findRequiredView(source, R.id.activity_visiting_service_tab_exam, "field 'mTabExam' and method 'onViewClicked'");
    target.mTabExam = Utils.castView(view, R.id.activity_visiting_service_tab_exam, "field 'mTabExam'", TextView.class);
    view2131165307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The time label, study layout and overlay are plain fields whose visibility the activity
    // changes.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.activity_visiting_service_tv_time, "field 'mTvTime'", TextView.class);
    target.mLayoutStudy = Utils.findRequiredViewAsType(source, R.id.activity_visiting_service_layout_study, "field 'mLayoutStudy'", LinearLayout.class);
    target.mLayoutShowQrCode = Utils.findRequiredViewAsType(source, R.id.activity_visiting_service_layout_show_qr_code, "field 'mLayoutShowQrCode'", LinearLayout.class);
    // The back button's only job in onViewClicked is hiding the QR code overlay.
    view = Utils.findRequiredView(source, R.id.activity_visiting_service_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.activity_visiting_service_btn_back, "field 'mBtnBack'", Button.class);
    view2131165297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Receives the bitmap built when the show-core tab is clicked.
    target.mImgQrCode = Utils.findRequiredViewAsType(source, R.id.activity_visiting_service_img_qr_code, "field 'mImgQrCode'", ImageView.class);
    // Category label view that the activity shows or hides along with the study layout.
    target.mClvOther = Utils.findRequiredViewAsType(source, R.id.activity_visiting_service_clv_other, "field 'mClvOther'", CategoryLabelView.class);
  }

  /**
   * Must be called at most once per binding.
   */
  @Override
  public void unbind() {
    VisitingServiceActivity target = this.target;
    // The local copy is taken before clearing, so a second call finds null here and throws instead
    // of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each view field stops the activity from holding references to its views after
    // unbinding.
    target.mTvWithoutLicense = null;
    target.mTvName = null;
    target.mTvOrg = null;
    target.mTvNo = null;
    target.mImgHead = null;
    target.mTabShowCore = null;
    target.mTabScanRecord = null;
    target.mLayoutInfo = null;
    target.mTabServiceRecord = null;
    target.mTabFeedback = null;
    target.mTabMyInfo = null;
    target.mTabMyLevel = null;
    target.mLayoutService = null;
    target.mTabTrain = null;
    target.mTabExercisesAnswer = null;
    target.mTabExam = null;
    target.mTvTime = null;
    target.mLayoutStudy = null;
    target.mLayoutShowQrCode = null;
    target.mBtnBack = null;
    target.mImgQrCode = null;
    target.mClvOther = null;

    // Each listener is an anonymous class holding the activity, so it is removed from its view
    // before the stored view reference is dropped.
    view2131165314.setOnClickListener(null);
    view2131165314 = null;
    view2131165312.setOnClickListener(null);
    view2131165312 = null;
    view2131165313.setOnClickListener(null);
    view2131165313 = null;
    view2131165309.setOnClickListener(null);
    view2131165309 = null;
    view2131165310.setOnClickListener(null);
    view2131165310 = null;
    view2131165311.setOnClickListener(null);
    view2131165311 = null;
    view2131165315.setOnClickListener(null);
    view2131165315 = null;
    view2131165308.setOnClickListener(null);
    view2131165308 = null;
    view2131165307.setOnClickListener(null);
    view2131165307 = null;
    view2131165297.setOnClickListener(null);
    view2131165297 = null;
  }
}
