/*
 * Callbacks by which GPlantRecycleView asks the host to reload or append data.
 */
package com.app.mobile.component.widget.listener;

public interface RefreshListener {
    void Refresh();

    void LoadMore();
}
