/*
 * Broadcast receiver whose onReceive ignores every intent; the static isau flag is shared across
 * the app.
 */
package com.elvalio.gamebox.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AuthorizationReceiver extends BroadcastReceiver {
    /** Whether an authorization is being handled. */
    public static boolean isau;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
