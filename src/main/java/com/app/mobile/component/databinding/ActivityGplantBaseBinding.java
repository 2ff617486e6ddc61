/*
 * Binds the base screen layout, whose LinearLayout root holds a status-bar container, an included
 * toolbar and a ViewStub for page content. inflate builds the view tree and hands it to bind,
 * which looks up each required child by id and builds the nested toolbar binding. The result gives
 * typed access to these views.
 */
package com.app.mobile.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mobile.component.R;

public final class ActivityGplantBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewStub activityBaseContent;

  @NonNull
  public final LinearLayout activityBaseRoot;

  /**
   * Wraps the included toolbar layout's own binding rather than a bare View.
   */
  @NonNull
  public final IncGplantToolbarLayoutBinding activityBaseToolbarLayout;

  @NonNull
  public final LinearLayout incStatusBar;

  private ActivityGplantBaseBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub activityBaseContent, @NonNull LinearLayout activityBaseRoot,
      @NonNull IncGplantToolbarLayoutBinding activityBaseToolbarLayout,
      @NonNull LinearLayout incStatusBar) {
    this.rootView = rootView;
    this.activityBaseContent = activityBaseContent;
    this.activityBaseRoot = activityBaseRoot;
    this.activityBaseToolbarLayout = activityBaseToolbarLayout;
    this.incStatusBar = incStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGplantBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGplantBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout params; attaching happens
    // separately below, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gplant_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGplantBaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would normally write a method that looks up
    // views by ID. You should consider doing one of the following instead:
    //     1. Use ViewBinding.bind(android.view.View) to create a binding object for this layout.
    //     2. Use the Data Binding library to handle view binding for you.
    int id;
    // id always holds the last id looked up, so when a lookup returns null the break lands below
    // with the id of that first missing view.
    missingId: {
      id = R.id.activity_base_content;
      ViewStub activityBaseContent = rootView.findViewById(id);
      if (activityBaseContent == null) {
        break missingId;
      }

      // The root itself is this LinearLayout, so no lookup is needed; a root of another type fails
      // the cast.
      LinearLayout activityBaseRoot = (LinearLayout) rootView;

      id = R.id.activity_base_toolbar_layout;
      View activityBaseToolbarLayout = rootView.findViewById(id);
      if (activityBaseToolbarLayout == null) {
        break missingId;
      }
      IncGplantToolbarLayoutBinding binding_activityBaseToolbarLayout = IncGplantToolbarLayoutBinding.bind(activityBaseToolbarLayout);

      id = R.id.inc_status_bar;
      LinearLayout incStatusBar = rootView.findViewById(id);
      if (incStatusBar == null) {
        break missingId;
      }

      return new ActivityGplantBaseBinding((LinearLayout) rootView, activityBaseContent,
          activityBaseRoot, binding_activityBaseToolbarLayout, incStatusBar);
    }
    // Turns the id into its resource name for the message, e.g. a missing toolbar include reports
    // the activity_base_toolbar_layout id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
