// Stand-in for the dhao EventBus library (com.dhao.eventbuslibrary, not served on Maven Central): a
// plain event bus with the members the app calls: subscribers by tag, delivered on the main thread.
package com.dhao.eventbuslibrary;

import android.os.Handler;
import android.os.Looper;

import com.dhao.eventbuslibrary.meta.EventCenter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final List<Object> subscribers = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() { return DEFAULT; }

    public synchronized void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) subscribers.add(subscriber);
    }

    public synchronized void unregister(Object subscriber) { subscribers.remove(subscriber); }

    public synchronized boolean isRegistered(Object subscriber) { return subscribers.contains(subscriber); }

    /** Calls every registered method whose @Subscribe tag equals the event code, on the main thread. */
    public void post(final EventCenter<?> event) {
        final List<Object> copy;
        synchronized (this) { copy = new ArrayList<>(subscribers); }
        main.post(() -> {
            for (Object s : copy) {
                if (!isRegistered(s)) continue;
                for (Method m : s.getClass().getDeclaredMethods()) {
                    Subscribe sub = m.getAnnotation(Subscribe.class);
                    if (sub == null || sub.tag() != event.getEventCode() || m.getParameterTypes().length != 1) continue;
                    try {
                        m.setAccessible(true);
                        m.invoke(s, event);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        });
    }
}
