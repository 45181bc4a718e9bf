/*
 * Single callback that passes the implementer one boolean flag, isProgressing, per call.
 */
package com.callario.actioncam.selnelor.dv.ui._interface;

public interface SendFirmwareListener {
  void sendToCamera(boolean isProgressing);
}
