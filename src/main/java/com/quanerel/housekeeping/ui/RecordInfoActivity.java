/*
 * Shows the stored account's filing record as a read-only form with a photo. loaderData reads the
 * account from AppPreference_ and asks the presenter for that account's record. The presenter
 * answers through getUserInfoComplete, which copies each value into its form row and loads the
 * photo. ButterKnife binding in initViewContainer fills the view fields those steps write to.
 */
package com.quanerel.housekeeping.ui;

import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.mobile.basic.core.loader.ImageLoader;
import com.app.mobile.component.base.BaseActivity;
import com.app.mobile.component.widget.form.FormLinearView;
import com.app.mobile.component.widget.image.CircleImageView;
import com.norlelin.AppPreference_;
import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.bean.AccountInfo;
import com.quanerel.housekeeping.bean.RecordInfo;
import com.quanerel.housekeeping.config.AppConfig;
import com.quanerel.housekeeping.ui.contract.RecordInfoContract;
import com.quanerel.housekeeping.ui.presenter.RecordInfoPresenter;

public class RecordInfoActivity extends BaseActivity<RecordInfoContract.View, RecordInfoContract.Presenter> implements RecordInfoContract.View{


    @BindView(R.id.activity_record_info_img_head)
    CircleImageView mImgHead;
    @BindView(R.id.activity_record_info_flv_name)
    FormLinearView mFlvName;
    @BindView(R.id.activity_record_info_flv_sex)
    FormLinearView mFlvSex;
    @BindView(R.id.activity_record_info_flv_nation)
    FormLinearView mFlvNation;
    @BindView(R.id.activity_record_info_flv_birthday)
    FormLinearView mFlvBirthday;
    @BindView(R.id.activity_record_info_flv_id_card)
    FormLinearView mFlvIdCard;
    @BindView(R.id.activity_record_info_flv_address)
    FormLinearView mFlvAddress;
    @BindView(R.id.activity_record_info_flv_server_type)
    FormLinearView mFlvServerType;
    @BindView(R.id.activity_record_info_flv_org)
    FormLinearView mFlvOrg;
    /**
     * Account read in loaderData; it can be null when none is stored.
     */
    private AccountInfo accountInfo;


    @Override
    protected RecordInfoContract.Presenter createPresenter() {
        return new RecordInfoPresenter();
    }

    @Override
    protected Object getLoaderLayoutResource() {
        return R.layout.activity_record_info;
    }

    @Override
    protected void loaderData() {
        accountInfo = AppPreference_.getInstance(this).getAccountInfo();
        // Without a stored account the request still goes out, with an empty id instead of closing
        // the screen.
        mPresenter.getUserInfo(accountInfo == null ? "" : accountInfo.getId());
    }

    @Override
    protected void initViewContainer(View contentLayout) {
        // Populates the view fields that getUserInfoComplete writes to.
        ButterKnife.bind(this);
        setTitle("备案信息");
        setToolbarTitleGravity(Gravity.LEFT);
    }

    @Override
    public void onMenuItemClick(MenuItem item) {

    }

    @Override
    public void getUserInfoComplete(RecordInfo recordInfo) {
        // recordInfo is used with no null check, so the presenter must always pass a record here.
        mFlvName.setText(recordInfo.getName());
        mFlvSex.setText(recordInfo.getSex());
        mFlvNation.setText(recordInfo.getNation());
        mFlvBirthday.setText(recordInfo.getBirthday());
        mFlvIdCard.setText(recordInfo.getCertNo());
        mFlvAddress.setText(recordInfo.getHouseAddress());
        mFlvServerType.setText(recordInfo.getServCategory());
        mFlvOrg.setText(recordInfo.getCompanyName());
        // AppConfig builds the photo URL from the record's image id, and if the load fails a
        // placeholder cover icon is shown.
        ImageLoader.get(getContext()).load(AppConfig.getImageFileUrl(recordInfo.getImgId()))
                .error(R.mipmap.icon_empty_cover_course)
                .into(mImgHead);

    }
}
