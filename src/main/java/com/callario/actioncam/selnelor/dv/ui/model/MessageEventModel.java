/*
 * A Serializable message whose int type is fixed by its only constructor, with an optional
 * selected string and position that stay null and 0 until their setters run.
 */
package com.callario.actioncam.selnelor.dv.ui.model;

import java.io.Serializable;

public class MessageEventModel implements Serializable {
    /**
     * Set by the constructor and changeable later through setMESSAGE_TYPE.
     */
    private int MESSAGE_TYPE;
    private String selectValue;
    private int position;

    public MessageEventModel(int MESSAGE_TYPE) {
        this.MESSAGE_TYPE = MESSAGE_TYPE;
    }

    public int getMESSAGE_TYPE() {
        return MESSAGE_TYPE;
    }

    public void setMESSAGE_TYPE(int MESSAGE_TYPE) {
        this.MESSAGE_TYPE = MESSAGE_TYPE;
    }

    public String getSelectValue() {
        return selectValue;
    }

    public void setSelectValue(String selectValue) {
        this.selectValue = selectValue;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
