/*
 * Queued POST calls, one per server action, each giving OkHttpClientManager.postAsyn a URL from
 * HttpUrl, form fields and a typed callback that is answered on the main thread. Many calls read
 * the user's id or username from MyApplication at call time; a null there is sent as an empty
 * field. params builds the ordered field map that GetDataImpl also uses. The single instance holds
 * no state.
 */
package com.elvalio.gamebox.network;

import com.elvalio.gamebox.domain.ABCResult;
import com.elvalio.gamebox.domain.AllGameScreenResult;
import com.elvalio.gamebox.domain.CommentsResult;
import com.elvalio.gamebox.domain.GameDetail;
import com.elvalio.gamebox.domain.GameTpeAllResult;
import com.elvalio.gamebox.domain.ImgResult;
import com.elvalio.gamebox.domain.TaskResult;
import com.elvalio.gamebox.domain.VoucherResult;
import com.elvalio.gamebox.ui.VIPActivity;
import com.elvalio.gamebox.ui.post.MyResult;
import com.elvalio.gamebox.util.MyApplication;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 异步网络请求
 */
public class NetWork {
    private static final NetWork instance = new NetWork();

    public static NetWork getInstance() {
        return instance;
    }

    /** Form parameters from key, value pairs. */
    static Map<String, String> params(String... keysAndValues) {
        Map<String, String> map = new LinkedHashMap<>();
        // Keys sit at even indexes, each followed by its value; for example,
        // params("gid","7","username","u") gives {gid=7, username=u}. An odd count throws
        // ArrayIndexOutOfBoundsException at the last key. A repeated key keeps its first position
        // but takes the last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public void getJpushUrl(String registrationId, String platform, String username, String tag,
                            OkHttpClientManager.ResultCallback<String> callback) {
        // The callback type is String, so postAsyn passes the reply text on without parsing it.
        OkHttpClientManager.postAsyn(HttpUrl.get_jpush_url, callback, params("registration_id", registrationId,
                "platform", platform, "username", username, "tag", tag));
    }

    public void getChangeGid(String gid, OkHttpClientManager.ResultCallback<ABCResult> callback) {
        OkHttpClientManager.postAsyn(HttpUrl.GET_CHANGE_GID, callback, params("gid", gid));
    }

    public void requestImg(String phoneType, OkHttpClientManager.ResultCallback<ImgResult> callback) {
        OkHttpClientManager.postAsyn(HttpUrl.get_img, callback, params("phoneType", phoneType));
    }

    public void getNewsUnread(OkHttpClientManager.ResultCallback<ABCResult> callback) {
        OkHttpClientManager.postAsyn(HttpUrl.get_news_unread, callback, params("username", MyApplication.username));
    }

    public void login(String username, String password, OkHttpClientManager.ResultCallback<String> callback) {
        // Also sends the device imei and appId from MyApplication. The reply arrives as raw text
        // for the caller to parse.
        OkHttpClientManager.postAsyn(HttpUrl.login_url, callback, params("username", username, "password", password,
                "imei", MyApplication.imei, "appid", MyApplication.appId));
    }

    public void getMyInfo(OkHttpClientManager.ResultCallback<MyResult> callback) {
        // Sends the stored id as uid together with the username.
        OkHttpClientManager.postAsyn(HttpUrl.get_information_my, callback, params("uid", MyApplication.id,
                "username", MyApplication.username));
    }

    public void getVouchersResult(String pagecode, OkHttpClientManager.ResultCallback<VoucherResult> callback) {
        // pagecode is sent as given; VoucherResult's now_page and total_page tell the caller where
        // paging stands.
        OkHttpClientManager.postAsyn(HttpUrl.get_vouchers_url, callback, params("username", MyApplication.username,
                "pagecode", pagecode));
    }

    /** 1 daily, 2 novice, 3 achievement tasks. */
    public void requestTaskList(int type, OkHttpClientManager.ResultCallback<TaskResult> callback) {
        // Any type other than 2 or 3, including 0 or a negative, falls back to the daily list; for
        // example, type 5 requests GET_DAILY_TASK.
        String url = type == 2 ? HttpUrl.GET_NOVICE_TASK : type == 3 ? HttpUrl.GET_MEDAL_TASK : HttpUrl.GET_DAILY_TASK;
        OkHttpClientManager.postAsyn(url, callback, params("username", MyApplication.username));
    }

    public void getGameTypeAll(OkHttpClientManager.ResultCallback<GameTpeAllResult> callback, String edition) {
        OkHttpClientManager.postAsyn(HttpUrl.Game_Type_All, callback, params("edition", edition));
    }

    public void getAllGameData(String edition, String pagecode, String rank, String gametype,
                               OkHttpClientManager.ResultCallback<AllGameScreenResult> callback) {
        OkHttpClientManager.postAsyn(HttpUrl.All_Get_Game, callback, params("edition", edition, "pagecode", pagecode,
                "rank", rank, "gametype", gametype));
    }

    public void getGameDetail(boolean isH5, String gid, OkHttpClientManager.ResultCallback<GameDetail> callback) {
        // isH5 only picks the endpoint; both send the same fields and parse into GameDetail.
        OkHttpClientManager.postAsyn(isH5 ? HttpUrl.get_h5_gamedetail_url : HttpUrl.get_gamedetail_url, callback,
                params("gid", gid, "username", MyApplication.username));
    }

    public void requestAskList(boolean isH5, String gid, int pagecode, OkHttpClientManager.ResultCallback<CommentsResult> callback) {
        // pagecode goes out as text, so 2 is sent as "2".
        OkHttpClientManager.postAsyn(isH5 ? HttpUrl.get_answer_comment : HttpUrl.get_gamedetailcomments_url, callback,
                params("gid", gid, "pagecode", String.valueOf(pagecode)));
    }

    public void sendAsk(boolean isH5, String gid, String content, OkHttpClientManager.ResultCallback<ABCResult> callback) {
        // Picks the endpoint from isH5 the same way requestAskList does.
        OkHttpClientManager.postAsyn(isH5 ? HttpUrl.send_h5gamedetailcomment_url : HttpUrl.send_gamedetailcomments_url,
                callback, params("gid", gid, "username", MyApplication.username, "content", content));
    }

    public void getVipPriceList(OkHttpClientManager.ResultCallback<List<VIPActivity.VipPrice>> callback) {
        // When the callback is an anonymous subclass that names List<VipPrice>, ResultCallback
        // records that full generic type. Gson then builds VipPrice objects instead of plain maps.
        OkHttpClientManager.postAsyn(HttpUrl.GET_VIP_PRICE, callback, params("username", MyApplication.username));
    }
}
