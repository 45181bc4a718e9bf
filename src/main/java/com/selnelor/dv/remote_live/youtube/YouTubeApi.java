/*
 * Wraps the YouTube Data API calls used to start a live stream. createLiveEvent inserts a
 * broadcast, inserts an RTMP stream and binds the stream to the broadcast. getLiveEvents lists
 * upcoming broadcasts and, for each bound stream, fetches its ingestion info to build an RTMP
 * address. Both take an already built YouTube client and run each request synchronously with
 * execute(), blocking the calling thread. Broadcasts created here carry the description "Live From
 * XTU", which getLiveEvents can filter on.
 */
package com.selnelor.dv.remote_live.youtube;

import android.util.Log;

import com.google.api.client.util.DateTime;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.CdnSettings;
import com.google.api.services.youtube.model.IngestionInfo;
import com.google.api.services.youtube.model.LiveBroadcast;
import com.google.api.services.youtube.model.LiveBroadcastListResponse;
import com.google.api.services.youtube.model.LiveBroadcastSnippet;
import com.google.api.services.youtube.model.LiveBroadcastStatus;
import com.google.api.services.youtube.model.LiveStream;
import com.google.api.services.youtube.model.LiveStreamListResponse;
import com.google.api.services.youtube.model.LiveStreamSnippet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The YouTube Live calls of the live screen: create a broadcast with a bound RTMP stream, and list
 * the account's upcoming broadcasts with their stream addresses.
 */
public class YouTubeApi {
    private static final String TAG = "YouTubeApi";

    /**
     * Creates a broadcast (title, privacy "public"/"private"/"unlisted") and an RTMP stream of the
     * given quality ("480p", "720p", "1080p", "4k"), described "Live From XTU", and binds them.
     * A failure is logged; the listing that follows shows whether it worked.
     */
    public static void createLiveEvent(YouTube youtube, String title, String privacyStatus, String quality) {
        try {
            LiveBroadcastSnippet broadcastSnippet = new LiveBroadcastSnippet();
            broadcastSnippet.setTitle(title);
            broadcastSnippet.setDescription("Live From XTU");
            // The broadcast is scheduled to start now, so it shows up among the upcoming
            // broadcasts that getLiveEvents lists.
            broadcastSnippet.setScheduledStartTime(new DateTime(System.currentTimeMillis()));
            LiveBroadcastStatus status = new LiveBroadcastStatus();
            status.setPrivacyStatus(privacyStatus);
            LiveBroadcast broadcast = new LiveBroadcast();
            broadcast.setKind("youtube#liveBroadcast");
            broadcast.setSnippet(broadcastSnippet);
            broadcast.setStatus(status);
            // The returned broadcast carries the server-assigned id that the bind call needs; the
            // local object has none.
            LiveBroadcast returnedBroadcast = youtube.liveBroadcasts()
                    .insert(Arrays.asList("snippet", "status"), broadcast).execute();

            LiveStreamSnippet streamSnippet = new LiveStreamSnippet();
            streamSnippet.setTitle(title);
            CdnSettings cdn = new CdnSettings();
            cdn.setIngestionType("rtmp");
            // quality is passed through unchecked as the CDN resolution, while the frame rate is
            // fixed at 30fps.
            cdn.setResolution(quality);
            cdn.setFrameRate("30fps");
            LiveStream stream = new LiveStream();
            stream.setKind("youtube#liveStream");
            stream.setSnippet(streamSnippet);
            stream.setCdn(cdn);
            // The parts list names the resource parts that are sent and returned; the returned id
            // is what gets bound.
            LiveStream returnedStream = youtube.liveStreams().insert(Arrays.asList("snippet", "cdn"), stream).execute();

            // Binding sets the broadcast's contentDetails.boundStreamId, which getLiveEvents
            // relies on to find the address. An IOException at any step skips the rest, so a
            // broadcast can remain without a stream.
            YouTube.LiveBroadcasts.Bind bind = youtube.liveBroadcasts().bind(returnedBroadcast.getId(), Arrays.asList("id", "contentDetails"));
            bind.setStreamId(returnedStream.getId());
            bind.execute();
        } catch (IOException e) {
            // The exception is logged and not rethrown, so the caller gets neither a result nor an
            // error.
            Log.e(TAG, "createLiveEvent: " + e.getMessage());
        }
    }

    /**
     * The account's upcoming broadcasts whose description is the given one, each with the RTMP
     * address (ingestion address / stream name) of its bound stream.
     */
    public static List<EventData> getLiveEvents(YouTube youtube, String description) throws IOException {
        // contentDetails is requested because it carries the id of the bound stream.
        YouTube.LiveBroadcasts.List request = youtube.liveBroadcasts().list(Arrays.asList("id", "snippet", "contentDetails"));
        // Only broadcasts not yet started are listed; those that are live or finished are left
        // out.
        request.setBroadcastStatus("upcoming");
        LiveBroadcastListResponse response = request.execute();
        List<EventData> result = new ArrayList<>();
        // A response with no items yields an empty list, not null.
        if (response.getItems() == null) {
            return result;
        }
        for (LiveBroadcast broadcast : response.getItems()) {
            // A null description keeps every broadcast; otherwise only exact matches are kept,
            // e.g. "Live From XTU" keeps the broadcasts made by createLiveEvent.
            if (description != null && !description.equals(broadcast.getSnippet().getDescription())) {
                continue;
            }
            EventData data = new EventData();
            data.setEvent(broadcast);
            // A broadcast with no contentDetails or no bound stream is still returned, with a null
            // ingestion address.
            String streamId = broadcast.getContentDetails() == null ? null : broadcast.getContentDetails().getBoundStreamId();
            if (streamId != null) {
                // Each broadcast that has a stream costs one more request, asking only for the cdn
                // part.
                YouTube.LiveStreams.List streams = youtube.liveStreams().list(Collections.singletonList("cdn"));
                streams.setId(Collections.singletonList(streamId));
                LiveStreamListResponse streamResponse = streams.execute();
                if (streamResponse.getItems() != null && !streamResponse.getItems().isEmpty()) {
                    IngestionInfo info = streamResponse.getItems().get(0).getCdn().getIngestionInfo();
                    // Joins the ingestion address and the stream name with a slash: address A and
                    // name K give "A/K", the full RTMP target to push to.
                    data.setIngestionAddress(info.getIngestionAddress() + "/" + info.getStreamName());
                }
            }
            result.add(data);
        }
        return result;
    }
}
