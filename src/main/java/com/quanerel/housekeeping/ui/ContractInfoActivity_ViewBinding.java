/*
 * Assigns ContractInfoActivity's list and refresh views from the layout by id and clears them
 * again in unbind. ButterKnife.bind(this) in the activity resolves to this class.
 */
package com.quanerel.housekeeping.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.mobile.component.widget.layout.GPlantSwipeRefreshLayout;
import com.app.mobile.component.widget.list.GPlantRecycleView;
import com.quanerel.housekeeping.R;

public class ContractInfoActivity_ViewBinding implements Unbinder {

    private ContractInfoActivity target;

    public ContractInfoActivity_ViewBinding(ContractInfoActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    public ContractInfoActivity_ViewBinding(ContractInfoActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type fails here, with the field name in the error
        // message.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.layout_info_list_rv_list, "field 'mRvList'", GPlantRecycleView.class);
        target.mSplRefresh = Utils.findRequiredViewAsType(source, R.id.layout_info_list_spl_refresh, "field 'mSplRefresh'", GPlantSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ContractInfoActivity target = this.target;
        // A second unbind throws, because target was set to null by the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvList = null;
        target.mSplRefresh = null;
    }
}
