/*
 * Stand-in for the push service SDK (cn.jpush), which no registry serves. It keeps the tags the
 * app sets and answers 0 (success), and hands out a registration id made once per install. The
 * push service itself is not rebuilt: a custom message arrives as the ACTION_MESSAGE_RECEIVED
 * broadcast with EXTRA_MESSAGE and EXTRA_EXTRA, which whoever plays the service sends.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("push_service", Context.MODE_PRIVATE);
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        Set<String> kept = new HashSet<>();
        for (String tag : tags) {
            if (tag != null) {
                kept.add(tag);
            }
        }
        prefs(context).edit().putStringSet("tags", kept).apply();
        if (callback != null) {
            callback.gotResult(0, null, kept);
        }
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
