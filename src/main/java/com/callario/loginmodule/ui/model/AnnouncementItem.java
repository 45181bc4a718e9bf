/*
 * Immutable row model: the constructor stores all six values once, nothing changes them afterward,
 * and each getter returns its field as stored.
 */
package com.callario.loginmodule.ui.model;

/**
 * One row of the latest-announcements list: a date header (isCreateTimeItem) or an announcement.
 */
public class AnnouncementItem {
    private final String iconUrl;
    private final String title;
    private final String content;
    private final String linkUrl;
    private final String createTime;
    private final boolean isCreateTimeItem;

    /**
     * Nothing is validated or copied, so a null argument comes back as null from its getter.
     */
    public AnnouncementItem(String iconUrl, String title, String content, String linkUrl, String createTime, boolean isCreateTimeItem) {
        this.iconUrl = iconUrl;
        this.title = title;
        this.content = content;
        this.linkUrl = linkUrl;
        this.createTime = createTime;
        this.isCreateTimeItem = isCreateTimeItem;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Header rows and announcement rows share this class, so this flag is the only field that
     * tells them apart.
     */
    public boolean isCreateTimeItem() {
        return isCreateTimeItem;
    }
}
