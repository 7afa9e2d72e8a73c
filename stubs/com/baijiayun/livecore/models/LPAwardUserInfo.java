package com.baijiayun.livecore.models;

import java.util.Map;

/** Plain stand-in for the live-class SDK's award record of one user: count per award type. */
public class LPAwardUserInfo {
    public Map<String, Integer> typeCount;
}
