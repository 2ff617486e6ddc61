/*
 * Finds the record screen's photo view and eight form rows by id and assigns them to the
 * activity's fields; unbind sets every one of them back to null.
 */
package com.quanerel.housekeeping.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.mobile.component.widget.form.FormLinearView;
import com.app.mobile.component.widget.image.CircleImageView;
import com.quanerel.housekeeping.R;

public class RecordInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null once unbind has run.
   */
  private RecordInfoActivity target;

  public RecordInfoActivity_ViewBinding(RecordInfoActivity target) {
    // With no root given, lookups search the activity window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RecordInfoActivity_ViewBinding(RecordInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or its view is not the stated type, and the
    // quoted field name appears in that error.
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.activity_record_info_img_head, "field 'mImgHead'", CircleImageView.class);
    target.mFlvName = Utils.findRequiredViewAsType(source, R.id.activity_record_info_flv_name, "field 'mFlvName'", FormLinearView.class);
    target.mFlvSex = Utils.findRequiredViewAsType(source, R.id.activity_record_info_flv_sex, "field 'mFlvSex'", FormLinearView.class);
    target.mFlvNation = Utils.findRequiredViewAsType(source, R.id.activity_record_info_flv_nation, "field 'mFlvNation'", FormLinearView.class);
    target.mFlvBirthday = Utils.findRequiredViewAsType(source, R.id.activity_record_info_flv_birthday, "field 'mFlvBirthday'", FormLinearView.class);
    target.mFlvIdCard = Utils.findRequiredViewAsType(source, R.id.activity_record_info_flv_id_card, "field 'mFlvIdCard'", FormLinearView.class);
    target.mFlvAddress = Utils.findRequiredViewAsType(source, R.id.activity_record_info_flv_address, "field 'mFlvAddress'", FormLinearView.class);
    target.mFlvServerType = Utils.findRequiredViewAsType(source, R.id.activity_record_info_flv_server_type, "field 'mFlvServerType'", FormLinearView.class);
    target.mFlvOrg = Utils.findRequiredViewAsType(source, R.id.activity_record_info_flv_org, "field 'mFlvOrg'", FormLinearView.class);
  }

  @Override
  public void unbind() {
    RecordInfoActivity target = this.target;
    // Because the first unbind cleared target, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views once unbinding is done.
    target.mImgHead = null;
    target.mFlvName = null;
    target.mFlvSex = null;
    target.mFlvNation = null;
    target.mFlvBirthday = null;
    target.mFlvIdCard = null;
    target.mFlvAddress = null;
    target.mFlvServerType = null;
    target.mFlvOrg = null;
  }
}
