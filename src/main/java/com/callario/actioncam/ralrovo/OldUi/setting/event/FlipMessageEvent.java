/*
 * Holds a flip setting as a string in an event object, and the value can be read or replaced after
 * the object is built.
 */
package com.callario.actioncam.ralrovo.OldUi.setting.event;

public class FlipMessageEvent {
    private String FlipValue;
    public FlipMessageEvent(String FlipValue)
    {
        this.FlipValue = FlipValue;
    }

    public String getFlipValue() {
        return FlipValue;
    }

    public void setFlipValue(String flipValue) {
        FlipValue = flipValue;
    }
}
