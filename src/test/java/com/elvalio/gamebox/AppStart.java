/*
 * Runs the splash screen until it finishes, checks that it hands off to MainActivity, starts that
 * activity from the handed-over intent and prints every visible non-empty text. Nothing about the
 * texts is asserted; the printout is there to be read.
 */
package com.elvalio.gamebox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvalio.gamebox.ui.MainActivity;
import com.elvalio.gamebox.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start on its host: the splash screen, its 4-second timer, then the main window, whose
 * visible texts it prints in layout order. Run: mvn test -Dtest=AppStart
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // waitUntil drives the main looper in 20 ms steps for up to 10 s, which gives the splash
        // timer time to fire.
        waitUntil(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // An always-true condition runs exactly one 20 ms idle step, letting posted layout work
        // settle before the texts are printed.
        waitUntil(() -> true);
        StringBuilder out = new StringBuilder("Activity: " + main.getClass().getName() + "\n");
        printTexts(main.getWindow().getDecorView(), out);
        System.out.print(out);
    }

    private static void printTexts(View view, StringBuilder out) {
        // A hidden or off-screen view is skipped together with its whole subtree, and the walk
        // goes depth-first in child order.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
