/*
 * Each call POSTs form fields built by NetWork.params and waits for the reply. Most calls go
 * through post, which gives the text from OkHttpClientManager.post to the shared Gson for the
 * requested class. vipOrder instead copies fields a, b and c by hand into a ResultCode. The Alipay
 * and WeChat VIP orders differ only in URL. The Context passed to getInstance is ignored, and one
 * shared instance serves all callers.
 */
package com.elvalio.gamebox.network;

import android.content.Context;

import com.elvalio.gamebox.domain.ABCResult;
import com.elvalio.gamebox.domain.ABResult;
import com.elvalio.gamebox.domain.CheckPtbResult;
import com.elvalio.gamebox.domain.ResultCode;
import com.elvalio.gamebox.domain.VIPResult;
import com.elvalio.gamebox.domain.VipStatus;
import com.elvalio.gamebox.util.LogUtils;
import com.elvalio.gamebox.util.MyApplication;

import org.json.JSONObject;

import java.util.Map;

/**
 * 同步网络请求，供AsyncTask在后台线程调用；失败时返回null
 */
public class GetDataImpl {
    private static final GetDataImpl instance = new GetDataImpl();

    public static GetDataImpl getInstance(Context context) {
        return instance;
    }

    /**
     * Network errors, non-2xx statuses thrown by OkHttpClientManager.post and JSON parse errors
     * all land here. Each is logged with the URL, so callers get the same null for every kind of
     * failure.
     */
    private <T> T post(String url, Map<String, String> params, Class<T> type) {
        try {
            return OkHttpClientManager.getInstance().getGson().fromJson(OkHttpClientManager.post(url, params), type);
        } catch (Exception e) {
            LogUtils.e(url + " failed: " + e);
            return null;
        }
    }

    public ABCResult AchieveTask(String tid, String id) {
        // Reads the username stored in MyApplication instead of taking it as a parameter.
        return post(HttpUrl.ACHIEVE_TASK, NetWork.params("username", MyApplication.username, "tid", tid, "id", id),
                ABCResult.class);
    }

    /**
     * Identical to wechatVip except for the endpoint passed to vipOrder.
     */
    public ResultCode alipayVip(String paytype, String amount, String username, String agent, String orderid,
                                String appid, String imei, String productname) {
        return vipOrder(HttpUrl.aliViPpay_url, paytype, amount, username, agent, orderid, appid, imei, productname);
    }

    public ResultCode wechatVip(String paytype, String amount, String username, String agent, String orderid,
                                String appid, String imei, String productname) {
        return vipOrder(HttpUrl.wxvippay_url, paytype, amount, username, agent, orderid, appid, imei, productname);
    }

    /** Places a VIP order; the server's a, b and c become code, msg and data. */
    private ResultCode vipOrder(String url, String paytype, String amount, String username, String agent,
                                String orderid, String appid, String imei, String productname) {
        try {
            // optString turns a missing field into an empty string, so code, msg and data are
            // never null. Only a failed request, or a reply that is not a JSON object, gives null.
            JSONObject json = new JSONObject(OkHttpClientManager.post(url, NetWork.params("paytype", paytype,
                    "amount", amount, "username", username, "agent", agent, "orderid", orderid, "appid", appid,
                    "imei", imei, "productname", productname)));
            ResultCode result = new ResultCode();
            result.code = json.optString("a");
            result.msg = json.optString("b");
            result.data = json.optString("c");
            return result;
        } catch (Exception e) {
            LogUtils.e(url + " failed: " + e);
            return null;
        }
    }

    public VipStatus getVipStatus(String username) {
        return post(HttpUrl.GET_VIP_STATUS, NetWork.params("username", username), VipStatus.class);
    }

    public ABResult getVipReward(String username) {
        return post(HttpUrl.GET_VIP_REWARD, NetWork.params("username", username), ABResult.class);
    }

    /** Never null: a failed request gives an empty result, whose a is null. */
    public VIPResult getCheckIsVip(String id, String username) {
        VIPResult result = post(HttpUrl.get_checkIsVip_url, NetWork.params("uid", id, "username", username),
                VIPResult.class);
        return result == null ? new VIPResult() : result;
    }

    public CheckPtbResult getptbGold(String username) {
        return post(HttpUrl.get_getptb_url, NetWork.params("username", username), CheckPtbResult.class);
    }
}
