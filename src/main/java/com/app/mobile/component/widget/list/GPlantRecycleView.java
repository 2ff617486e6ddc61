/*
 * A RecyclerView that turns off the overscroll glow, asks a RefreshListener for more data when
 * scrolling stops with the adapter's last item visible, and can scroll a given position to the top
 * edge. moveToPosition and the scroll listener share mIndex, manager and move. When the target
 * lies below the visible range, moveToPosition can only bring it into view with scrollToPosition,
 * so it sets move. The next onScrolled callback then finishes the job by scrolling by the child's
 * top offset. moveToPosition needs a LinearLayoutManager (or subclass) and throws otherwise.
 */
package com.app.mobile.component.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.mobile.component.widget.listener.RefreshListener;

public class GPlantRecycleView extends RecyclerView{
    private final static String TAG = GPlantRecycleView.class.getSimpleName();

    /**
     * Target adapter position from the last moveToPosition call, read again in onScrolled when the
     * deferred correction runs.
     */
    private int mIndex = 0;

    private RefreshListener listerner = null;
    /**
     * Set only by the third branch of moveToPosition and cleared on the first onScrolled callback
     * that follows.
     */
    private boolean move = false;
    /**
     * Cached by moveToPosition; onScrolled dereferences it only while move is true, which only
     * happens after moveToPosition has assigned it.
     */
    private LinearLayoutManager manager;
    /**
     * Gates the load-more check in onScrollStateChanged; nothing in this class changes it from
     * true.
     */
    private boolean ifCanLoadMore = true;

    public GPlantRecycleView(Context context) {
        super(context);
        init();
    }

    public GPlantRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GPlantRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 去除edge效果
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Each constructor calls init, so every instance registers exactly one internal listener
        // before any caller adds its own.
        super.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: 30 items, first visible 22, last visible 29 gives 29 + 1 == 30, so
                // LoadMore fires once when the scroll goes idle. A short list whose top item is
                // still visible (first == 0) never triggers it.
                if (ifCanLoadMore) {
                    //最后一个可见条目是 adapter 的最后一项时加载更多
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && getFirstVisibleItemPosition() != 0
                            && getLastVisibleItemPosition() + 1 == getAdapter().getItemCount()
                            && listerner != null) {
                        listerner.LoadMore();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs the correction at most once, for the first scroll event after
                // scrollToPosition has laid out the target.
                if (move) {
                    // Cleared before scrollBy, because scrollBy raises another onScrolled callback
                    // that must not repeat the correction.
                    move = false;
                    // 计算当前位置索引是否在可见条目范围内，从而选择滑动方式
                    int n = mIndex - manager.findFirstVisibleItemPosition();
                    if (0 <= n && n < getChildCount()) {
                        // 获取要置顶的项顶部离RecyclerView顶部的距离
                        int top = getChildAt(n).getTop();
                        // 最后的移动
                        scrollBy(0, top);
                    }
                }
            }
        });
    }

    /**
     * 将一个滑动时使其成为第一个可见项的项
     */
    public void moveToPosition(int n) {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            mIndex = n;
            manager = (LinearLayoutManager) getLayoutManager();
            // The visible range decides which of the three scroll strategies applies.
            int firstItem = manager.findFirstVisibleItemPosition();
            int lastItem = manager.findLastVisibleItemPosition();
            // Scrolling back to an earlier or partly hidden first item with scrollToPosition
            // already leaves it at the top edge, so no correction is queued.
            if (mIndex <= firstItem) {
                // 如果项目在第一个可见项之前，直接滚动到该位置
                super.scrollToPosition(mIndex);
            } else if (mIndex <= lastItem) {
                // 如果项在可见范围内，那么滚动到项的相对位置所指示的位置
                int top = super.getChildAt(mIndex - firstItem).getTop();
                super.scrollBy(0, top);
            } else {
                // 如果项目在最后一个可见项之后，直接滚动到该位置，
                // 但移动标志开始，并且该项位于顶部
                super.scrollToPosition(mIndex);
                // scrollToPosition only brings the item in at the bottom; the flag makes
                // onScrolled finish moving it to the top.
                move = true;
            }
        } else {
            // A null manager or any manager that is not a LinearLayoutManager, such as a staggered
            // grid, ends here.
            throw new RuntimeException("This method does not apply " + getLayoutManager());
        }
    }

    /**
     * Holds a single listener; a later call replaces it, and null turns load-more off.
     */
    public void setListerner(RefreshListener listerner) {
        this.listerner = listerner;
    }

    //找到当前界面第一个可见的item的position
    private int getFirstVisibleItemPosition() {
        // With no layout manager, or one that is not linear, this stays 0, which the load-more
        // check treats as being at the top, so LoadMore never fires.
        int firstVisibleItem = 0;
        if (getLayoutManager() != null) {
            if (getLayoutManager() instanceof LinearLayoutManager) {
                firstVisibleItem = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            } else if (getLayoutManager() instanceof GridLayoutManager) {
                firstVisibleItem = ((GridLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            }
        }
        return firstVisibleItem;
    }

    //找到当前界面最后一个可见的item的position
    private int getLastVisibleItemPosition() {
        // For managers that are not linear, this falls back to the last adapter index, so "last
        // visible" then means the end of the data.
        int lastVisibleItemPosition = 0;
        if (getLayoutManager() != null) {
            if (getLayoutManager() instanceof LinearLayoutManager) {
                lastVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            } else if (getLayoutManager() instanceof GridLayoutManager) {
                lastVisibleItemPosition = ((GridLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            } else {
                lastVisibleItemPosition = getLayoutManager().getItemCount() - 1;
            }
        }
        return lastVisibleItemPosition;
    }

    //找到当前界面第一个完全可见的item的position
    private int getFirstCompletelyVisibleItemPosition() {
        // Same lookup as the helper above but counting only fully visible items; returns 0 when no
        // layout manager is set.
        int firstCompletelyVisibleItemPosition = 0;
        if (getLayoutManager() != null) {
            if (getLayoutManager() instanceof LinearLayoutManager) {
                firstCompletelyVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            } else if (getLayoutManager() instanceof GridLayoutManager) {
                firstCompletelyVisibleItemPosition = ((GridLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }
        }
        return firstCompletelyVisibleItemPosition;
    }

    //找到当前界面最后一个完全可见的item的position
    private int getLastCompletelyVisibleItemPosition() {
        // Like getLastVisibleItemPosition, it falls back to itemCount - 1 for managers that are
        // not linear.
        int lastCompletelyVisibleItemPosition = 0;
        if (getLayoutManager() != null) {
            if (getLayoutManager() instanceof LinearLayoutManager) {
                lastCompletelyVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPosition();
            } else if (getLayoutManager() instanceof GridLayoutManager) {
                lastCompletelyVisibleItemPosition = ((GridLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPosition();
            } else {
                lastCompletelyVisibleItemPosition = getLayoutManager().getItemCount() - 1;
            }
        }
        return lastCompletelyVisibleItemPosition;
    }

}
