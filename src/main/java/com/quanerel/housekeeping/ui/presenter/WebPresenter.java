package com.quanerel.housekeeping.ui.presenter;

import com.quanerel.housekeeping.ui.contract.WebContract;

/**
 * Adds nothing; WebActivity loads its pages itself.
 */
public class WebPresenter extends WebContract.Presenter {

}
