package com.dravadex.yunduoketang.net;

/**
 * The API server's root. It is a setting, not a fixed address: YunApplation reads it from the
 * system property "yunduo.rootUrl" or else the string resource root_url_core; the start command and
 * the tests may set it to the running server. It always ends with "/".
 */
public class UrlList {
    public static String ROOT_URL;
}
