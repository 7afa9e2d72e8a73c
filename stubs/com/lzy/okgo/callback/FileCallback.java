/*
 * Stand-in for OkGo's FileCallback (com.lzy.net:okgo, not served), over OkHttp: it is an
 * okhttp3.Callback, so `client.newCall(request).enqueue(fileCallback)` downloads the reply body
 * into destFileDir/destFileName (name taken from the URL when null), reporting downloadProgress
 * and then onSuccess (the File) or onError on the main thread.
 */
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ResponseBody;

/**
 * Downloads an OkHttp reply body to a file: onResponse turns any code outside 200-299 into an
 * error, convertResponse streams the body in 8 KB chunks while posting throttled progress, and
 * each result is posted to the main thread.
 */
public abstract class FileCallback implements Callback {
    private static final long REFRESH_MS = 300;
    private final String destFileDir;
    private final String destFileName;
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void onSuccess(Response<File> response);

    public void onError(Response<File> response) {
    }

    public void downloadProgress(Progress progress) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        final Response<File> error = Response.error(false, call, null, e);
        mMain.post(() -> onError(error));
    }

    @Override
    public void onResponse(Call call, okhttp3.Response raw) {
        try {
            if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code());
            final File file = convertResponse(raw);
            final Response<File> success = Response.success(false, file, call, raw);
            mMain.post(() -> onSuccess(success));
        } catch (IOException e) {
            final Response<File> error = Response.error(false, call, raw, e);
            mMain.post(() -> onError(error));
        } finally {
            raw.close();
        }
    }

    /** Writes the body to the target file; progress is posted at most every REFRESH_MS and at the end. */
    public File convertResponse(okhttp3.Response raw) throws IOException {
        // Only the last segment of the URL path names the file here, whereas OkGo looks at the
        // Content-Disposition header first.
        String name = destFileName;
        if (name == null || name.isEmpty()) {
            String path = raw.request().url().encodedPath();
            name = path.substring(path.lastIndexOf('/') + 1);
            if (name.isEmpty()) name = "download";
        }
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, name);
        ResponseBody body = raw.body();
        if (body == null) throw new IOException("empty body");
        long total = body.contentLength();
        long current = 0;
        long lastPost = System.nanoTime() / 1000000 - REFRESH_MS;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                long now = System.nanoTime() / 1000000;
                if (now - lastPost >= REFRESH_MS) {
                    lastPost = now;
                    postProgress(file, current, total);
                }
            }
        }
        postProgress(file, current, total < 0 ? current : total);
        return file;
    }

    private void postProgress(File file, long current, long total) {
        final Progress progress = new Progress();
        progress.filePath = file.getAbsolutePath();
        progress.currentSize = current;
        progress.totalSize = total;
        progress.fraction = total > 0 ? (float) current / total : 0;
        mMain.post(() -> downloadProgress(progress));
    }
}
