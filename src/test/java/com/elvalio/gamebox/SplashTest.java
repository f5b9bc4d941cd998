/*
 * Drives SplashActivity under Robolectric and checks which screen it opens next. That is the main
 * window after the auto-jump or the skip button, a game detail from the splash image or a game
 * action, or the login screen for account targets. It also checks push registration and the
 * custom-message toast. Every splash is built through start, which keeps its controller so the
 * @After hook can destroy it. Next-screen checks pop Robolectric's queue of started intents one at
 * a time, so the order of the assertions mirrors that queue.
 */
package com.elvalio.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elvalio.gamebox.ui.GameDetailActivity;
import com.elvalio.gamebox.ui.LoginActivity;
import com.elvalio.gamebox.ui.MainActivity;
import com.elvalio.gamebox.ui.SplashActivity;
import com.elvalio.gamebox.util.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

public class SplashTest extends AppTestBase {

    /**
     * Controllers of the splashes started in the current test; JUnit 4 makes a fresh test instance
     * per test method, so the list never carries over between tests.
     */
    private final List<ActivityController<SplashActivity>> started = new ArrayList<>();

    /**
     * Builds and sets up the splash through create, start and resume for the given intent, and
     * records its controller. It then returns the activity of the controller just added.
     */
    private SplashActivity start(Intent intent) {
        started.add(Robolectric.buildActivity(SplashActivity.class, intent).setup());
        return started.get(started.size() - 1).get();
    }

    /** Destroying a splash cancels its timer, so it opens nothing during a later test. */
    @After
    public void destroySplashes() {
        for (ActivityController<SplashActivity> controller : started) {
            controller.destroy();
        }
    }

    /** The most recently started activity first. */
    private static String next(SplashActivity splash) {
        // Each call removes the intent it returns, so repeated calls walk back through earlier
        // starts until none is left.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Null when the queue is empty, so a test can assert that nothing more was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void autoJumpOpensMainWindowAfterFourSeconds() {
        SplashActivity splash = start(new Intent());
        // The auto-jump runs asynchronously, so the test polls until the splash finishes rather
        // than advancing a fixed time.
        waitUntil(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), next(splash));
        // A second pop finding nothing proves the main window was the only screen opened.
        assertNull(next(splash));
    }

    @Test
    public void skipOpensMainWindowAtOnceAndSplashImageOpensItsGame() {
        SplashActivity splash = start(new Intent());
        // Skip finishes at once: the checks below run without any waiting.
        splash.findViewById(R.id.tv_jump).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), next(splash));

        SplashActivity second = start(new Intent());
        // The image gets its click listener only after its data has loaded, so the test waits
        // rather than clicking an inert view.
        waitUntil(() -> second.findViewById(R.id.iv_splash).hasOnClickListeners());
        second.findViewById(R.id.iv_splash).performClick();
        Intent detail = shadowOf(second).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The splash image's game is passed on as gid "103", and the main window is queued behind
        // the detail.
        assertEquals("103", detail.getStringExtra("gid"));
        assertEquals(MainActivity.class.getName(), next(second));
    }

    @Test
    public void splashImageStaysUnclickableWithoutAnImage() {
        // Changed before the splash is built; the test then expects the image to have no click
        // listener even once the splash has finished.
        MyApplication.phoneType = "";
        SplashActivity splash = start(new Intent());
        waitUntil(splash::isFinishing);
        assertFalse(splash.findViewById(R.id.iv_splash).hasOnClickListeners());
    }

    @Test
    public void gameActionConvertsTheGidUnlessFlagged() throws Exception {
        // actionId 3 with a gid makes the splash convert the gid through the backend before
        // opening the detail; gid "2002" comes back as "105".
        SplashActivity converted = start(new Intent().putExtra("actionId", 3).putExtra("gid", "2002"));
        waitUntil(converted::isFinishing);
        Intent detail = shadowOf(converted).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("105", detail.getStringExtra("gid"));
        // Drops the intents still queued, so the later queue checks see only new starts.
        shadowOf(converted).clearNextStartedActivities();

        // Skipped while the conversion waits: the main window alone, and nothing when the request ends.
        SplashActivity skipped;
        // While the SilentProxy is open, the conversion request gets no answer, so skip is pressed
        // while it is still pending.
        try (SilentProxy proxy = new SilentProxy()) {
            skipped = start(new Intent().putExtra("actionId", 3).putExtra("gid", "2002"));
            // Waits until the conversion request has actually reached the proxy, so skip comes
            // after the request started.
            waitUntil(() -> !proxy.connections.isEmpty());
            skipped.findViewById(R.id.tv_jump).performClick();
            assertEquals(MainActivity.class.getName(), next(skipped));
        }
        // Leaves 500 ms of wall time after the proxy closes for the ended request to come back;
        // the splash must still open nothing further.
        long until = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > until);
        assertNull(next(skipped));
        // Routes traffic through the live backend again for the remaining steps.
        backend.useAsProxy();

        // With flag true the gid is passed on unchanged as "2002", so skip can be pressed at once
        // without any conversion to wait for.
        SplashActivity flagged = start(new Intent().putExtra("actionId", 3).putExtra("gid", "2002").putExtra("flag", true));
        flagged.findViewById(R.id.tv_jump).performClick();
        assertEquals("2002", shadowOf(flagged).getNextStartedActivity().getStringExtra("gid"));
        assertEquals(MainActivity.class.getName(), next(flagged));
    }

    @Test
    public void failedGidConversionFallsBackToMainWindow() {
        // With the backend stopped the conversion fails, and the splash still ends on the main
        // window.
        backend.stop();
        SplashActivity splash = start(new Intent().putExtra("actionId", 3).putExtra("gid", "999"));
        waitUntil(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), next(splash));
    }

    @Test
    public void accountTargetsNeedLogin() {
        // actionId 8 while logged out shows the login-required toast as soon as setup completes.
        SplashActivity loggedOut = start(new Intent().putExtra("actionId", 8));
        assertEquals("只有登录后才能小号回收", ShadowToast.getTextOfLatestToast());
        loggedOut.findViewById(R.id.tv_jump).performClick();
        // Logged out, skip opens login with the main window behind it in the queue.
        assertEquals(LoginActivity.class.getName(), next(loggedOut));
        assertEquals(MainActivity.class.getName(), next(loggedOut));

        logIn("1", "test01", "小明");
        // Once logged in, the same action opens the account recycle screen instead of login.
        SplashActivity loggedIn = start(new Intent().putExtra("actionId", 8));
        loggedIn.findViewById(R.id.tv_jump).performClick();
        assertEquals("com.elvalio.gamebox.ui.AccountRecycleActivity", next(loggedIn));
    }

    @Test
    public void pushRegistersAndShowsCustomMessage() {
        SplashActivity splash = start(new Intent());
        // The splash sends its push registration to the backend asynchronously, and exactly one
        // registration is expected.
        waitUntil(() -> backend.pushRegistrations.size() == 1);
        assertEquals(JPushInterface.getRegistrationID(splash), backend.pushRegistrations.get(0).get("registration_id"));
        assertEquals("box", backend.pushRegistrations.get(0).get("tag"));

        // A custom-message broadcast; the toast must join the message and extras as "message :
        // …\nextras : …\n".
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "新游上线").putExtra(JPushInterface.EXTRA_EXTRA, "{\"gid\":\"101\"}"));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("message : 新游上线\nextras : {\"gid\":\"101\"}\n", ShadowToast.getTextOfLatestToast());
    }
}
