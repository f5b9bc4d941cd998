package com.elvalio.gamebox;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.elvalio.gamebox.util.MyApplication;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Starts a fresh backend stand-in for each test, as the app's HTTP proxy, with a logged-out app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(0);
        backend.useAsProxy();
        MyApplication.isLogined = false;
        MyApplication.username = "";
        MyApplication.id = "";
        MyApplication.role = "";
        MyApplication.headimgurl = "";
        MyApplication.loginType = "";
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected static void logIn(String id, String username, String nickname) {
        MyApplication.isLogined = true;
        MyApplication.id = id;
        MyApplication.username = username;
        MyApplication.role = nickname;
        MyApplication.loginType = "account";
    }

    /** Runs the main looper, its clock and frames, until the condition holds, while network and background work goes on. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Shows a list's last row and binds it again, which is how the adapter stand-in retries a load-more, like tapping its footer. */
    protected static void rebindLast(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        list.getAdapter().notifyItemChanged(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The app's proxy while open: takes connections and never answers; closing it fails the requests on it. */
    protected static final class SilentProxy implements AutoCloseable {
        private final ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        final List<Socket> connections = new CopyOnWriteArrayList<>();

        SilentProxy() throws IOException {
            System.setProperty("https.proxyPort", String.valueOf(server.getLocalPort()));
            Thread accept = new Thread(() -> {
                try {
                    while (true) {
                        connections.add(server.accept());
                    }
                } catch (IOException closed) {
                    // closed by close()
                }
            });
            accept.setDaemon(true);
            accept.start();
        }

        @Override
        public void close() throws IOException {
            server.close();
            for (Socket connection : connections) {
                connection.close();
            }
        }
    }
}
