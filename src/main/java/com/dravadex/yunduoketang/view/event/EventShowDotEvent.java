package com.dravadex.yunduoketang.view.event;

/**
 * Unread count for the red dot of the user tab.
 */
public class EventShowDotEvent {

    private int count;

    public EventShowDotEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
