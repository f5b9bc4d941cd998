/*
 * Shortcuts for starting screens, showing toasts and adding benefit labels. skipWithLogin reads
 * MyApplication.isLogined at call time, and skipGame passes the "gid" and "h5" extras that
 * GameDetailActivity is opened with.
 */
package com.elvalio.gamebox.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvalio.gamebox.ui.GameDetailActivity;
import com.elvalio.gamebox.ui.LoginActivity;

public class Util {
    private static final String[] BENEFIT_COLORS = {"#ff802f", "#4a9cf6", "#2dbb78"};

    public static void skip(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /** Opens the screen for a logged-in user, the login screen otherwise. */
    public static void skipWithLogin(Context context, Class<?> cls) {
        skip(context, MyApplication.isLogined ? cls : LoginActivity.class);
    }

    public static void skipGame(Context context, String gid, boolean isH5) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("h5", isH5);
        context.startActivity(intent);
    }

    /** Adds one benefit word to the row, coloured by its index. */
    public static void addBenefitWord(Context context, int index, String word, LinearLayout parent) {
        TextView tv = new TextView(context);
        tv.setText(word);
        // setTextSize(float) takes sp units, while the padding and margin below are raw pixels.
        tv.setTextSize(10);
        // Colours cycle through the three entries, so index 4 picks #4a9cf6. A negative index
        // gives a negative remainder and an out-of-bounds read.
        int color = Color.parseColor(BENEFIT_COLORS[index % BENEFIT_COLORS.length]);
        tv.setTextColor(color);
        tv.setPadding(6, 0, 6, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = 8;
        parent.addView(tv, params);
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
