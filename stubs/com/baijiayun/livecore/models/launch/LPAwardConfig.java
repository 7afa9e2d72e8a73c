package com.baijiayun.livecore.models.launch;

/** Plain stand-in for the live-class SDK's award setting of a room: the award type and whether it is on (1). */
public class LPAwardConfig {
    public int isEnable;
    public String key;
}
