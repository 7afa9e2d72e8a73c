package com.dravadex.yunduoketang.view.event;

/**
 * Hides the red dot of the user tab.
 */
public class EventGoneDotEvent {

    private int count;

    public EventGoneDotEvent(int count) {
        this.count = count;
    }
}
