/*
 * Tests the VIP purchase screen: its price rows, selection, membership status, payment through the
 * pay dialog, and the members-only daily voucher. open waits until all five price rows have
 * holders, so the helpers can read any row without scrolling. pay opens the pay dialog and clicks
 * the given payment way. The @After hook passes false to PayTask.answerPaidForTest, so a paid
 * answer set by one test does not carry into the next.
 */
package com.elvalio.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.elvalio.gamebox.ui.VIPActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VipTest extends AppTestBase {

    private static VIPActivity open() {
        VIPActivity activity = Robolectric.buildActivity(VIPActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Waits for all five rows and for row 4's holder, the last one, before any helper reads a
        // row.
        waitUntil(() -> rv.getAdapter().getItemCount() == 5 && rv.findViewHolderForAdapterPosition(4) != null);
        return activity;
    }

    private static View price(VIPActivity activity, int position) {
        // Does not wait; callers rely on open having laid out all five rows.
        return ((RecyclerView) activity.findViewById(R.id.rv)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean selected(VIPActivity activity, int position) {
        return price(activity, position).findViewById(R.id.bg).isSelected();
    }

    private static void pay(VIPActivity activity, int way) {
        activity.findViewById(R.id.tv_pay).performClick();
        // The latest dialog is the pay dialog just shown, and way is the view id of the payment
        // option to click.
        ShadowDialog.getLatestDialog().findViewById(way).performClick();
    }

    @After
    public void unpaid() {
        PayTask.answerPaidForTest(false);
    }

    @Test
    public void pricesSelectionStatusAndAnUnpaidPayment() {
        logIn("1", "test01", "小明");
        VIPActivity activity = open();
        // The first price row starts selected.
        assertTrue(selected(activity, 0));
        assertEquals("季卡", ((TextView) price(activity, 1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("送10天", ((TextView) price(activity, 1).findViewById(R.id.gift_time)).getText().toString());
        assertEquals("限购1件", ((TextView) price(activity, 2).findViewById(R.id.frequency)).getText().toString());
        // The expiry date arrives with a separate reply, so it is polled.
        waitUntil(() -> ((TextView) activity.findViewById(R.id.nav_more)).getText().toString().equals("到期时间：2027-06-30"));

        RecyclerView rv = activity.findViewById(R.id.rv);
        price(activity, 1).performClick();
        // Waiting for the RecyclerView to stop animating keeps later lookups on settled holders.
        waitUntil(() -> selected(activity, 1) && !selected(activity, 0) && !rv.isAnimating());
        price(activity, 3).performClick();
        waitUntil(() -> selected(activity, 3) && !selected(activity, 1) && !rv.isAnimating());
        for (int position : new int[]{1, 2}) {
            assertEquals(View.VISIBLE, price(activity, position).findViewById(R.id.gift_time).getVisibility());
        }
        for (int position : new int[]{3, 4}) {
            assertEquals(View.VISIBLE, price(activity, position).findViewById(R.id.charge_time).getVisibility());
        }
        // Row 4 is outside its sale period: the click shows a toast and leaves the row unselected.
        price(activity, 4).performClick();
        assertEquals("活动尚未开始或已结束", ShadowToast.getTextOfLatestToast());
        assertFalse(selected(activity, 4));

        pay(activity, R.id.tv_alipay);
        // With the default unpaid answer, Alipay reports failure, and the order the backend
        // recorded stays unpaid.
        waitUntil(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("限时周卡", backend.orders.get(0).get("productname"));
        assertEquals("unpaid", backend.orders.get(0).get("status"));

        // WeChat also records an order, two in all, before failing because WeChat is not
        // installed.
        pay(activity, R.id.tv_wechat);
        waitUntil(() -> "请安装微信后在进行授权登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, backend.orders.size());
    }

    @Test
    public void paidOnlyWhenTheTestSetsTheStandIn() {
        logIn("1", "test01", "小明");
        // Set before the payment, so the Alipay flow is answered as paid.
        PayTask.answerPaidForTest(true);
        VIPActivity activity = open();
        pay(activity, R.id.tv_alipay);
        waitUntil(() -> "支付成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void dailyRewardForMembersOnly() {
        logIn("1", "test01", "小明");
        VIPActivity member = open();
        member.findViewById(R.id.iv_gain).performClick();
        waitUntil(() -> "领取成功，获得5元代金券".equals(ShadowToast.getTextOfLatestToast()));
        // A second claim on the same day is refused.
        member.findViewById(R.id.iv_gain).performClick();
        waitUntil(() -> "今日已领取，请明天再来".equals(ShadowToast.getTextOfLatestToast()));

        logIn("2", "test02", "");
        // User 2 has no membership: the status reads not opened and the claim is refused.
        VIPActivity other = open();
        waitUntil(() -> ((TextView) other.findViewById(R.id.nav_more)).getText().toString().equals("暂未开通"));
        other.findViewById(R.id.iv_gain).performClick();
        waitUntil(() -> "开通会员后才能领取每日代金券".equals(ShadowToast.getTextOfLatestToast()));
        other.findViewById(R.id.tv_service).performClick();
        assertEquals("com.elvalio.gamebox.ui.ServiceActivity",
                org.robolectric.Shadows.shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }
}
