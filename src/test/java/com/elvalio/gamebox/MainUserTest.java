/*
 * Checks the main window's two fragments, the unread dot, login with right and wrong passwords,
 * the user centre's logged-out and logged-in states, and login gating of the second video tab.
 * Login state comes from logIn, which sets MyApplication's static fields directly, while the fresh
 * backend supplies each account's numbers.
 */
package com.elvalio.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvalio.gamebox.fragment.UserFragment;
import com.elvalio.gamebox.ui.LoginActivity;
import com.elvalio.gamebox.ui.MainActivity;
import com.elvalio.gamebox.ui.TaskActivity;
import com.elvalio.gamebox.util.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MainUserTest extends AppTestBase {

    /**
     * Builds MainActivity and brings it to the resumed state with the current login state.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String nextStarted(Activity activity) {
        // Throws a NullPointerException when no activity was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mainWindowHostsBothFragmentsAndTheUnreadDotFollowsTheCount() {
        logIn("1", "test01", "小明");
        MainActivity loggedIn = main();
        View dot = loggedIn.findViewById(R.id.iv_point);
        // The unread dot for test01 appears once the count arrives.
        waitUntil(() -> dot.getVisibility() == View.VISIBLE);
        assertEquals("推荐", text(loggedIn, R.id.text1));
        // The user page's view is made again, as when a pager rebuilds it: the new dot shows the count too.
        FragmentManager fragments = loggedIn.getSupportFragmentManager();
        Fragment user = fragments.getFragments().stream().filter(f -> f instanceof UserFragment).findFirst().get();
        // Detaching and reattaching with commitNow destroys and recreates the fragment's view at
        // once, so the dot is looked up again from the new view.
        fragments.beginTransaction().detach(user).commitNow();
        fragments.beginTransaction().attach(user).commitNow();
        assertEquals(View.VISIBLE, loggedIn.findViewById(R.id.iv_point).getVisibility());

        logIn("2", "test02", "");
        MainActivity noNews = main();
        // The first window's sticky count shows until this account's own count arrives.
        waitUntil(() -> text(noNews, R.id.tv_num_fans).equals("1")
                && noNews.findViewById(R.id.iv_point).getVisibility() == View.GONE);
    }

    @Test
    public void loginWithRightAndWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("test01");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MyApplication.isLogined);

        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // A successful login closes the login screen and fills id and role from the account, with
        // role holding the nickname "小明".
        waitUntil(login::isFinishing);
        assertTrue(MyApplication.isLogined);
        assertEquals("小明", MyApplication.role);
        assertEquals("1", MyApplication.id);
    }

    @Test
    public void userCentreLoggedOutShowsDefaultsAndEveryTapOpensLogin() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // One idle step lets the logged-out defaults settle.
        waitUntil(() -> true);
        assertEquals("点击立即登录", text(main, R.id.nick_name_text));
        assertEquals("0", text(main, R.id.jb_text));
        assertEquals(View.GONE, main.findViewById(R.id.vip_text).getVisibility());
        main.findViewById(R.id.btn_vip).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main));

        logIn("2", "test02", "");
        // Pausing and resuming the same activity, without rebuilding it, is enough for the user
        // page to show the new login.
        controller.pause().resume();
        assertEquals("用户名:test02", text(main, R.id.user_name_text));
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_name_text).getVisibility());
    }

    @Test
    public void userCentreLoggedInShowsTheAccountsNumbers() {
        logIn("1", "test01", "小明");
        MainActivity main = main();
        // jb_text, the VIP badge and tv_num_care are awaited together before the remaining fields
        // are checked.
        waitUntil(() -> text(main, R.id.jb_text).equals("300")
                && main.findViewById(R.id.vip_text).getVisibility() == View.VISIBLE
                && text(main, R.id.tv_num_care).equals("2"));
        assertEquals("小明", text(main, R.id.nick_name_text));
        assertEquals("用户名:test01", text(main, R.id.user_name_text));
        assertEquals("120", text(main, R.id.ptb_text));
        assertEquals("2", text(main, R.id.tv_num_fans));
        // For a logged-in user, the task button opens TaskActivity directly.
        main.findViewById(R.id.btn_task).performClick();
        assertEquals(TaskActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void userWithoutNicknameOrVipShowsUsernameAndNoBadge() {
        logIn("2", "test02", "");
        MainActivity main = main();
        waitUntil(() -> text(main, R.id.jb_text).equals("40"));
        // An extra idle step lets any late update land before the badge is checked as hidden.
        waitUntil(() -> true);
        // With an empty nickname, the name field falls back to the username.
        assertEquals("test02", text(main, R.id.nick_name_text));
        assertEquals(View.GONE, main.findViewById(R.id.vip_text).getVisibility());
    }

    @Test
    public void secondVideoTabNeedsLogin() {
        MainActivity main = main();
        ViewPager videoPager = main.findViewById(R.id.viewPager);
        main.findViewById(R.id.text2).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main));
        // While logged out, the tab tap opens login and the pager stays on page 0.
        assertEquals(0, videoPager.getCurrentItem());

        logIn("1", "test01", "小明");
        main.findViewById(R.id.text2).performClick();
        // After logIn, the same activity switches to page 1 without being rebuilt.
        assertEquals(1, videoPager.getCurrentItem());
    }
}
