/*
 * An empty view and presenter for the web page screen, built on BaseAppPresenter.
 */
package com.quanerel.housekeeping.ui.contract;

import com.app.mobile.component.base.view.BaseView;
import com.quanerel.housekeeping.ui.presenter.BaseAppPresenter;

public interface WebContract {

    interface View extends BaseView {
    }

    abstract class Presenter extends BaseAppPresenter<View> {
    }

}
