/*
 * Stand-in for OkServer's download task (com.lzy.okserver), which no registry serves. It fetches
 * the request's URL through OkHttp into a file, resuming a partial file with a Range request, and
 * reports progress to its listeners on the main thread.
 */
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask {
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Progress progress = new Progress();
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private final File folder;

    public DownloadTask(String tag, GetRequest<File> request, File folder) {
        this.folder = folder;
        progress.url = request.getUrl();
        String name = request.getUrl().substring(request.getUrl().lastIndexOf('/') + 1);
        progress.filePath = new File(folder, name.isEmpty() ? tag : name).getAbsolutePath();
    }

    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask save() {
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        listeners.add(listener);
        return this;
    }

    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            return;
        }
        progress.status = Progress.WAITING;
        executor.execute(this::run);
    }

    public void remove(boolean deleteFile) {
        progress.status = Progress.NONE;
        if (deleteFile) {
            new File(progress.filePath).delete();
        }
        notifyListeners(listener -> listener.onRemove(progress));
    }

    private void run() {
        File file = new File(progress.filePath);
        folder.mkdirs();
        long start = file.exists() ? file.length() : 0;
        Request request = new Request.Builder().url(progress.url).header("Range", "bytes=" + start + "-").build();
        progress.status = Progress.LOADING;
        notifyListeners(listener -> listener.onStart(progress));
        try (Response response = OkGo.getOkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            boolean resumed = response.code() == 206;
            long length = response.body().contentLength();
            progress.currentSize = resumed ? start : 0;
            progress.totalSize = length < 0 ? -1 : progress.currentSize + length;
            try (InputStream in = response.body().byteStream();
                 FileOutputStream out = new FileOutputStream(file, resumed)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1 && progress.status == Progress.LOADING) {
                    out.write(buffer, 0, read);
                    progress.currentSize += read;
                    if (progress.totalSize > 0) {
                        progress.fraction = progress.currentSize * 1f / progress.totalSize;
                    }
                    notifyListeners(listener -> listener.onProgress(progress));
                }
            }
            if (progress.status != Progress.LOADING) {
                return;
            }
            progress.fraction = 1f;
            progress.status = Progress.FINISH;
            notifyListeners(listener -> listener.onProgress(progress));
            notifyListeners(listener -> listener.onFinish(file, progress));
        } catch (IOException e) {
            progress.status = Progress.ERROR;
            notifyListeners(listener -> listener.onError(progress));
        }
    }

    /** Calls every listener on the main thread. */
    private void notifyListeners(Consumer<DownloadListener> call) {
        mainHandler.post(() -> {
            for (DownloadListener listener : listeners) {
                call.accept(listener);
            }
        });
    }
}
