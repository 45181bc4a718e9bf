package com.callario.loginmodule.db.bean;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * Function: 公告
 */
@Entity(tableName = "announcement")
public class Announcement extends BaseObservable {

    /**
     * With autoGenerate, a value of 0 on insert lets SQLite assign the key.
     */
    @PrimaryKey(autoGenerate = true)
    private int roomId;

    private String title;
    private String content;
    private String linkUrl;
    private String iconUrl;
    private String createTime;

    @Bindable
    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Bindable
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Bindable
    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Bindable
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Bindable
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Leaves roomId at 0, so inserting this object gets a generated key.
     */
    public Announcement(String title, String content, String linkUrl, String iconUrl, String createTime) {
        this.title = title;
        this.content = content;
        this.linkUrl = linkUrl;
        this.iconUrl = iconUrl;
        this.createTime = createTime;
    }

    public Announcement() {
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Announcement)) {
            return false;
        }

        Announcement announcement = (Announcement) obj;
        // The double negation is true only when all five fields match under Objects.equals, where
        // two nulls count as equal. For example, both titles null and the rest equal gives true.
        return !(!Objects.equals(title, announcement.title) || !Objects.equals(content, announcement.content) ||
                !Objects.equals(linkUrl, announcement.linkUrl) || !Objects.equals(iconUrl, announcement.iconUrl) ||
                !Objects.equals(createTime, announcement.createTime));
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields as equals, so equal announcements share a hash whatever
        // their roomId.
        return Objects.hash(title, content, linkUrl, iconUrl, createTime);
    }
}
