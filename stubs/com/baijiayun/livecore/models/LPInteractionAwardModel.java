package com.baijiayun.livecore.models;

import java.util.Map;

/** Plain stand-in for the live-class SDK's award event: who got which award, and every user's award record. */
public class LPInteractionAwardModel {
    public boolean isFromCache;
    public Value value;

    public static class Value {
        /** A user number, or "-1" for everyone. */
        public String to;
        public String awardType;
        public RecordAwardAll recordAwardAll;
    }

    public static class RecordAwardAll {
        /** Keyed by user number. */
        public Map<String, LPAwardUserInfo> recordAward;
    }
}
