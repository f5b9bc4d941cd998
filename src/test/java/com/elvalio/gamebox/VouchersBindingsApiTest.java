/*
 * Covers three things: the vouchers list with paging and its empty state, the generated
 * data-binding classes of several layouts, and multipart uploads through the Retrofit API against
 * the test backend. Paging is driven like the other list tests, with SilentProxy holding a page
 * request and rebindLast asking for the next page. The API calls run execute on the test thread.
 * Only the timeout case goes to its own executor, so the test can bound its wait at 20 s.
 */
package com.elvalio.gamebox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvalio.gamebox.databinding.ActivityGameDetailBinding;
import com.elvalio.gamebox.databinding.ActivityPtb2GoldBinding;
import com.elvalio.gamebox.databinding.ActivityTestBinding;
import com.elvalio.gamebox.databinding.ActivityTestDownloadListBinding;
import com.elvalio.gamebox.databinding.ActivityVipBinding;
import com.elvalio.gamebox.databinding.ItemTaskBinding;
import com.elvalio.gamebox.domain.GameDetail;
import com.elvalio.gamebox.domain.TaskResult;
import com.elvalio.gamebox.network.API;
import com.elvalio.gamebox.ui.MallActivity;
import com.elvalio.gamebox.ui.VouchersActivity;
import com.elvalio.gamebox.ui.post.MyResult;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class VouchersBindingsApiTest extends AppTestBase {

    private static VouchersActivity vouchers() {
        return Robolectric.buildActivity(VouchersActivity.class).setup().get();
    }

    @Test
    public void voucherRecordPagesOrShowsTheEmptyText() throws Exception {
        logIn("1", "test01", "小明");
        VouchersActivity activity = vouchers();
        RecyclerView rv = activity.findViewById(R.id.rv_vouchers);
        // First page: ten vouchers, and the empty view is hidden.
        waitUntil(() -> rv.getAdapter().getItemCount() == 10 && rv.getChildCount() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
        assertEquals("¥5", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        // Page 2 is asked for once while its reply is on its way, and again after it failed.
        try (SilentProxy proxy = new SilentProxy()) {
            // Scrolling to the last row asks for page 2, which the proxy holds unanswered.
            rv.scrollToPosition(9);
            waitUntil(() -> proxy.connections.size() == 1);
            // Rebinding the last row while that request is still open must not send a second one;
            // 500 ms later there is still just one connection.
            rebindLast(rv);
            long until = System.currentTimeMillis() + 500;
            waitUntil(() -> System.currentTimeMillis() > until);
            assertEquals(1, proxy.connections.size());
        }
        backend.useAsProxy();
        // Each poll rebinds the last row so the failed page is asked for again, until two more
        // vouchers make 12.
        waitUntil(() -> {
            rebindLast(rv);
            return rv.getAdapter().getItemCount() == 12;
        });
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());

        logIn("2", "test02", "");
        // User 2 has no vouchers, so the empty view shows and the adapter holds nothing.
        VouchersActivity none = vouchers();
        waitUntil(() -> true);
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty).getVisibility());
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.rv_vouchers)).getAdapter().getItemCount());
    }

    @Test
    public void everyBindingBindsItsLayout() {
        // The inflater comes from a set-up activity, so the layouts inflate in an activity
        // context.
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(MallActivity.class).setup().get());
        Gson gson = new Gson();
        ActivityPtb2GoldBinding ptb = ActivityPtb2GoldBinding.inflate(inflater);
        // login, gold and money from the JSON bind to the three text views after
        // executePendingBindings.
        ptb.setData(gson.fromJson("{\"money\":\"120\",\"gold\":\"300\",\"uinfo\":{\"login\":\"test01\"}}", MyResult.CBean.class));
        ptb.executePendingBindings();
        assertEquals("test01", ptb.tvCountContent.getText().toString());
        assertEquals("300", ptb.tvGoldcoinContent.getText().toString());
        assertEquals("120", ptb.tvPtbContent.getText().toString());
        // The amount typed into etPtb appears in the third child of rlExchangeGoldcoin once
        // pending bindings run.
        ptb.etPtb.setText("50");
        ptb.executePendingBindings();
        assertEquals("50", ((TextView) ptb.rlExchangeGoldcoin.getChildAt(2)).getText().toString());

        assertNotNull(ActivityTestDownloadListBinding.inflate(inflater).rv);

        // Inflating through DataBindingUtil with the layout id must yield the same generated
        // binding class.
        ActivityGameDetailBinding detail = DataBindingUtil.inflate(inflater, R.layout.activity_game_detail, null, false);
        detail.setGame(gson.fromJson("{\"gametype1\":\"角色\",\"gametype2\":\"安卓\"}", GameDetail.CBean.class));
        detail.executePendingBindings();
        assertEquals("角色", detail.tvType1.getText().toString());
        assertEquals("安卓", detail.tvType2.getText().toString());

        ItemTaskBinding task = DataBindingUtil.inflate(inflater, R.layout.item_task, null, false);
        task.setData(gson.fromJson("{\"title\":\"每日签到\",\"content\":\"签到一次\"}", TaskResult.CBean.class));
        task.executePendingBindings();
        assertEquals("每日签到", task.taskName.getText().toString());
        assertEquals("签到一次", task.taskDescribe.getText().toString());

        ActivityVipBinding vip = DataBindingUtil.inflate(inflater, R.layout.activity_vip, null, false);
        // Layouts bound without data still expose their views and keep their static text.
        assertNotNull(vip.navigation);
        assertEquals("立即开通", vip.tvPay.getText().toString());
        ActivityTestBinding test = DataBindingUtil.inflate(inflater, R.layout.activity_test, null, false);
        assertEquals("一等奖", test.tv1.getText().toString());
        assertNotNull(test.vp);
    }

    private static RequestBody text(String value) {
        // A plain-text part for multipart calls.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Test
    public void uploadsReachTheServerAndSubmissionsNeedTheirFile() throws Exception {
        // A short byte array as file content; the backend must store exactly these bytes.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "shot.png",
                RequestBody.create(MediaType.parse("image/png"), png));
        // The reply is read as a raw string; success shows as a field a of "1" and a stored path
        // under /uploads/1/.
        String reply = API.Retrofit().uploadImage(file).execute().body();
        assertTrue(reply, reply.contains("\"a\":\"1\"") && reply.contains("/uploads/1/shot.png"));
        assertArrayEquals(png, backend.uploads.get("/uploads/1/shot.png"));

        // The complaint sends its text fields and the file in one multipart request; the backend
        // records the description and the api it was sent to.
        String complaint = API.Retrofit().SubitComPlaint("Pixel", "闪退", "qq123", "bug", "龙城霸业", "test01",
                new MultipartBody.Part[]{file}).execute().body();
        assertTrue(complaint, complaint.contains("\"a\":\"1\""));
        assertEquals("闪退", backend.submissions.get(1).get("description"));
        assertEquals("Userexpand/submitproblem", backend.submissions.get(1).get("api"));

        // The post-picture call with no file parts answers a of "0", and the backend holds two
        // submissions. The complaint's file was stored as upload 2 with the same bytes.
        String avatar = API.Retrofit().uploadPostPic(text("1"), new MultipartBody.Part[0]).execute().body();
        assertTrue(avatar, avatar.contains("\"a\":\"0\""));
        assertEquals(2, backend.submissions.size());
        assertArrayEquals(png, backend.uploads.get("/uploads/2/shot.png"));

        // A server that stops answering fails the upload after its 10 s timeout.
        try (SilentProxy proxy = new SilentProxy()) {
            // Runs on its own thread so the test can bound the wait; the call must fail by itself
            // with a socket timeout.
            Future<?> upload = Executors.newSingleThreadExecutor().submit(() -> API.Retrofit().uploadImage(file).execute());
            // get wraps the call's failure in an ExecutionException, whose cause is checked next.
            ExecutionException failed = assertThrows(ExecutionException.class, () -> upload.get(20, TimeUnit.SECONDS));
            assertTrue(failed.getCause() instanceof SocketTimeoutException);
        }
    }
}
