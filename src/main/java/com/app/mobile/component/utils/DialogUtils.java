/*
 * Builds the app's common dialogs. The showAlertDialog overloads create an AlertDialog with a
 * message and one or two buttons but return it without showing it, so the caller must call show.
 * The openDialog overloads build an ActionSheetDialog from strings or DialogMenuItem entries, set
 * whether a title row appears, attach the click listener and show it at once, returning nothing.
 */
package com.app.mobile.component.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.app.mobile.component.model.DialogMenuItem;
import com.app.mobile.component.widget.dialog.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {

    /**
     * 通用化dialog
     */
    public static AlertDialog showAlertDialog(Context context, String msg, String positiveButton, DialogInterface.OnClickListener onClickListener) {
        AlertDialog dialog  = new AlertDialog.Builder(context).create();
        dialog.setMessage(msg);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButton, onClickListener);
        return dialog;
    }

    /**
     * 通用dialog
     */
    public static AlertDialog showAlertDialog(Context context, String msg, String positiveButton, DialogInterface.OnClickListener onClickListener,
                                               String cancelButton,DialogInterface.OnClickListener cancelOnClickListener){

        AlertDialog dialog  = new AlertDialog.Builder(context).create();
        dialog.setMessage(msg);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButton, onClickListener);
        // BUTTON_NEGATIVE places the cancel label in the negative slot, giving positive and
        // negative choices with separate listeners.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelButton, cancelOnClickListener);

        return dialog;
    }


    public static void openDialog(Context context, String[] datas,ActionSheetDialog.OnItemClickListener onItemClickListener){
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.setDatas(datas);
        // Hides the title row, since this overload takes no title.
        dialog.isTitleShow(false);

        dialog.setOnItemClickListener(onItemClickListener);
        // show comes last, after the data, title flag and listener are set.
        dialog.show();
    }

    /**
     * Same as the array overload but for an ArrayList; each of the six openDialog overloads
     * differs only in data type and whether a title is shown.
     */
    public static void openDialog(Context context, ArrayList<String> datas,ActionSheetDialog.OnItemClickListener onItemClickListener){
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.setDatas(datas);
        dialog.isTitleShow(false);
        dialog.setOnItemClickListener(onItemClickListener);
        dialog.show();
    }

    /**
     * Menu items are passed through setMenuDatas rather than setDatas, the route used for plain
     * string lists.
     */
    public static void openDialog(Context context, List<DialogMenuItem> datas, ActionSheetDialog.OnItemClickListener onItemClickListener){
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.setMenuDatas(datas);
        dialog.isTitleShow(false);
        dialog.setOnItemClickListener(onItemClickListener);
        dialog.show();
    }

    public static void openDialog(Context context,String title, List<DialogMenuItem> datas, ActionSheetDialog.OnItemClickListener onItemClickListener){
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.setMenuDatas(datas);
        // Title overloads turn the title row on before setting its text from title.
        dialog.isTitleShow(true);
        dialog.title(title);
        dialog.setOnItemClickListener(onItemClickListener);
        dialog.show();
    }

    public static void openDialog(Context context,String title, String[] datas,ActionSheetDialog.OnItemClickListener onItemClickListener){
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.setDatas(datas);
        dialog.isTitleShow(true);
        dialog.title(title);
        dialog.setOnItemClickListener(onItemClickListener);
        dialog.show();
    }

    public static void openDialog(Context context,String title, ArrayList<String> datas,ActionSheetDialog.OnItemClickListener onItemClickListener){
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.setDatas(datas);
        dialog.isTitleShow(true);
        dialog.title(title);
        dialog.setOnItemClickListener(onItemClickListener);
        dialog.show();
    }

}
