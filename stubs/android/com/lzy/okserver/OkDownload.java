/*
 * Stand-in for OkServer's download manager (com.lzy.okserver), which no registry serves: keeps
 * download tasks by tag and saves their files in one folder.
 */
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class OkDownload {
    private static final OkDownload instance = new OkDownload();
    private final Map<String, DownloadTask> tasks = new LinkedHashMap<>();
    private final File folder = new File(Environment.getExternalStorageDirectory(), "download");

    public static OkDownload getInstance() {
        return instance;
    }

    public static DownloadTask request(String tag, GetRequest<File> request) {
        synchronized (instance.tasks) {
            DownloadTask task = instance.tasks.get(tag);
            if (task == null) {
                task = new DownloadTask(tag, request, instance.folder);
                instance.tasks.put(tag, task);
            }
            return task;
        }
    }

    public DownloadTask getTask(String tag) {
        synchronized (tasks) {
            return tasks.get(tag);
        }
    }

    public void removeAll(boolean isDeleteFile) {
        ArrayList<DownloadTask> all;
        synchronized (tasks) {
            all = new ArrayList<>(tasks.values());
            tasks.clear();
        }
        for (DownloadTask task : all) {
            task.remove(isDeleteFile);
        }
    }
}
