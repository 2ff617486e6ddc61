/*
 * A bottom sheet dialog configured by chainable setters, which only store the title, items and
 * listener in fields. Nothing is drawn until show, which rebuilds the whole view tree from those
 * fields each time, so changes made between two show calls appear on the next one. The content is
 * a white block holding an optional title row and item rows separated by dividers, then an 8dp gap
 * and a cancel row. An item click reports its position and item, then dismisses; the cancel row
 * calls cancel instead.
 */
package com.app.mobile.component.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.mobile.component.R;
import com.app.mobile.component.model.DialogMenuItem;
import com.app.mobile.component.utils.ScreensUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的操作菜单：可选标题、每项一行、最下方一行“取消”。
 * 点击可用的菜单项后回调监听并关闭对话框。
 */
public class ActionSheetDialog extends Dialog {

    /**
     * 菜单项点击回调
     */
    public interface OnItemClickListener {
        /**
         * @param position 菜单项位置（从 0 开始）
         * @param item     菜单项，字符串数据对应的菜单项 key 为 null
         */
        void onItemClick(int position, DialogMenuItem item);
    }

    /**
     * setDatas and setMenuDatas both clear this list first, so the last call wins. addAll copies
     * the references, so later changes to the caller's list do not reach the dialog.
     */
    private final List<DialogMenuItem> mItems = new ArrayList<>();

    private String mTitle;

    private boolean isTitleShow = true;

    private OnItemClickListener mOnItemClickListener;

    public ActionSheetDialog(Context context) {
        super(context, R.style.GPlantActionSheetDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    public ActionSheetDialog title(String title) {
        mTitle = title;
        return this;
    }

    public ActionSheetDialog isTitleShow(boolean titleShow) {
        isTitleShow = titleShow;
        return this;
    }

    public ActionSheetDialog setDatas(String[] datas) {
        mItems.clear();
        if (null != datas) {
            // Each string becomes a DialogMenuItem built with 0 as its second argument. A null
            // array leaves the list empty.
            for (String data : datas) mItems.add(new DialogMenuItem(data, 0));
        }
        return this;
    }

    public ActionSheetDialog setDatas(ArrayList<String> datas) {
        // A null list is passed on as null, which clears the items.
        return setDatas(null == datas ? null : datas.toArray(new String[0]));
    }

    public ActionSheetDialog setMenuDatas(List<DialogMenuItem> datas) {
        mItems.clear();
        if (null != datas) mItems.addAll(datas);
        return this;
    }

    public ActionSheetDialog setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * 每次显示时按当前数据重建内容
     */
    @Override
    public void show() {
        // Every show attaches freshly built content, then sets the window to bottom gravity at
        // full width with wrapped height.
        setContentView(buildContentView());
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.show();
    }

    private View buildContentView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout menuLayout = new LinearLayout(context);
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        menuLayout.setBackgroundColor(Color.WHITE);
        if (isTitleShow && !TextUtils.isEmpty(mTitle)) {
            TextView titleView = createRow(context, mTitle, 14, Color.GRAY);
            menuLayout.addView(titleView);
            menuLayout.addView(createDivider(context));
        }
        for (int i = 0; i < mItems.size(); i++) {
            // position and item are copied into final locals so each click lambda captures its own
            // row.
            final int position = i;
            final DialogMenuItem item = mItems.get(i);
            TextView itemView = createRow(context, item.operName, 16, item.isEnable ? 0xFF333333 : Color.LTGRAY);
            // A non-zero resId puts that drawable to the left of the text, with 8dp of padding.
            if (0 != item.resId) {
                itemView.setCompoundDrawablesWithIntrinsicBounds(item.resId, 0, 0, 0);
                itemView.setCompoundDrawablePadding(ScreensUtils.dp2px(context, 8));
            }
            // 不可用的菜单项置灰且不响应点击
            itemView.setEnabled(item.isEnable);
            if (item.isEnable) {
                // The listener field is read at click time, not when the row is built, so a
                // listener set after show still receives clicks.
                itemView.setOnClickListener(v -> {
                    if (null != mOnItemClickListener) mOnItemClickListener.onItemClick(position, item);
                    dismiss();
                });
            }
            // A divider goes before every row except the first, so n items get n-1 dividers. The
            // title adds its own divider below it.
            if (i > 0) menuLayout.addView(createDivider(context));
            menuLayout.addView(itemView);
        }
        root.addView(menuLayout);

        TextView cancelView = createRow(context, context.getString(R.string.g_plant_action_sheet_cancel), 16, 0xFF333333);
        cancelView.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelLp.topMargin = ScreensUtils.dp2px(context, 8);
        // cancel is used rather than dismiss, so a cancel listener set on the dialog also fires.
        cancelView.setOnClickListener(v -> cancel());
        root.addView(cancelView, cancelLp);
        return root;
    }

    private TextView createRow(Context context, CharSequence text, int textSizeSp, int textColor) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreensUtils.dp2px(context, 48)));
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        textView.setTextColor(textColor);
        return textView;
    }

    private View createDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(0xFFE0E0E0);
        // A height of 1 is in raw pixels, not dp, so the line stays one pixel thick on any
        // density.
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return divider;
    }
}
