package com.baijiayun.groupclassui.global;

import com.baijiayun.livecore.context.LiveRoom;

import io.reactivex.Observable;

/** What the group-class views reach through their host: the live room and the screen's event channels. */
public interface IRouter {
    LiveRoom getLiveRoom();

    Observable<Object> getSubjectByKey(EventKey key);
}
