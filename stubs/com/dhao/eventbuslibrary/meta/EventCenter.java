// Stand-in for the dhao EventBus library (com.dhao.eventbuslibrary, not served on Maven Central): a
// plain event bus with the members the app calls: subscribers by tag, delivered on the main thread.
package com.dhao.eventbuslibrary.meta;

/** An event: its code (matched against @Subscribe tags) and its data. */
public class EventCenter<T> {
    private final int eventCode;
    private final T data;

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() { return eventCode; }

    public T getData() { return data; }
}
