package com.app.mobile.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.app.mobile.component.R;

/**
 * Binding for inc_gplant_toolbar_layout: a Toolbar and its title TextView under a LinearLayout
 * root. ActivityGplantBaseBinding also builds one for its included toolbar.
 */
public final class IncGplantToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar incToolbar;

  @NonNull
  public final TextView incToolbarTvTitle;

  private IncGplantToolbarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar incToolbar, @NonNull TextView incToolbarTvTitle) {
    this.rootView = rootView;
    this.incToolbar = incToolbar;
    this.incToolbarTvTitle = incToolbarTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncGplantToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncGplantToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Adding to it happens below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.inc_gplant_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncGplantToolbarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would normally write a method that looks up
    // views by ID. You should consider doing one of the following instead:
    //     1. Use ViewBinding.bind(android.view.View) to create a binding object for this layout.
    //     2. Use the Data Binding library to handle view binding for you.
    int id;
    // id is set before each lookup, so the error after the block names whichever view was missing
    // first. If only the title is absent, it names inc_toolbar_tv_title.
    missingId: {
      id = R.id.inc_toolbar;
      Toolbar incToolbar = rootView.findViewById(id);
      if (incToolbar == null) {
        break missingId;
      }

      id = R.id.inc_toolbar_tv_title;
      TextView incToolbarTvTitle = rootView.findViewById(id);
      if (incToolbarTvTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new IncGplantToolbarLayoutBinding((LinearLayout) rootView, incToolbar,
          incToolbarTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
