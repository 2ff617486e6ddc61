/*
 * Adds nothing to ExercisesAnswerResultContract.Presenter; all behaviour comes from the base
 * class.
 */
package com.quanerel.housekeeping.ui.presenter;

import com.quanerel.housekeeping.ui.contract.ExercisesAnswerResultContract;

public class ExercisesAnswerResultPresenter extends ExercisesAnswerResultContract.Presenter {

}
