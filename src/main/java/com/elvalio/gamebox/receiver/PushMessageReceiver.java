/*
 * Keeps only custom push messages and sends their text and extras again as an in-process local
 * broadcast. SplashActivity's action and keys name that broadcast and its extras.
 */
package com.elvalio.gamebox.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.elvalio.gamebox.ui.SplashActivity;

import cn.jpush.android.api.JPushInterface;

/**
 * 接收推送的自定义消息，转交给闪屏界面
 */
public class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other push action is dropped without being forwarded.
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        Intent msgIntent = new Intent(SplashActivity.MESSAGE_RECEIVED_ACTION);
        // getStringExtra gives null when the push carried no message or extras, and that null is
        // forwarded as is.
        msgIntent.putExtra(SplashActivity.KEY_MESSAGE, intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
        msgIntent.putExtra(SplashActivity.KEY_EXTRAS, intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
        LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
    }
}
