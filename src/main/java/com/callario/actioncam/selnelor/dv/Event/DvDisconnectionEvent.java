package com.callario.actioncam.selnelor.dv.Event;

/** EventBus event: the camera connection is lost. */
public class DvDisconnectionEvent {
}
