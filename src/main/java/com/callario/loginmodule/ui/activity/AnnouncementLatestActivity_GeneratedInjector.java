/*
 * Hilt entry interface through which AnnouncementLatestActivity's members are injected.
 */
package com.callario.loginmodule.ui.activity;

public interface AnnouncementLatestActivity_GeneratedInjector {
  void injectAnnouncementLatestActivity(AnnouncementLatestActivity announcementLatestActivity);
}
