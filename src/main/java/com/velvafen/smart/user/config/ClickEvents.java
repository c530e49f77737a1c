package com.velvafen.smart.user.config;

import java.util.List;

/**
 * The click events of one page; fullScreen when they are all looked for in the decor view only.
 */
public class ClickEvents {

    private final boolean fullScreen;
    private final List<Event> events;

    public ClickEvents(boolean fullScreen, List<Event> events) {
        this.fullScreen = fullScreen;
        this.events = events;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public List<Event> getEvents() {
        return events;
    }
}
