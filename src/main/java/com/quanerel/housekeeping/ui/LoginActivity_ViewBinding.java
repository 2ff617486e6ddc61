/*
 * Connects LoginActivity to its two text fields and its login button. The button's click goes
 * through a debouncing listener to onClick. unbind clears the fields and detaches that listener,
 * and it may run only once. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches a given root.
 */
package com.quanerel.housekeeping.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanerel.housekeeping.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Remembers the button view so unbind can still remove its listener after mBtnLogin is set to
   * null.
   */
  private View view2131165283;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEditUsername = Utils.findRequiredViewAsType(source, R.id.activity_login_edit_username, "field 'mEditUsername'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.activity_login_edit_password, "field 'mEditPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_login_btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.activity_login_btn_login, "field 'mBtnLogin'", Button.class);
    view2131165283 = view;
    // Repeat taps in quick succession are dropped, so a quick double tap is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditUsername = null;
    target.mEditPassword = null;
    target.mBtnLogin = null;

    view2131165283.setOnClickListener(null);
    view2131165283 = null;
  }
}
