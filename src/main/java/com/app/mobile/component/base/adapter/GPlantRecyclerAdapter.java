/*
 * Base RecyclerView adapter over one list, with an optional cap on shown items, an optional header
 * row at position 0, optional alternating row colours and an optional single empty-state row.
 * getItemCount decides whether the empty row is shown and records it in ifEnable, which
 * getItemViewType then reads. The built-in empty row is inflated and bound here with the inner
 * ViewHolder; other rows go to the subclass's onCreate and onBindView. List changes run under
 * mLock and then call notifyDataSetChanged unless setNotifyOnChange(false) was called.
 */
package com.app.mobile.component.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.app.mobile.component.R;
import com.app.mobile.component.utils.ScreensUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc：RecyclerView 的基类，核心为 onCreate 和 onBindView 两个方法，进行复写。
 * 其中，超类的两种视图类型，（默认为-127：EmptyView，-126：EmptyViewDiy 用于自定义页面） 方便子类进行展示自定义 ViewHolder
 */

public abstract class GPlantRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null only after releaseResources; setList turns a null argument into an empty list, which is
     * why the mutators check for null.
     */
    private List<T> mList;
    /**
     * When true, position 0 is a header row with no list item, and getItemCount adds one.
     */
    private boolean head = false;
    private boolean mNotifyOnChange = true;
    private boolean ifShowEmptyView = false;
    /**
     * Set by getItemCount: true while the empty row stands in for an empty list.
     */
    private boolean ifEnable = false;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private View mEmptyView;
    private int mEmptyIcon = R.drawable.g_plant_icon_empty;
    /**
     * View types for the empty row: -127 uses the built-in layout, -126 is chosen when
     * setEmptyView gave a view.
     */
    public final int SHOW_EMPTY_VIEW_TYPE = -127;
    public final int SHOW_EMPTY_VIEW_DIY_TYPE = -126;
    private final Object mLock = new Object();
    // 默认0，显示所有数据。否则限制显示个数
    private int mMaxShow = 0;
    private boolean isShowZebraLine = false;

    /**
     * 构造器
     *
     * @param list 数据集
     */
    public GPlantRecyclerAdapter(List<T> list, Context mContext) {
        setList(list);
        this.mContext = mContext;
        // Only this constructor creates the inflater up front; with the other two,
        // getLayoutInflater creates it on first use.
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * 构造器
     *
     * @param list 数据集
     */
    public GPlantRecyclerAdapter(List<T> list, Context mContext, int mMaxShow) {
        setList(list);
        this.mContext = mContext;
        this.mMaxShow = mMaxShow;
    }

    /**
     * 构造器
     *
     * @param list 数据集
     */
    public GPlantRecyclerAdapter(List<T> list, Context mContext, boolean head) {
        setList(list);
        this.mContext = mContext;
        this.head = head;
    }

    public Context getContext() {
        return mContext;
    }

    public LayoutInflater getLayoutInflater() {
        if (null == mLayoutInflater) {
            mLayoutInflater = LayoutInflater.from(mContext);
        }
        return mLayoutInflater;
    }

    public boolean isShowZebraLine() {
        return isShowZebraLine;
    }

    public void setShowZebraLine(boolean showZebraLine) {
        isShowZebraLine = showZebraLine;
    }

    // data

    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Only the built-in empty type is inflated here; -126 and all data types go to the
        // subclass's onCreate.
        if (SHOW_EMPTY_VIEW_TYPE == viewType) {
            final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, parent, false);
            return new ViewHolder(view);
        } else {
            return onCreate(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // The empty row spans the screen width and fills the parent's height.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.width = ScreensUtils.getScreenWidth(mContext);
            holder.itemView.setLayoutParams(lp);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.mImgEmptyView.setBackgroundResource(mEmptyIcon);
        } else {
            onBindView(holder, position);
            if (isShowZebraLine) {
                // Stripes follow adapter positions: with rows 0 to 3, rows 1 and 3 are grey and 0
                // and 2 white, and a header counts as row 0.
                if (position % 2 == 1) {
                    holder.itemView.setBackgroundColor(getContext().getResources().getColor(R.color.g_plant_grey_300));
                } else {
                    holder.itemView.setBackgroundColor(getContext().getResources().getColor(R.color.g_plant_white_1000));
                }
            }
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // Calling getItemCount here refreshes ifEnable. An empty list with the empty view on gives
        // one row and ifEnable true, so the empty type is returned; a one-item list without a
        // header gives one row but ifEnable false, so it keeps the normal type.
        if (getItemCount() - 1 == 0 && ifShowEmptyView && ifEnable) {
            if (null != mEmptyView) return SHOW_EMPTY_VIEW_DIY_TYPE;
            return SHOW_EMPTY_VIEW_TYPE;
        }
        // RecyclerView's default is 0 for every row, so a subclass needing a header type overrides
        // this.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        int count = getCount();
        // With no data and the empty view on, this reports one row and sets ifEnable. Any data
        // clears ifEnable. With no data and the empty view off, ifEnable keeps its previous value.
        // Unless the empty row is shown, a header adds one row before the data.
        if (count == 0) {
            if (ifShowEmptyView) {
                ifEnable = true;
                return 1;
            }
        } else{
            ifEnable = false;
        }
        return head ? count + 1 : count;
    }

    /**
     * 判断当前是否处于 EmptyView 状态
     *
     * @return boolean
     */
    public boolean ifEnable() {
        return ifEnable;
    }

    /**
     * Returns the list size, capped at mMaxShow when it is not 0: with 10 items and mMaxShow 3
     * this gives 3, with 2 items it gives 2.
     */
    public int getCount() {
        if (null == mList) return 0;
        int maxShow = mMaxShow;
        int count = mList.size();
        if (0 != maxShow) {
            if (count < mMaxShow) {
                count = mList.size();
            } else {
                count = mMaxShow;
            }
        }
        return count;
    }

    public List<T> getLists() {
        return mList;
    }

    public void setList(List<T> list) {
        synchronized (mLock) {
            // A non-null list is kept by reference, so later changes made through it by the caller
            // reach the adapter without a notify.
            mList = list == null ? new ArrayList<>() : list;
            if (mNotifyOnChange) notifyDataSetChanged();
        }
    }

    public boolean add(T t) {
        synchronized (mLock) {
            boolean added = false;
            if (null != mList) {
                added = mList.add(t);
                if (mNotifyOnChange) notifyDataSetChanged();
            }
            return added;
        }
    }

    public void add(int position, T t) {
        synchronized (mLock) {
            if (null == mList) return;
            // An index outside 0 to size throws IndexOutOfBoundsException from the list.
            mList.add(position, t);
            if (mNotifyOnChange) notifyDataSetChanged();
        }
    }

    public void addAll(List<? extends T> collection) {
        synchronized (mLock) {
            if (null == collection)
                return;
            if (null == mList)
                return;
            mList.addAll(collection);
            if (mNotifyOnChange) notifyDataSetChanged();
        }
    }

    public void addAll(int index, List<? extends T> collection) {
        synchronized (mLock) {
            if (null == collection)
                return;
            if (null == mList)
                return;
            mList.addAll(index, collection);
            if (mNotifyOnChange) notifyDataSetChanged();
        }
    }

    public void updata(int id, T t) {
        synchronized (mLock) {
            if (null == mList)
                return;
            // The index is checked against getCount, which may be capped by mMaxShow, rather than
            // against the list size.
            if (id < 0 || id >= getCount()) return;
            mList.remove(id);
            // The new item takes the old one's place at id.
            mList.add(id, t);
            if (mNotifyOnChange) notifyDataSetChanged();
        }
    }

    public void removeToId(final int id) {
        synchronized (mLock) {
            if (null == mList)
                return;
            // Indices past getCount are ignored, as in updata.
            if (id < 0 || id >= getCount()) return;
            mList.remove(id);
            if (mNotifyOnChange) notifyDataSetChanged();
        }
    }

    public T removeToReturn(final int id) {
        synchronized (mLock) {
            T t = null;
            if (null != mList && id >= 0 && id < getCount()) {
                t = mList.remove(id);
            }
            // Notifies even when nothing was removed or the index was out of range.
            if (mNotifyOnChange) notifyDataSetChanged();
            return t;
        }
    }

    public boolean removeToItem(final T t) {
        synchronized (mLock) {
            boolean isRemove = false;
            if (null != mList) {
                // Removes the first element equal to t by equals.
                isRemove = mList.remove(t);
            }
            if (mNotifyOnChange) notifyDataSetChanged();
            return isRemove;
        }
    }

    public boolean removeAll(final List<T> list) {
        synchronized (mLock) {
            boolean isRemoveAll = false;
            if (null != mList) {
                isRemoveAll = mList.removeAll(list);
            }
            if (mNotifyOnChange) notifyDataSetChanged();
            return isRemoveAll;
        }
    }

    public void setIfShowEmptyView(boolean ifShowEmptyView) {
        this.ifShowEmptyView = ifShowEmptyView;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    public void setEmptyIcon(int emptyIcon) {
        mEmptyIcon = emptyIcon;
    }

    public void clear() {
        synchronized (mLock) {
            if (null == mList) return;
            mList.clear();
            if (mNotifyOnChange) notifyDataSetChanged();
        }
    }

    public void releaseResources() {
        synchronized (mLock) {
            // After this the list is null, so getCount returns 0 and the add, update, remove and
            // clear methods change nothing until setList is called again.
            mContext = null;
            mList = null;
        }
    }

    @Nullable
    public T getItem(final int position) {
        synchronized (mLock) {
            T t = null;
            if (head) {
                // 位置 0 为头部，无对应数据
                if (null != mList && position > 0 && position < getItemCount()) {
                    t = mList.get(position - 1);
                }
            } else {
                // Without a header, positions at or past the mMaxShow cap return null.
                if (null != mList && position >= 0 && position < getCount()) {
                    t = mList.get(position);
                }
            }
            return t;
        }
    }

    /**
     * Receives the adapter position, which includes the header row when head is true; getItem maps
     * it back to an item.
     */
    protected abstract void onBindView(@NonNull RecyclerView.ViewHolder holder, final int position);

    protected abstract RecyclerView.ViewHolder onCreate(@NonNull final ViewGroup parent, final int viewType);

    /**
     * 功能：EmptyItem 的通用ViewHolder，用于展示 View 信息
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImgEmptyView;

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            mImgEmptyView = itemView.findViewById(R.id.layout_empty_view_img);
        }
    }

}
