/* Stand-in for OkGo's download progress (com.lzy.okgo), which no registry serves. */
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String url;
    public String filePath;
    public long totalSize = -1;
    public long currentSize;
    public float fraction;
    public int status = NONE;
    public int priority;
    public Serializable extra1;
}
