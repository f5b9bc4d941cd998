/*
 * Covers the demo screens in the test package. These are a tab gallery kept in step with a
 * ViewPager, a prize wheel, and a download list that downloads, installs and opens games through
 * OkDownload and the package manager. The gallery checks rely on tallest, which compares the
 * chosen tab's tv1 height with every other attached tab. The download test first seeds the shadow
 * package manager with an installed, launchable package. It then walks one row through download,
 * the install permission and the install intent, and another through a failed download that is
 * offered again.
 */
package com.elvalio.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvalio.gamebox.test.TestActivity;
import com.elvalio.gamebox.test.TestDownloadListActivity;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

public class TestScreensTest extends AppTestBase {

    /**
     * True only when the holder at position exists and its tv1 is strictly taller than tv1 in
     * every other attached child; a missing holder or a tie gives false. For example, heights 40,
     * 60, 40 with position 1 give true, while 60, 60, 40 give false.
     */
    private static boolean tallest(RecyclerView tabs, int position) {
        RecyclerView.ViewHolder chosen = tabs.findViewHolderForAdapterPosition(position);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            if (chosen == null || tab != chosen.itemView && tab.findViewById(R.id.tv1).getHeight()
                    >= chosen.itemView.findViewById(R.id.tv1).getHeight()) {
                return false;
            }
        }
        return true;
    }

    /** Driven outside touch mode, the host's default: both must settle on the tab chosen. */
    @Test
    public void galleryAndPagerMoveTogether() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        RecyclerView tabs = activity.findViewById(R.id.tab);
        ViewPager pager = activity.findViewById(R.id.vp);
        // All three tabs must be attached before their offsets can be read.
        waitUntil(() -> tabs.getChildCount() == 3);
        // Scrolls the gallery by the distance between the first two tabs, so tab 1 lands where tab
        // 0 was; the pager has to follow.
        tabs.smoothScrollBy(tabs.getChildAt(1).getLeft() - tabs.getChildAt(0).getLeft(), 0);
        waitUntil(() -> pager.getCurrentItem() == 1 && tallest(tabs, 1));
        // Runs the main looper one more second so a lingering scroll or animation can settle, then
        // checks that nothing drifted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tallest(tabs, 1));

        // Now the other direction: moving the pager must raise the matching tab.
        pager.setCurrentItem(2);
        waitUntil(() -> tallest(tabs, 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tallest(tabs, 2));

        pager.setCurrentItem(0);
        waitUntil(() -> tallest(tabs, 0));
    }

    @Test
    public void prizeButtonsSpinTheWheel() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // tv2 starts a spin; the start toast comes first, and the result toast only after the
        // wheel's animation has ended.
        activity.findViewById(R.id.tv2).performClick();
        waitUntil(() -> "恭喜获得二等奖".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("开始旋转"));
        assertTrue(activity.findViewById(R.id.iv_wheel).getAnimation().hasEnded());
    }

    private static TextView button(RecyclerView rv, int position) {
        // Rows appear only after the list has loaded and been laid out, so the holder is awaited.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_progress);
    }

    @Test
    public void downloadRunsToInstallAndInstalledGamesOpen() throws Exception {
        // Marks com.example.game101 as installed and gives it a launcher activity, which is what
        // the open click on row 0 resolves to.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.game101";
        packages.installPackage(installed);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.game101";
        launcher.activityInfo.name = "com.example.game101.MainActivity";
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.example.game101"), launcher);

        TestDownloadListActivity activity = Robolectric.buildActivity(TestDownloadListActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_game);
        waitUntil(() -> rv.getAdapter().getItemCount() >= 10);
        // The installed game shows the open label; the others show the download label.
        assertEquals("打开", button(rv, 0).getText().toString());
        assertEquals("下载", button(rv, 1).getText().toString());
        button(rv, 0).performClick();
        assertEquals("com.example.game101", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

        button(rv, 1).performClick();
        // Row 1's download is done when its label turns to install; the file then holds 300 × 1024
        // = 307200 bytes.
        waitUntil(() -> "安装".equals(button(rv, 1).getText().toString()));
        File apk = new File(OkDownload.getInstance().getTask("102").progress.filePath);
        assertEquals(300 * 1024, apk.length());

        // Without the install-unknown-apps permission, the click shows a toast and opens that
        // settings screen. Once installs are allowed, the same click starts a VIEW intent for the
        // .apk with the package-archive type.
        button(rv, 1).performClick();
        assertEquals("请授予盒子安装未知来源应用的权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(activity).getNextStartedActivity().getAction());
        packages.setCanRequestPackageInstalls(true);
        button(rv, 1).performClick();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("102.apk"));

        // A download that failed (a folder stands where its file goes) is offered again and runs.
        File blocked = new File(apk.getParentFile(), "103.apk");
        // mkdirs must succeed, or the download of 103 would not be made to fail.
        assertTrue(blocked.mkdirs());
        button(rv, 2).performClick();
        // The task exists only after the click reaches OkDownload, hence the null check before
        // reading its status.
        waitUntil(() -> OkDownload.getInstance().getTask("103") != null
                && OkDownload.getInstance().getTask("103").progress.status == Progress.ERROR);
        // A next page that failed loads on the next scroll.
        try (SilentProxy proxy = new SilentProxy()) {
            // Binding the last row asks for the next page, which the silent proxy leaves
            // unanswered.
            rebindLast(rv);
            waitUntil(() -> !proxy.connections.isEmpty());
        }
        // Back on the live backend, each poll rebinds the last row to retry the page until at
        // least 20 rows are loaded.
        backend.useAsProxy();
        waitUntil(() -> {
            rebindLast(rv);
            return rv.getAdapter().getItemCount() >= 20;
        });
        rv.scrollToPosition(0);
        // After returning to the top, row 2 offers a redownload for the failed task.
        assertEquals("重新下载", button(rv, 2).getText().toString());
        // Removing the folder lets the retried download write its file and reach install.
        assertTrue(blocked.delete());
        button(rv, 2).performClick();
        waitUntil(() -> "安装".equals(button(rv, 2).getText().toString()));
    }
}
