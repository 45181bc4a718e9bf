/*
 * Thin wrapper over YouTubeApi: creation passes straight through, while listing catches
 * IOException, prints its trace and returns null, so callers must null-check the result.
 */
package com.selnelor.dv.remote_live.youtube;

import com.google.api.services.youtube.YouTube;

import java.io.IOException;
import java.util.List;

public class YouTubeLiveModel {
    public void createLiveEvent(YouTube youtube, String title, String privacy_status, String quality){
        YouTubeApi.createLiveEvent(youtube, title, privacy_status, quality);
    }

    public List<EventData> getLiveEvent(YouTube youtube, String description){
        List<EventData> eventDatas = null;
        try {
            eventDatas = YouTubeApi.getLiveEvents(youtube, description);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return eventDatas;
    }
}
