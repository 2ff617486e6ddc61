/*
 * Shows the stored account's profile header and a set of tabs that each open another screen by
 * route path. ButterKnife binds the views in onCreateView, which also creates and attaches a
 * private MainPresenter that onDestroy detaches. Each onResume asks that presenter for the user
 * info of the stored account, and getUserInfoComplete writes a RecordInfo into the header. One
 * click handler switches on the view id to pick the route, and a single lazily built TipDialog
 * serves as the loading indicator.
 */
package com.quanerel.housekeeping.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.mobile.api.manager.RouterManger;
import com.app.mobile.basic.core.loader.ImageLoader;
import com.app.mobile.component.utils.ToastUtils;
import com.app.mobile.component.widget.dialog.TipDialog;
import com.norlelin.AppPreference_;
import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.bean.AccountInfo;
import com.quanerel.housekeeping.bean.RecordInfo;
import com.quanerel.housekeeping.config.AppConfig;
import com.quanerel.housekeeping.ui.contract.MainContract;
import com.quanerel.housekeeping.ui.presenter.MainPresenter;

/**
 * A simple {@link Fragment} subclass.
 */
public class PersonFragment extends Fragment implements MainContract.View {
    @BindView(R.id.fragment_personnel_img_head)
    ImageView mImgHead;
    @BindView(R.id.fragment_personnel_tv_name)
    TextView mTvName;
    @BindView(R.id.fragment_personnel_tv_org)
    TextView mTvOrg;
    @BindView(R.id.fragment_personnel_tv_year)
    TextView mTvYear;
    @BindView(R.id.fragment_personnel_tv_household_registration)
    TextView mTvHouseholdRegistration;
    @BindView(R.id.fragment_personnel_tab_record_info)
    TextView mTabRecordInfo;
    @BindView(R.id.fragment_personnel_tab_work_experience)
    TextView mTabWorkExperience;
    @BindView(R.id.fragment_personnel_tab_contract_info)
    TextView mTabContractInfo;
    @BindView(R.id.fragment_personnel_tab_service_evaluation)
    TextView mTabServiceEvaluation;
    @BindView(R.id.fragment_personnel_tab_physical_exam_info)
    TextView mTabPhysicalExamInfo;
    @BindView(R.id.fragment_personnel_tab_insurance_info)
    TextView mTabInsuranceInfo;
    @BindView(R.id.fragment_personnel_tab_train_info)
    TextView mTabTrainInfo;
    @BindView(R.id.fragment_personnel_tv_agreements)
    TextView mTvAgreements;
    @BindView(R.id.fragment_personnel_tv_privacy)
    TextView mTvPrivacy;
    @BindView(R.id.fragment_personnel_btn_exit)
    Button mBtnExit;
    /**
     * Created in onCreateView, so it exists only after the view is built; onResume and onDestroy
     * rely on that.
     */
    private MainPresenter mMainPresenter;

