package com.selnelor.dv.remote_live.youtube;

import com.google.api.services.youtube.model.LiveBroadcast;

/**
 * One of the account's live broadcasts with the RTMP address of the stream bound to it.
 */
public class EventData {
    private LiveBroadcast event;
    private String ingestionAddress;

    public LiveBroadcast getEvent() {
        return event;
    }

    public void setEvent(LiveBroadcast event) {
        this.event = event;
    }

    public String getId() {
        return event.getId();
    }

    public String getTitle() {
        return event.getSnippet().getTitle();
    }

    public String getIngestionAddress() {
        return ingestionAddress;
    }

    public void setIngestionAddress(String ingestionAddress) {
        this.ingestionAddress = ingestionAddress;
    }
}
