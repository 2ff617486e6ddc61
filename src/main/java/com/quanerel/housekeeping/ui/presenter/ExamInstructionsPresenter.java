/*
 * Adds nothing to ExamInstructionsContract.Presenter; all behaviour comes from the base class.
 */
package com.quanerel.housekeeping.ui.presenter;

import com.quanerel.housekeeping.ui.contract.ExamInstructionsContract;

public class ExamInstructionsPresenter extends ExamInstructionsContract.Presenter {

}