    public PersonFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_personnel, container, false);
        // Fills the @BindView fields and click handlers from the inflated view; every bound field
        // is null before this.
        ButterKnife.bind(this, view);
        mMainPresenter = new MainPresenter();
        mMainPresenter.attach(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the pairing made by attach in onCreateView.
        mMainPresenter.detach();
    }


    @Override
    public void onResume() {
        super.onResume();
        AccountInfo accountInfo = AppPreference_.getInstance(getActivity()).getAccountInfo();
        // A missing account sends an empty id rather than null to the presenter.
        mMainPresenter.getUserInfo(accountInfo == null ? "" : accountInfo.getId());
    }


    @OnClick({R.id.fragment_personnel_btn_exit, R.id.fragment_personnel_tab_record_info, R.id.fragment_personnel_tab_work_experience,
            R.id.fragment_personnel_tab_contract_info, R.id.fragment_personnel_tab_service_evaluation, R.id.fragment_personnel_tab_physical_exam_info,
            R.id.fragment_personnel_tab_insurance_info, R.id.fragment_personnel_tab_train_info, R.id.fragment_personnel_tv_agreements,
            R.id.fragment_personnel_tv_privacy})
    public void onViewClicked(View view) {
        // Ids come from the @OnClick list above; an id outside the switch does nothing.
        switch (view.getId()) {
            case R.id.fragment_personnel_btn_exit:
                // Logout confirmation that only its buttons can close, since both outside touches
                // and back are disabled.
                AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setMessage("退出登录?");
                // BUTTON2 is the confirm choice: it closes the dialog and routes to the login
                // screen.
                dialog.setButton(DialogInterface.BUTTON2, "确定", (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                    RouterManger.getInstance().navigation(getActivity(), "/activity/LoginActivity");
                });
                dialog.setButton(DialogInterface.BUTTON1, "取消", (dialogInterface, which) -> dialogInterface.dismiss());
                dialog.show();
                break;
            case R.id.fragment_personnel_tv_agreements:
                Bundle bundle = new Bundle();
                // The agreement and privacy entries share WebActivity and differ only in the url
                // extra passed in the bundle.
                bundle.putString("url", "http://portal.example/yhxy.html");
                RouterManger.getInstance().navigation(getActivity(), "/activity/WebActivity", bundle);
                break;
            case R.id.fragment_personnel_tab_contract_info:
                RouterManger.getInstance().navigation(getActivity(), "/activity/ContractInfoActivity");
                break;
            case R.id.fragment_personnel_tab_insurance_info:
                RouterManger.getInstance().navigation(getActivity(), "/activity/InsuranceInfoActivity");
                break;
            case R.id.fragment_personnel_tab_physical_exam_info:
                RouterManger.getInstance().navigation(getActivity(), "/activity/PhysicalExamInfoActivity");
                break;
            case R.id.fragment_personnel_tab_record_info:
                RouterManger.getInstance().navigation(getActivity(), "/activity/RecordInfoActivity");
                break;
            case R.id.fragment_personnel_tab_service_evaluation:
                // This tab has no route of its own and goes through navigationUnrealized instead.
                RouterManger.getInstance().navigationUnrealized();
                break;
            case R.id.fragment_personnel_tab_train_info:
                RouterManger.getInstance().navigation(getActivity(), "/activity/TrainInfoActivity");
                break;
            case R.id.fragment_personnel_tab_work_experience:
                RouterManger.getInstance().navigation(getActivity(), "/activity/WorkExperienceActivity");
                break;
            case R.id.fragment_personnel_tv_privacy:
                Bundle privacyBundle = new Bundle();
                privacyBundle.putString("url", "http://portal.example/yszc.html");
                RouterManger.getInstance().navigation(getActivity(), "/activity/WebActivity", privacyBundle);
                break;
        }
    }

    @Override
    public void getUserInfoComplete(RecordInfo info) {
        // Fills the header from info; the age gets the 岁 suffix, so an age of 35 shows as "35岁".
        mTvName.setText(info.getName());
        mTvOrg.setText(info.getCompanyName());
        mTvYear.setText(info.getAge() + "岁");
        mTvHouseholdRegistration.setText(info.getHouseRegister());
        // The avatar URL is built from the image id by AppConfig; on a load error the default head
        // icon is shown.
        ImageLoader.get(this).load(AppConfig.getImageFileUrl(info.getImgId()))
                .error(R.mipmap.icon_default_head)
                .into(mImgHead);
    }

    /**
     * Built on the first showLoading call and reused after, so its tip text stays whatever that
     * first call passed.
     */
    private TipDialog mTipDialog;

    @Override
    public void showToast(String text) {
        ToastUtils.show(getActivity(), text);
    }

    @Override
    public void showToast(int resId) {

    }

    @Override
    public void showLoading(String text) {
        // Both guards skip the dialog when the fragment has no activity or its activity is
        // finishing, since the dialog needs a live activity window.
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }
        if (mTipDialog == null) {
            mTipDialog = new TipDialog.Builder(getActivity()).setIconType(TipDialog.ICON_TYPE_LOADING).setTipWord(text).create();
        }
        if (mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
        mTipDialog.show();
    }

    @Override
    public void showLoading() {
        // Default loading text; it only takes effect if this call is the one that creates the
        // dialog.
        showLoading("加载中...");
    }

    @Override
    public void hideLoading() {
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }
        // Nothing to hide if showLoading never built the dialog.
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
    }

    @Override
    public void startActivity(String path, Bundle bundle, int reqCode, String[] modes) {

    }
}
