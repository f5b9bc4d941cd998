/*
 * Exercises the task screens: the TaskActivity menu that routes to each task screen, and the
 * TaskClassifyActivity lists loaded from the backend for each taskType. Row lookups go through
 * row, which waits for the adapter to hold the position, scrolls to it and waits for its view
 * holder. This lets a test click or read any row regardless of what is on screen. Tests log in
 * first, and the claim test reads the backend's gold field to check the server side of a claim.
 */
package com.elvalio.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elvalio.gamebox.ui.TaskActivity;
import com.elvalio.gamebox.ui.TaskClassifyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TaskTest extends AppTestBase {

    /**
     * Opens a task list for the taskType extra; the menu test shows daily as 1 and novice as 2.
     */
    private static TaskClassifyActivity list(int type) {
        return Robolectric.buildActivity(TaskClassifyActivity.class,
                new Intent().putExtra("taskType", type)).setup().get();
    }

    private static TextView row(TaskClassifyActivity activity, int position, int viewId) {
        RecyclerView rv = activity.findViewById(R.id.rv_task);
        // Both waits are needed: the list fills asynchronously, and a holder scrolled to exists
        // only after the next layout pass.
        waitUntil(() -> rv.getAdapter().getItemCount() > position);
        rv.scrollToPosition(position);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    private static TextView button(TaskClassifyActivity activity, int position) {
        return row(activity, position, R.id.task_btn);
    }

    private static TextView reward(TaskClassifyActivity activity, int position) {
        return row(activity, position, R.id.task_reward);
    }

    /**
     * Reads the item count without waiting, for use inside waitUntil conditions.
     */
    private static int count(TaskClassifyActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv_task)).getAdapter().getItemCount();
    }

    @Test
    public void menuOpensEachTaskScreen() {
        TaskActivity menu = Robolectric.buildActivity(TaskActivity.class).setup().get();
        menu.findViewById(R.id.cl_daily).performClick();
        Intent daily = shadowOf(menu).getNextStartedActivity();
        assertEquals(TaskClassifyActivity.class.getName(), daily.getComponent().getClassName());
        assertEquals(1, daily.getIntExtra("taskType", 0));
        menu.findViewById(R.id.cl_new).performClick();
        assertEquals(2, shadowOf(menu).getNextStartedActivity().getIntExtra("taskType", 0));
        menu.findViewById(R.id.cl_game).performClick();
        assertEquals("com.elvalio.gamebox.ui.TaskTryActivity", shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.cl_sign).performClick();
        assertEquals("com.elvalio.gamebox.ui.QianDaoActivity", shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.nav_back).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void claimingARewardMarksItDoneAndRaisesGold() {
        logIn("1", "test01", "小明");
        TaskClassifyActivity daily = list(1);
        // The daily list holds three tasks: one claimable, one in progress and one done.
        waitUntil(() -> count(daily) == 3);
        assertEquals("领取奖励", button(daily, 0).getText().toString());
        assertEquals("+10金币", reward(daily, 0).getText().toString());
        assertEquals("进行中", button(daily, 1).getText().toString());
        assertEquals("已完成", button(daily, 2).getText().toString());
        // A done row's button is not left in the selected state.
        assertFalse(button(daily, 2).isSelected());

        // The label turns to done only after the backend replies; gold rises by the 10 shown in
        // the reward, from 300 to 310.
        button(daily, 0).performClick();
        waitUntil(() -> "已完成".equals(button(daily, 0).getText().toString()));
        assertEquals("领取成功，获得10金币", ShadowToast.getTextOfLatestToast());
        assertEquals("310", backend.userField("test01", "gold"));
        assertEquals("+10金币", reward(daily, 0).getText().toString());

        // A repeat claim shows the no-repeat toast without any waiting, and gold stays at 310.
        button(daily, 0).performClick();
        assertEquals("请不要重复领取任务奖励", ShadowToast.getTextOfLatestToast());
        assertEquals("310", backend.userField("test01", "gold"));
    }

    @Test
    public void tasksInProgressOpenTheirScreenOrTheDetail() {
        logIn("1", "test01", "小明");
        TaskClassifyActivity novice = list(2);
        waitUntil(() -> count(novice) == 3);
        button(novice, 0).performClick();
        waitUntil(() -> "已完成".equals(button(novice, 0).getText().toString()));
        // In-progress tasks open a screen tied to the task: the safety screen here, and the invite
        // screen for daily row 1 below.
        button(novice, 1).performClick();
        assertEquals("com.elvalio.gamebox.ui.SafeActivity", shadowOf(novice).getNextStartedActivity().getComponent().getClassName());

        TaskClassifyActivity daily = list(1);
        waitUntil(() -> count(daily) == 3);
        button(daily, 1).performClick();
        assertEquals("com.elvalio.gamebox.ui.InviteActivity", shadowOf(daily).getNextStartedActivity().getComponent().getClassName());

        // Novice row 2 opens a dialog showing the task content instead of a screen, and cancel
        // dismisses it.
        button(novice, 2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("任意金额充值一次", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unknownTaskTypeGivesAnEmptyList() {
        logIn("1", "test01", "小明");
        TaskClassifyActivity unknown = list(7);
        waitUntil(() -> true);
        // taskType 7 matches no list, so the adapter stays empty.
        assertEquals(0, count(unknown));
    }
}
