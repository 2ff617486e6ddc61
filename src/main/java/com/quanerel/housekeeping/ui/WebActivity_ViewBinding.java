/*
 * ButterKnife binder for WebActivity: it looks up the progress bar, web view and empty view by id
 * under a source view, which is the window's decor view by default. It assigns them to the
 * activity's fields and nulls them again in unbind. findRequiredViewAsType throws if an id is
 * missing or has the wrong type.
 */
package com.quanerel.housekeeping.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.widget.EmptyView;
import com.quanerel.housekeeping.widget.RefitWebView;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.mPb = Utils.findRequiredViewAsType(source, R.id.activity_web_pb, "field 'mPb'", ProgressBar.class);
    target.mRwb = Utils.findRequiredViewAsType(source, R.id.activity_web_rwb, "field 'mRwb'", RefitWebView.class);
    target.mEv = Utils.findRequiredViewAsType(source, R.id.activity_web_ev, "field 'mEv'", EmptyView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // unbind works once; target is cleared right after, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPb = null;
    target.mRwb = null;
    target.mEv = null;
  }
}
