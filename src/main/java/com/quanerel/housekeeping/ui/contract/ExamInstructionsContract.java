/*
 * An exam-instructions view and presenter with no methods, based on plain BasePresenter.
 */
package com.quanerel.housekeeping.ui.contract;

import com.app.mobile.component.base.presenter.BasePresenter;
import com.app.mobile.component.base.view.BaseView;

public interface ExamInstructionsContract {

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View> {
    }

}
