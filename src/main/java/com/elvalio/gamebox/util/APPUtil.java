/*
 * Static helpers built on the package manager. They read the AGENT manifest value, check for and
 * launch other installed apps, and hand a downloaded APK to the system installer through a
 * FileProvider URI. One more helper makes the status bar transparent on Lollipop and later.
 */
package com.elvalio.gamebox.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.Window;

import java.io.File;

public class APPUtil {

    /** The channel (agent) the box was published for, from the manifest's AGENT meta-data. */
    public static String getAgentId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("AGENT") != null) {
                // String.valueOf keeps non-text meta-data usable; for example, an integer value
                // becomes its text. A missing key or a failed lookup yields "default".
                return String.valueOf(info.metaData.get("AGENT"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("no agent: " + e);
        }
        return "default";
    }

    /** Lets the screen's own title bar reach under a transparent status bar. */
    public static void settoolbar(Window window, Activity activity) {
        // setStatusBarColor exists only from API 21, so older devices keep their bar unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public static boolean checkAppIsInstall(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            // Flag 0 requests no extra package details, because only whether the package exists
            // matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openOtherApp(Context context, String packageName) {
        // Returns null both when the package is absent and when it has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            Util.toast(context, "应用未安装");
            return;
        }
        // NEW_TASK is needed when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The read grant lets the installer open the content URI; NEW_TASK allows starting from
        // any Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority must match a FileProvider declared as package name plus ".fileprovider"
        // whose paths cover the file, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static boolean isApkFileExit(String path) {
        // isFile is false for directories and missing paths, so only an existing regular file
        // counts.
        return path != null && new File(path).isFile();
    }
}
