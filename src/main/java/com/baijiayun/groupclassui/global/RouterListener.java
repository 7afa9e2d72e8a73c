package com.baijiayun.groupclassui.global;

/** Implemented by the screen that hosts the group-class views. */
public interface RouterListener {
    IRouter getRouter();
}
