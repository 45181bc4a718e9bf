/*
 * Holds one row of a list dialog: a display string plus a selection flag changed through
 * setSelected. Without an equals override, rows compare by object identity.
 */
package com.callario.actioncam.ralrovo.bean;

/**
 * 类说明: 列表对话框条目
 */

public class SSListDialogRecycleItemBean {
    //数据
    private String name;
    //是否被选中
    private boolean bSelected = false;

    /**
     * The row starts unselected, from the field default.
     */
    public SSListDialogRecycleItemBean(String name) {
        this.name = name;
    }

    public SSListDialogRecycleItemBean(String name, boolean bSelected) {
        this.name = name;
        this.bSelected = bSelected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isbSelected() {
        return bSelected;
    }

    public void setSelected(boolean selected) {
        bSelected = selected;
    }

    @Override
    public String toString() {
        return "SSListDialogRecycleItemBean{" +
                "name='" + name + '\'' +
                ", bSelected=" + bSelected +
                '}';
    }

}
