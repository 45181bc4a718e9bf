package com.callario.actioncam.ralrovo.bluetooth.event;

/**
 * EventBus message of the device-add screen: the scanned camera list has changed.
 */
public class UpdateEvent {
    public enum Type {
        SCAN_UPDATE
    }

    private final Type type;

    public UpdateEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
