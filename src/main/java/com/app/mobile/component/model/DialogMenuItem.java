/*
 * Holds one action-sheet entry: a key of any type, a label, an optional resource id left 0 when
 * unset, and an enabled flag defaulting to true.
 */
package com.app.mobile.component.model;

public class DialogMenuItem {
    public Object key;
    public String operName;
    public int resId;
    public boolean isEnable = true;

    public <T> DialogMenuItem(T type,String operName) {
        this.key = type;
        this.operName = operName;
    }

    public <T> DialogMenuItem(T type,String operName,int resId) {
        this.key = type;
        this.operName = operName;
        this.resId = resId;
    }

    public <T> DialogMenuItem(T type,String operName,boolean isEnable) {
        this.key = type;
        this.operName = operName;
        this.isEnable = isEnable;
    }

    /**
     * Leaves key null; only the label and resId set this entry apart.
     */
    public DialogMenuItem(String operName,int resId) {
        this.operName = operName;
        this.resId = resId;
    }
}
