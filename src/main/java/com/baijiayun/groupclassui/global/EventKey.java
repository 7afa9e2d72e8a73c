package com.baijiayun.groupclassui.global;

/** The group-class screen's event channels (IRouter.getSubjectByKey). */
public enum EventKey {
    DrawColorAllChange
}
