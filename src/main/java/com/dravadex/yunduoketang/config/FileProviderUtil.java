/*
 * Subclasses FileProvider without changes, adding only a public constant authority string.
 */
package com.dravadex.yunduoketang.config;

import androidx.core.content.FileProvider;

public final class FileProviderUtil extends FileProvider {
    public static final String FILE_PROVIDER = "cn.com.telvabex.live.file.provider";

}
