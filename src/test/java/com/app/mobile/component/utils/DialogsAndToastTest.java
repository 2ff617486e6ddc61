/*
 * Drives the library's loading dialog, toasts and dialog helpers on a started UnrealizedActivity
 * under Robolectric. Shown dialogs and toasts are read back through ShadowDialog and ShadowToast.
 * The toast test clears ToastUtils' static mToast first, so the shared-toast checks start from no
 * toast. The dialog test appends each callback to one list, whose order and size show which
 * listeners ran. find walks a dialog's content tree by visible text.
 */
package com.app.mobile.component.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.mobile.component.base.UnrealizedActivity;
import com.app.mobile.component.model.DialogMenuItem;
import com.app.mobile.component.widget.dialog.TipDialog;
import com.app.mobile.component.widget.layout.TipDialogView;
import com.quanerel.housekeeping.AppTestBase;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DialogsAndToastTest extends AppTestBase {

    private UnrealizedActivity screen() {
        // start returns an Activity; the cast gives access to the screen's showLoading and
        // showToast.
        return (UnrealizedActivity) start(new Intent(app(), UnrealizedActivity.class));
    }

    private static int[] measured(View view) {
        // AT_MOST 1000 lets the view choose its own size up to 1000 px each way, so the result
        // shows its minimum and maximum limits.
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    @Test
    public void screenShowsLoadingDialogAndToast() {
        UnrealizedActivity activity = screen();
        activity.showLoading("加载中...");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TipDialog && dialog.isShowing());
        // The dialog's content frame holds the TipDialogView as its first child, with the progress
        // bar and text inside it.
        ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
        TipDialogView tip = (TipDialogView) content.getChildAt(0);
        assertTrue(tip.getChildAt(0) instanceof ProgressBar);
        assertEquals("加载中...", ((TextView) tip.getChildAt(1)).getText().toString());
        assertTrue(tip.getBackground() != null);
        assertTrue(Shadows.shadowOf(dialog).isCancelable());
        // The back key cancels the loading dialog, but a touch outside it does not.
        assertFalse(Shadows.shadowOf(dialog).isCancelableOnTouchOutside());
        activity.hideLoading();
        assertFalse(dialog.isShowing());

        activity.showToast("已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tipDialogViewKeepsItsSizeBetweenMinimumAndMaximum() {
        UnrealizedActivity activity = screen();
        // An empty TipDialogView measures at its minimum of 120 by 40.
        assertEquals("[120, 40]", Arrays.toString(measured(new TipDialogView(activity))));
        // Four hundred wide characters exceed any line width, forcing the maximum width.
        char[] words = new char[400];
        Arrays.fill(words, '字');
        Dialog wide = new TipDialog.Builder(activity).setTipWord(new String(words)).create();
        TipDialogView tip = (TipDialogView) ((ViewGroup) wide.findViewById(android.R.id.content)).getChildAt(0);
        // With only a tip word set, the view holds a single child, the text.
        assertEquals(1, tip.getChildCount());
        // The width stops at 270 even though 1000 was allowed.
        assertEquals(270, measured(tip)[0]);
    }

    @Test
    public void toastsReuseOneToastAndFormatTheirText() {
        UnrealizedActivity activity = screen();
        // Clearing the static field makes the next show create the shared toast afresh.
        ReflectionHelpers.setStaticField(ToastUtils.class, "mToast", null);
        ToastUtils.show(activity, "第%s题", "3");
        Toast shared = ShadowToast.getLatestToast();
        // the shared toast outlives the screen that first showed it, so it holds the application
        assertSame(app(), ReflectionHelpers.getField(shared, "mContext"));
        assertEquals("第3题", ShadowToast.getTextOfLatestToast());
        ToastUtils.show(activity, "第二条");
        // The second show reuses the same Toast object instead of creating another.
        assertTrue(shared == ShadowToast.getLatestToast());
        assertEquals("第二条", ShadowToast.getTextOfLatestToast());

        // the Activity forms post a new toast on the UI thread and take MessageFormat patterns
        ToastUtils.showShort(activity, "{0} of {1}", 3, 5);
        // The showShort form posts its toast, so the looper must run before the text can be read.
        idle();
        assertEquals("3 of 5", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        int shown = ShadowToast.shownToastCount();
        ToastUtils.showLong(activity, "");
        ToastUtils.showLong(null, com.app.mobile.component.R.string.g_plant_unrealized);
        idle();
        // An empty message and a null context each show nothing, so the count is unchanged.
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void alertDialogsAndActionSheetReportTheChoice() {
        UnrealizedActivity activity = screen();
        List<String> clicks = new ArrayList<>();
        // The helper builds the dialog without showing it, hence the explicit show below.
        AlertDialog alert = DialogUtils.showAlertDialog(activity, "确定退出？", "确定", (d, w) -> clicks.add("ok"),
                "取消", (d, w) -> clicks.add("cancel"));
        assertFalse(alert.isShowing());
        alert.show();
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The button click is delivered through a posted message, so the looper runs before the
        // list is checked.
        idle();
        assertEquals(Arrays.asList("cancel"), clicks);

        List<DialogMenuItem> menu = Arrays.asList(new DialogMenuItem("camera", "拍照"),
                new DialogMenuItem("album", "相册", false), new DialogMenuItem("file", "文件"));
        DialogUtils.openDialog(activity, "选择", menu, (position, item) -> clicks.add(position + ":" + item.key));
        Dialog sheet = ShadowDialog.getLatestDialog();
        View root = sheet.findViewById(android.R.id.content);
        assertEquals(Arrays.asList("选择", "拍照", "相册", "文件", "取消"), texts(root));
        TextView album = find(root, "相册");
        assertFalse(album.isEnabled());
        // Clicking the disabled row neither reports nor dismisses.
        album.performClick();
        assertTrue(sheet.isShowing());
        find(root, "文件").performClick();
        assertFalse(sheet.isShowing());
        // The listener gets the position in the menu (2) and the item's key, and the sheet closes.
        assertEquals("2:file", clicks.get(1));

        DialogUtils.openDialog(activity, new String[]{"男", "女"}, (position, item) -> clicks.add(position + ":" + item.key));
        sheet = ShadowDialog.getLatestDialog();
        root = sheet.findViewById(android.R.id.content);
        assertEquals(Arrays.asList("男", "女", "取消"), texts(root));
        find(root, "女").performClick();
        // Items built from plain strings carry a null key, and the position is the array index.
        assertEquals("1:null", clicks.get(2));
        DialogUtils.openDialog(activity, new String[]{"男"}, (position, item) -> clicks.add("never"));
        sheet = ShadowDialog.getLatestDialog();
        find(sheet.findViewById(android.R.id.content), "取消").performClick();
        assertFalse(sheet.isShowing());
        // The cancel row dismisses without calling the listener, so the list stays at three
        // entries.
        assertEquals(3, clicks.size());
    }

    /**
     * Depth-first search returning the first TextView whose text equals the given string exactly,
     * or null if there is none.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
