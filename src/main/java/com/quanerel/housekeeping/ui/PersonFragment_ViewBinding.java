/*
 * Wires a PersonFragment to its inflated layout: the constructor looks up each bound view by id
 * and stores it in the fragment's field. For the ten clickable views it also installs a listener
 * that forwards to onViewClicked. Those clickable views are kept in this object's own fields as
 * well, so unbind can remove their listeners later. unbind reverses the constructor, clearing the
 * fragment's fields and the listeners, and may be called only once per binding.
 */
package com.quanerel.housekeeping.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanerel.housekeeping.R;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which marks the binding as cleared.
   */
  private PersonFragment target;

  /**
   * Kept only so unbind can remove its click listener; the same holds for the other view fields
   * below.
   */
  private View tabRecordInfoView;

  private View tabWorkExperienceView;

  private View tabContractInfoView;

  private View tabServiceEvaluationView;

  private View tabPhysicalExamInfoView;

  private View tabInsuranceInfoView;

  private View tabTrainInfoView;

  private View tvAgreementsView;

  private View tvPrivacyView;

  private View btnExitView;

  /**
   * source is the root view searched by id; target receives each found view.
   */
  public PersonFragment_ViewBinding(PersonFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view in turn before its listener is set.
    View view;
    // findRequiredViewAsType throws with a message naming the quoted field when the id is absent
    // from source or the view has another type, so a layout change surfaces here at bind time.
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_img_head, "field 'mImgHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_tv_name, "field 'mTvName'", TextView.class);
    target.mTvOrg = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_tv_org, "field 'mTvOrg'", TextView.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_tv_year, "field 'mTvYear'", TextView.class);
    target.mTvHouseholdRegistration = Utils.findRequiredViewAsType(source, R.id.fragment_personnel_tv_household_registration, "field 'mTvHouseholdRegistration'", TextView.class);
    // Clickable views are found untyped first so the same reference can receive the listener, then
    // cast for the field; the quoted text names both the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.fragment_personnel_tab_record_info, "field 'mTabRecordInfo' and method 'onViewClicked'");
    target.mTabRecordInfo = Utils.castView(view, R.id.fragment_personnel_tab_record_info, "field 'mTabRecordInfo'", TextView.class);
    tabRecordInfoView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view on, and onViewClicked picks its action by that
        // view's id.
        target.onViewClicked(p0);
      }
    });
    // The remaining clickable views repeat this pattern with their own id and field.
    view = Utils.findRequiredView(source, R.id.fragment_personnel_tab_work_experience, "field 'mTabWorkExperience' and method 'onViewClicked'");
    target.mTabWorkExperience = Utils.castView(view, R.id.fragment_personnel_tab_work_experience, "field 'mTabWorkExperience'", TextView.class);
    tabWorkExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_personnel_tab_contract_info, "field 'mTabContractInfo' and method 'onViewClicked'");
    target.mTabContractInfo = Utils.castView(view, R.id.fragment_personnel_tab_contract_info, "field 'mTabContractInfo'", TextView.class);
    tabContractInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_personnel_tab_service_evaluation, "field 'mTabServiceEvaluation' and method 'onViewClicked'");
    target.mTabServiceEvaluation = Utils.castView(view, R.id.fragment_personnel_tab_service_evaluation, "field 'mTabServiceEvaluation'", TextView.class);
    tabServiceEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_personnel_tab_physical_exam_info, "field 'mTabPhysicalExamInfo' and method 'onViewClicked'");
    target.mTabPhysicalExamInfo = Utils.castView(view, R.id.fragment_personnel_tab_physical_exam_info, "field 'mTabPhysicalExamInfo'", TextView.class);
    tabPhysicalExamInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_personnel_tab_insurance_info, "field 'mTabInsuranceInfo' and method 'onViewClicked'");
    target.mTabInsuranceInfo = Utils.castView(view, R.id.fragment_personnel_tab_insurance_info, "field 'mTabInsuranceInfo'", TextView.class);
    tabInsuranceInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_personnel_tab_train_info, "field 'mTabTrainInfo' and method 'onViewClicked'");
    target.mTabTrainInfo = Utils.castView(view, R.id.fragment_personnel_tab_train_info, "field 'mTabTrainInfo'", TextView.class);
    tabTrainInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_personnel_tv_agreements, "field 'mTvAgreements' and method 'onViewClicked'");
    target.mTvAgreements = Utils.castView(view, R.id.fragment_personnel_tv_agreements, "field 'mTvAgreements'", TextView.class);
    tvAgreementsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_personnel_tv_privacy, "field 'mTvPrivacy' and method 'onViewClicked'");
    target.mTvPrivacy = Utils.castView(view, R.id.fragment_personnel_tv_privacy, "field 'mTvPrivacy'", TextView.class);
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The exit button is the only view bound as a Button; the other clickable views are cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.fragment_personnel_btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.fragment_personnel_btn_exit, "field 'mBtnExit'", Button.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and clears the field first; a second call then sees null and
    // throws instead of clearing twice.
    PersonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the views of the discarded layout.
    target.mImgHead = null;
    target.mTvName = null;
    target.mTvOrg = null;
    target.mTvYear = null;
    target.mTvHouseholdRegistration = null;
    target.mTabRecordInfo = null;
    target.mTabWorkExperience = null;
    target.mTabContractInfo = null;
    target.mTabServiceEvaluation = null;
    target.mTabPhysicalExamInfo = null;
    target.mTabInsuranceInfo = null;
    target.mTabTrainInfo = null;
    target.mTvAgreements = null;
    target.mTvPrivacy = null;
    target.mBtnExit = null;

    // Removing each listener breaks the link from the view back to the fragment, which the
    // listener reaches through target, before the view reference is dropped.
    tabRecordInfoView.setOnClickListener(null);
    tabRecordInfoView = null;
    tabWorkExperienceView.setOnClickListener(null);
    tabWorkExperienceView = null;
    tabContractInfoView.setOnClickListener(null);
    tabContractInfoView = null;
    tabServiceEvaluationView.setOnClickListener(null);
    tabServiceEvaluationView = null;
    tabPhysicalExamInfoView.setOnClickListener(null);
    tabPhysicalExamInfoView = null;
    tabInsuranceInfoView.setOnClickListener(null);
    tabInsuranceInfoView = null;
    tabTrainInfoView.setOnClickListener(null);
    tabTrainInfoView = null;
    tvAgreementsView.setOnClickListener(null);
    tvAgreementsView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
  }
}
