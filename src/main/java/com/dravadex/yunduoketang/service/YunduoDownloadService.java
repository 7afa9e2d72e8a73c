package com.dravadex.yunduoketang.service;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the running video downloads, so they can all be stopped on exit or when the user changes.
 */
public class YunduoDownloadService {
    private static YunduoDownloadService instance;
    private final List<Call> mDownloads = new ArrayList<>();

    public static synchronized YunduoDownloadService getInstance() {
        if (instance == null) instance = new YunduoDownloadService();
        return instance;
    }

    public static synchronized void stopAllDownLoadVideo() {
        if (instance == null) return;
        for (Call call : instance.mDownloads) {
            call.cancel();
        }
        instance.mDownloads.clear();
    }

    /** Stops everything and starts afresh (e.g. for a newly logged-in user). */
    public static synchronized void reset() {
        stopAllDownLoadVideo();
        instance = null;
    }
}
