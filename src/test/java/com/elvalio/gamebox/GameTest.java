/*
 * Drives the game-list, game-detail and question screens against each test's fresh backend. It
 * checks paging, sorting, edition and category filters, login gating for questions, and recovery
 * after a failed page load. Helpers scroll rows into view and pick popup options, and every wait
 * goes through waitUntil so that network replies and main-thread work can land.
 */
package com.elvalio.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvalio.gamebox.domain.AllGameScreenResult;
import com.elvalio.gamebox.network.HttpUrl;
import com.elvalio.gamebox.network.OkHttpClientManager;
import com.elvalio.gamebox.ui.AllGameActivity;
import com.elvalio.gamebox.ui.AnswerActivity;
import com.elvalio.gamebox.ui.GameDetailActivity;
import com.elvalio.gamebox.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameTest extends AppTestBase {

    /**
     * The found view is cast, so the id must name a TextView.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The row at a position, scrolled into view. */
    private static View row(RecyclerView rv, int position) {
        // Waiting for the count first lets a page that is still loading arrive; the second wait
        // gives the scroll a chance to lay the row out.
        waitUntil(() -> rv.getAdapter().getItemCount() > position);
        rv.scrollToPosition(position);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void choose(View anchor, int option) {
        anchor.performClick();
        // Treats the most recent popup's content as a list whose children are the options in
        // order, as HallGameSelectPopup builds it. The anchor's click must have shown that popup.
        ViewGroup options = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        options.getChildAt(option).performClick();
    }

    @Test
    public void allGamesPagesThroughAnEditionAndFiltersByCategory() {
        AllGameActivity activity = Robolectric.buildActivity(AllGameActivity.class).setup().get();
        RecyclerView types = activity.findViewById(R.id.type_list);
        RecyclerView games = activity.findViewById(R.id.game_list);
        // Without extras the screen opens on the "BT版" edition.
        assertEquals("BT版", text(activity.getWindow().getDecorView(), R.id.tv_type));
        // Reaching the tenth row pulls in the next page, after which this edition holds 13 games.
        row(games, 9);
        waitUntil(() -> games.getAdapter().getItemCount() == 13);
        assertEquals("全部游戏", text(row(types, 0), R.id.type_name));

        // Category row 1 narrows the list to 4 games, the first of them typed "角色".
        row(types, 1).performClick();
        waitUntil(() -> games.getAdapter().getItemCount() == 4);
        assertEquals("角色", text(row(games, 0), R.id.game_type));
        row(games, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default of true means this passes only when the extra is present and false.
        assertFalse(detail.getBooleanExtra("h5", true));
    }

    @Test
    public void sortAndEditionChangesReloadThePageOne() {
        // Edition "1" with category "策略" starts on a two-game list.
        AllGameActivity activity = Robolectric.buildActivity(AllGameActivity.class,
                new Intent().putExtra("edition", "1").putExtra("gametype", "策略")).setup().get();
        RecyclerView games = activity.findViewById(R.id.game_list);
        waitUntil(() -> games.getAdapter().getItemCount() == 2);
        // Scores stay hidden under the default sort and appear once option 2, "评分最高", is chosen.
        assertEquals(View.GONE, row(games, 0).findViewById(R.id.game_score).getVisibility());

        choose(activity.findViewById(R.id.tv_sort), 2);
        waitUntil(() -> row(games, 0).findViewById(R.id.game_score).getVisibility() == View.VISIBLE);
        assertEquals("评分最高", text(activity.getWindow().getDecorView(), R.id.tv_sort));
        // The "分" suffix is stripped so the scores parse, and the first score must be at least the
        // second.
        double first = Double.parseDouble(text(row(games, 0), R.id.game_score).replace("分", ""));
        double second = Double.parseDouble(text(row(games, 1), R.id.game_score).replace("分", ""));
        assertTrue(first >= second);

        // A category tapped before the new edition's categories arrive changes nothing.
        View oldCategory = row(activity.findViewById(R.id.type_list), 1);
        choose(activity.findViewById(R.id.tv_type), 2);
        oldCategory.performClick();
        // Despite that stale tap, the list must settle on the 7 games of the new edition.
        waitUntil(() -> games.getAdapter().getItemCount() == 7);
        assertEquals("H5游戏", text(activity.getWindow().getDecorView(), R.id.tv_type));
        row(games, 0).performClick();
        // The default of false makes this require an h5 extra set to true for H5 games.
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("h5", false));
    }

    @Test
    public void aSortChosenWhileTheNextPageLoadsShowsOnlyTheNewOrder() {
        AllGameActivity activity = Robolectric.buildActivity(AllGameActivity.class).setup().get();
        RecyclerView games = activity.findViewById(R.id.game_list);
        // The sort is picked while the page pulled in by this scroll is still in flight.
        row(games, 9);
        choose(activity.findViewById(R.id.tv_sort), 2);
        waitUntil(() -> games.getAdapter().getItemCount() == 13);
        List<AllGameScreenResult.ListsBean> shown = ((BaseQuickAdapter) games.getAdapter()).getData();
        Set<String> ids = new HashSet<>();
        // Unique ids and non-increasing scores across all 13 rows show that no row from the old
        // order's late page was mixed in.
        for (int i = 0; i < shown.size(); i++) {
            assertTrue(ids.add(shown.get(i).getId()));
            assertTrue(i == 0 || Double.parseDouble(shown.get(i - 1).getScoreavg()) >= Double.parseDouble(shown.get(i).getScoreavg()));
        }
    }

    private GameDetailActivity detail(String gid, boolean h5) {
        GameDetailActivity activity = Robolectric.buildActivity(GameDetailActivity.class,
                new Intent().putExtra("gid", gid).putExtra("h5", h5)).setup().get();
        // Waits until the game name has been filled in from the reply.
        waitUntil(() -> text(activity.getWindow().getDecorView(), R.id.detail_game_name).length() > 0);
        return activity;
    }

    private static AnswerActivity answers(Intent intent) {
        return Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
    }

    @Test
    public void gameDetailShowsTypesAndOpensItsQuestions() {
        GameDetailActivity activity = detail("101", false);
        View root = activity.getWindow().getDecorView();
        assertEquals("龙城霸业", text(root, R.id.detail_game_name));
        // The types get their own wait, because a shown name doesn't mean the types are shown too.
        waitUntil(() -> text(root, R.id.tv_type1).equals("角色"));
        assertEquals("安卓", text(root, R.id.tv_type2));
        activity.findViewById(R.id.gamedetail_iv_comment).performClick();
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("101", ask.getStringExtra("gid"));

        AnswerActivity answer = answers(ask);
        RecyclerView list = answer.findViewById(R.id.rv_answer);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("龙城霸业", text(answer.getWindow().getDecorView(), R.id.answer_game_name));
        // Game 101 starts with 2 questions and 4 answers in the fresh backend.
        assertEquals("2个问题，4个回答", text(answer.getWindow().getDecorView(), R.id.answer_number));
        row(list, 0).performClick();
        assertEquals("com.elvalio.gamebox.ui.AnswerDetailActivity", shadowOf(answer).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aQuestionPageThatFailedLoadsOnTheNextScroll() throws Exception {
        Map<String, String> question = new HashMap<>();
        question.put("gid", "101");
        question.put("username", "test01");
        // Nine posts plus the 2 existing questions make 11 for game 101: a full first page of 10
        // and one row on the next page.
        for (int i = 0; i < 9; i++) {
            question.put("content", "问题" + i);
            OkHttpClientManager.post(HttpUrl.send_gamedetailcomments_url, question);
        }
        detail("101", false);
        AnswerActivity answer = answers(new Intent().putExtra("gid", "101"));
        RecyclerView list = answer.findViewById(R.id.rv_answer);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // While the silent proxy is set, the next-page request made by reaching row 9 connects and
        // hangs; closing the proxy at the end of this block fails that request.
        try (SilentProxy proxy = new SilentProxy()) {
            row(list, 9);
            waitUntil(() -> !proxy.connections.isEmpty());
        }
        // With the backend back as proxy, the last row is rebound until the retried load brings in
        // the eleventh question.
        backend.useAsProxy();
        waitUntil(() -> {
            rebindLast(list);
            return list.getAdapter().getItemCount() == 11;
        });
    }

    @Test
    public void askingNeedsLoginAndText() {
        detail("102", false);
        AnswerActivity loggedOut = answers(new Intent().putExtra("gid", "102"));
        // Game 102 has no questions, so the empty view shows.
        waitUntil(() -> loggedOut.findViewById(R.id.nobody).getVisibility() == View.VISIBLE);
        loggedOut.findViewById(R.id.ask_btn).performClick();
        assertEquals("登录之后才能提问", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        logIn("2", "test02", "");
        detail("124", true);
        // The answer screen takes the H5 flag under "ish5", not under the "h5" key that the detail
        // screen uses.
        AnswerActivity h5 = answers(new Intent().putExtra("gid", "124").putExtra("ish5", true));
        waitUntil(() -> ((RecyclerView) h5.findViewById(R.id.rv_answer)).getAdapter().getItemCount() == 1);
        h5.findViewById(R.id.ask_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_send).performClick();
        // Sending blank text gets the empty-content toast and leaves the dialog open.
        waitUntil(() -> "提问内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_ask)).setText("支持手柄吗？");
        dialog.findViewById(R.id.tv_send).performClick();
        waitUntil(() -> !dialog.isShowing());
        assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
        // Game 124's one existing question plus the new one makes 2.
        assertEquals(2, backend.questionCount("124"));
    }
}
