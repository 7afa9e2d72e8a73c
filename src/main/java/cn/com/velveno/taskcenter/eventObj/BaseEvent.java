/*
 * Posts this event object itself to the default EventBus instance.
 */
package cn.com.velveno.taskcenter.eventObj;

import org.greenrobot.eventbus.EventBus;

public class BaseEvent {
    public void post(){
        EventBus.getDefault().post(this);
    }
}
