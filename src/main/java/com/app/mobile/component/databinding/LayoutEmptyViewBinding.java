package com.app.mobile.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mobile.component.R;

/**
 * Binding for layout_empty_view: one required ImageView under a RelativeLayout root.
 */
public final class LayoutEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView layoutEmptyViewImg;

  private LayoutEmptyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView layoutEmptyViewImg) {
    this.rootView = rootView;
    this.layoutEmptyViewImg = layoutEmptyViewImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that only layout params come from the parent. Passing
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would normally write a method that looks up
    // views by ID. You should consider doing one of the following instead:
    //     1. Use ViewBinding.bind(android.view.View) to create a binding object for this layout.
    //     2. Use the Data Binding library to handle view binding for you.
    int id;
    // The block is left early only when the image is missing, and the message then names
    // layout_empty_view_img. A wrong root type instead throws ClassCastException at the cast.
    missingId: {
      id = R.id.layout_empty_view_img;
      ImageView layoutEmptyViewImg = rootView.findViewById(id);
      if (layoutEmptyViewImg == null) {
        break missingId;
      }

      return new LayoutEmptyViewBinding((RelativeLayout) rootView, layoutEmptyViewImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
