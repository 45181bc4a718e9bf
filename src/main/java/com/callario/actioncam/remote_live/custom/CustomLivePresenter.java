/*
 * Empty presenter class in the custom live package, with no behavior.
 */
package com.callario.actioncam.remote_live.custom;

public class CustomLivePresenter {
}
