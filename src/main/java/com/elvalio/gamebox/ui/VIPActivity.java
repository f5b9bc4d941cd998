/*
 * Shows purchasable VIP plans in a three-column grid, lets the user pick one and pay for it
 * through Alipay or WeChat, then shows membership status in the navigation bar. Plans come from
 * getPrice into ListAdapter, which keeps the chosen index. The pay button opens PayDialog, and
 * each payment task reads that same selection to build its server order. An Alipay order's data
 * goes to payTask, which runs the SDK off the main thread and posts the result back through
 * handler, where success triggers GetVipStatus. Status is also refreshed in every onResume, and
 * the gain icon requests a reward.
 */
package com.elvalio.gamebox.ui;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalio.gamebox.R;
import com.elvalio.gamebox.databinding.ActivityVipBinding;
import com.elvalio.gamebox.dialog.PayDialog;
import com.elvalio.gamebox.domain.ABResult;
import com.elvalio.gamebox.domain.PayResult;
import com.elvalio.gamebox.domain.ResultCode;
import com.elvalio.gamebox.domain.VipStatus;
import com.elvalio.gamebox.network.GetDataImpl;
import com.elvalio.gamebox.network.NetWork;
import com.elvalio.gamebox.network.OkHttpClientManager;
import com.elvalio.gamebox.util.APPUtil;
import com.elvalio.gamebox.util.LogUtils;
import com.elvalio.gamebox.util.MyApplication;
import com.elvalio.gamebox.util.ThreadPoolManager;
import com.elvalio.gamebox.util.Util;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class VIPActivity extends BaseDataBindingActivity<ActivityVipBinding> implements View.OnClickListener {

    /**
     * Message code that payTask puts on the Alipay result so that handler's switch can recognise
     * it; any other code is ignored.
     */
    private static final int RQF_PAY = 1000;

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the activity,
     * the main thread; this lets the worker thread in payTask hand the SDK result back for toasts
     * and UI work.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQF_PAY:
                    // msg.obj holds the Map returned by PayTask.payV2, and PayResult reads the
                    // status and result text out of it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Util.toast(mContext, "支付成功！");
                        // After a successful payment the membership status is fetched again, so
                        // the navigation bar shows the new end time.
                        new GetVipStatus().execute();
                    } else {
                        Util.toast(mContext, "支付失败！");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    // IWXAPI是第三方app和微信通信的openapi接口
    private IWXAPI WXapi;
    private ListAdapter listAdapter;
    /**
     * Defaults to the application-wide user name; initView replaces it when the launching intent
     * carries a "username" extra, and every server call here uses this value.
     */
    private String username = MyApplication.username;
    private String[] title = {"白银会员", "黄金会员", "铂金会员", "钻石会员"};


    @Override
    protected void initView() {
        Log.e("time",""+System.currentTimeMillis());
        mBinding.navigation.setFinish(this);
        mBinding.ivGain.setOnClickListener(this);
        mBinding.tvService.setOnClickListener(this);
        mBinding.tvPay.setOnClickListener(this);
        if (getIntent().getStringExtra("username") != null) {
            username = getIntent().getStringExtra("username");
        }
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(false).init();

        initPrice();
    }

    private void initPrice() {
        mBinding.rv.setLayoutManager(new GridLayoutManager(this, 3));
        listAdapter = new ListAdapter(new ArrayList<VipPrice>());
        mBinding.rv.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A start of 0 marks a plan with no sale window, which can always be chosen. Other
                // plans can be chosen only while the current time lies strictly between start and
                // end, in milliseconds; for example, with start 1000 and end 5000, a click at 5000
                // shows the not-started-or-ended toast.
                if(listAdapter.getData().get(position).getStart()==0){
                    listAdapter.setSelected(position);
                }else{
                    if(System.currentTimeMillis()>listAdapter.getData().get(position).getStart()&&System.currentTimeMillis()<listAdapter.getData().get(position).getEnd()){
                        listAdapter.setSelected(position);
                    }else{
                        Toast.makeText(mContext, "活动尚未开始或已结束", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        getPrice();
    }

    private void getPrice() {

        // onError is empty, so a failed request leaves the grid empty and shows the user nothing.
        NetWork.getInstance().getVipPriceList(new OkHttpClientManager.ResultCallback<List<VipPrice>>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(List<VipPrice> response) {
                if (response == null) {
                    return;
                }
                // Preselects the first plan with no sale window and records its index in the
                // adapter. Plans before it are marked unselected, the loop stops there, and later
                // ones keep the selected flag they were parsed with. Example: starts [t, 0, 0]
                // select index 1.
                for (int i = 0; i < response.size(); i++) {
                    if (response.get(i).getStart() == 0) {
                        response.get(i).setSelected(true);
                        listAdapter.selectedPosition = i;
                        break;
                    } else {
                        response.get(i).setSelected(false);
                    }
                }
                // setNewData replaces the adapter's list, so the selectedPosition set above refers
                // to this response.
                listAdapter.setNewData(response);
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gain:
                new GetVipReward().execute();
                break;
            case R.id.tv_service:
                Util.skip(this, ServiceActivity.class);
                break;
            case R.id.tv_pay:
                // Alipay and WechatPay read the adapter's selection again in the background rather
                // than using the value captured here.
                VipPrice selected = listAdapter.getSelected();
                new PayDialog(this)
                        .setName(selected.getName())
                        .setPrice(""+selected.getPrice())
                        .setListener(new PayDialog.OnListener() {
                            @Override
                            public void onAlipay() {
                                new Alipay().execute();
                            }

                            @Override
                            public void onWechat() {
                                new WechatPay().execute();
                            }
                        }).show();
                break;
            default:
        }
    }

    //阿里支付
    class Alipay extends AsyncTask<Void, Void, ResultCode> {
        @Override
        protected ResultCode doInBackground(Void... params) {
            // Asks the app server to create an Alipay order for the selected plan, off the main
            // thread; each attempt gets a fresh order number from getOutTradeNo.
            return GetDataImpl.getInstance(mContext).alipayVip(
                    "zfb", //充值方式：微信wx，阿里zfb
                    "" + listAdapter.getSelected().getPrice(), //充值金额
                    username, //用户名
                    APPUtil.getAgentId(mContext),//获取渠道号
                    getOutTradeNo(),//订单号
                    MyApplication.appId,//传appId
                    MyApplication.imei,
                    listAdapter.getSelected().getName()
            );
        }

        @Override
        protected void onPostExecute(ResultCode result) {
            super.onPostExecute(result);
            // A null result means the server call produced nothing; a code other than SUCCESS
            // shows the server's message instead.
            if (result == null) {
                Util.toast(mContext, "支付宝本地服务器错误！");
            } else if (SUCCESS.equals(result.code)) {
                LogUtils.e("支付宝支付服务器返回数据：：：：：" + result.data);
                try {
                    // The order data is put into a JSON object and read back before it reaches the
                    // SDK. With org.json, putting a null value removes the key, so getString then
                    // throws, and a missing data field ends in the server-error toast rather than
                    // a call to the SDK.
                    JSONObject jb = new JSONObject();
                    jb.put("PRIVATE", result.data);
                    payTask(jb.getString("PRIVATE"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Util.toast(mContext, "服务端异常请稍后重试！");
                }
            } else {
                Util.toast(mContext, result.msg);
            }
        }
    }

    /**
     * Builds an order number from "yx", the current time in milliseconds and a four-digit suffix.
     * nextInt(9999) gives 0 to 9998, the modulo maps that to 0 to 8999, and adding 1000 gives 1000
     * to 9999; for example, a draw of 9500 gives 500 and then the suffix 1500.
     */
    private String getOutTradeNo() {
        return "yx" + System.currentTimeMillis() + (1000 + new Random().nextInt(9999) % 9000);
    }

    /**
     * call alipay sdk pay. 调用支付宝支付
     */
    private void payTask(final String info) {
        try {
            // PayTask.payV2 blocks until the user finishes the Alipay flow, so it runs on a pool
            // thread; the result map is then posted to handler, which handles it on the main
            // thread.
            ThreadPoolManager.getInstance().addTask(new Runnable() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(VIPActivity.this);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(info, true);

                    Message msg = new Message();
                    msg.what = RQF_PAY;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "支付失败" + e, Toast.LENGTH_SHORT).show();
        }
    }

    // 微信支付
    class WechatPay extends AsyncTask<Void, Void, ResultCode> {

        @Override
        protected ResultCode doInBackground(Void... params) {
            // Any exception from the order request is swallowed and the task returns null, which
            // onPostExecute reports as a local server error.
            try {
                return GetDataImpl.getInstance(getApplicationContext()).wechatVip(
                        "wx", //充值方式：微信wx，阿里zfb
                        "" + listAdapter.getSelected().getPrice(), //充值金额
                        username, //用户名
                        APPUtil.getAgentId(mContext),//获取渠道号
                        getOutTradeNo(),//订单号
                        MyApplication.appId,//传appId
                        MyApplication.imei,
                        listAdapter.getSelected().getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(ResultCode result) {
            super.onPostExecute(result);
            if (result == null) {
                Util.toast(mContext, "微信本地服务器错误！");
            } else if (SUCCESS.equals(result.code)) {
                LogUtils.e("微信支付服务器返回数据：：：：：" + result.data);
                // The WeChat API object is created once and reused by later payments in this
                // activity.
                if (WXapi == null) {
                    WXapi = WXAPIFactory.createWXAPI(VIPActivity.this, "", true);
                }
                //判断没安装微信
                if (!WXapi.isWXAppInstalled()) {
                    Toast.makeText(VIPActivity.this, "请安装微信后在进行授权登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 将该app注册到微信
                WXapi.registerApp("");

                PayReq req = new PayReq();
                try {
                    // result.data must be a JSON object carrying appid, partnerid, prepayid,
                    // noncestr, timestamp, package and sign; these fields are copied one to one
                    // into the PayReq sent to WeChat.
                    JSONObject data = new JSONObject(result.data);
                    req.appId = data.getString("appid");
                    req.partnerId = data.getString("partnerid");
                    req.prepayId = data.getString("prepayid");
                    req.nonceStr = data.getString("noncestr");
                    req.timeStamp = data.getString("timestamp");
                    req.packageValue = data.getString("package");
                    req.sign = data.getString("sign");
                    req.extData = "app data"; // optional
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If sendReq returns false, a signing-failure toast is shown and the whole
                // activity closes; if it returns true, the payment continues in WeChat and nothing
                // more happens here.
                if (!WXapi.sendReq(req)) {
                    Toast.makeText(VIPActivity.this, "签名失败!", Toast.LENGTH_SHORT).show();
                    VIPActivity.this.finish();
                }
            } else {
                Toast.makeText(VIPActivity.this, result.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Fetches membership status for username in the background; it runs from onResume and after a
     * successful Alipay payment.
     */
    class GetVipStatus extends AsyncTask<Void, Void, VipStatus> {
        @Override
        protected VipStatus doInBackground(Void... voids) {
            return GetDataImpl.getInstance(mContext).getVipStatus(username);
        }

        @Override
        protected void onPostExecute(VipStatus vipStatus) {
            super.onPostExecute(vipStatus);
            // A monthcard of 1 shows the end time in the navigation bar, and any other value shows
            // not yet opened; a null status leaves the text unchanged.
            if (vipStatus != null) {
                mBinding.navigation.setMoreText(vipStatus.getMonthcard() == 1 ? "到期时间：" + vipStatus.getEndtime() : "暂未开通");
            }
        }
    }

    /**
     * Requests the VIP reward for username and toasts the text in the result's B field; a null
     * result shows nothing.
     */
    class GetVipReward extends AsyncTask<Void, Void, ABResult> {
        @Override
        protected ABResult doInBackground(Void... voids) {
            return GetDataImpl.getInstance(mContext).getVipReward(username);
        }

        @Override
        protected void onPostExecute(ABResult result) {
            super.onPostExecute(result);
            if (result != null) {
                Util.toast(mContext, result.getB());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes status on every return to this screen, which also picks up changes made while
        // WeChat or another screen was in front.
        new GetVipStatus().execute();
    }

    /**
     * Treats a value as whole when its fractional part, found by truncating to int, is below
     * 0.0000001. Example: 12.0 gives 0 and true, while 12.5 gives 0.5 and false. Used to drop the
     * decimal point from prices and per-day costs.
     */
    private boolean isWholeNumber(double data) {
        double result = data - (int) data;
        if (result - 0.0000001d < 0) {
            return true;
        }
        return false;
    }

    class ListAdapter extends BaseQuickAdapter<VipPrice, BaseViewHolder> {

        /**
         * Index into mData of the chosen plan; getSelected, setSelected and the payment tasks all
         * depend on it, and getPrice sets it directly from the outer class.
         */
        private int selectedPosition = 0;

        ListAdapter(List<VipPrice> data) {
            super(R.layout.item_vip_price, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VipPrice item) {
            // Per-day cost over paid plus bonus days, rounded to two decimals by multiplying by
            // 100, subtracting 0.5, taking the ceiling and dividing by 100. Example: price 25,
            // days 30 and days_ext 5 give 0.714…, then 71.43, 70.93, ceiling 71, so 0.71. Exact
            // halves round down: 0.125 gives 12.0 and so 0.12.
            double s = Math.ceil(((item.getPrice() / (item.getDays() + item.getDays_ext())) * 100) - 0.5) / 100;

            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_coin, "" + item.getPrice())
                    .setText(R.id.tv_time, item.getDays() + "天")
                    .setText(R.id.gift_time, "送" + item.getDays_ext() + "天")
                    .setText(R.id.money_day, s + "元/天")
                    .getView(R.id.bg).setSelected(item.isSelected());

            helper.getView(R.id.bg).setClipToOutline(true);

            // The bonus-days label is hidden with INVISIBLE, not GONE, so the cell keeps its
            // layout.
            if (item.getDays_ext() == 0) {
                helper.getView(R.id.gift_time).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.gift_time).setVisibility(View.VISIBLE);
            }
            // When the price is whole, the text set above is overwritten without a decimal part,
            // so 30.0 shows as 30.
            if (isWholeNumber(item.getPrice())) {
                helper.setText(R.id.tv_coin, "" + (int) item.getPrice());
            }
            if (isWholeNumber(s)) {
                helper.setText(R.id.money_day, ((int) s) + "元/天");
            }

            TextView time = helper.getView(R.id.charge_time);

            // The sale-time label swaps its two colours when the plan is selected.
            if (item.isSelected()) {
                time.setBackgroundColor(Color.parseColor("#D69660"));
                time.setTextColor(Color.parseColor("#ffffff"));
            } else {
                time.setBackgroundColor(Color.parseColor("#ffffff"));
                time.setTextColor(Color.parseColor("#D69660"));
            }

            // Before the sale window opens, the label shows its start time as month-day
            // hour:minute; later steps below may set the text again.
            if (System.currentTimeMillis() < item.getStart()) {
                Date date = new Date(item.getStart());
                time.setText(new SimpleDateFormat("MM-dd HH:mm").format(date) + "开始");
            }
            if (System.currentTimeMillis() > item.getEnd()) {
                time.setText("已结束");
            }

            // A frequency of 0 means no purchase limit, so the limit badge is hidden.
            if (item.getFrequency() == 0) {
                helper.getView(R.id.frequency).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.frequency).setVisibility(View.VISIBLE);
                helper.setText(R.id.frequency, "限购" + item.getFrequency() + "件");
            }

            // A start of 0 means no sale window, so the label is hidden; otherwise, once the start
            // has passed, the text is set to the end time.
            if (item.getStart() == 0) {
                time.setVisibility(View.INVISIBLE);
            } else {
                time.setVisibility(View.VISIBLE);
                if (System.currentTimeMillis() > item.getStart()) {
                    Date date = new Date(item.getEnd());
                    time.setText(new SimpleDateFormat("MM-dd HH:mm").format(date) + "结束");
                }
            }

        }


        /**
         * Clears the old selection before marking the new one, so choosing the already selected
         * plan leaves it selected; both rows are redrawn so that convert updates their highlight.
         */
        public void setSelected(int position) {

            mData.get(selectedPosition).setSelected(false);
            mData.get(position).setSelected(true);

            notifyItemChanged(selectedPosition);
            notifyItemChanged(position);

            selectedPosition = position;
        }

        /**
         * Returns the plan at selectedPosition for the pay dialog and the payment tasks.
         */
        public VipPrice getSelected() {
            return getItem(selectedPosition);
        }
    }

    /**
     * Plan entry from the price list. start and end are millisecond timestamps compared with
     * System.currentTimeMillis, with a start of 0 meaning no sale window, and isSelected is UI
     * state kept by ListAdapter.
     */
    public static class VipPrice {

        private int id;
        private String name;
        private double price;
        private int days;
        private int days_ext;
        private Object status;
        private long start;
        private long end;
        private int frequency;
        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public int getDays_ext() {
            return days_ext;
        }

        public void setDays_ext(int days_ext) {
            this.days_ext = days_ext;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public long getStart() {
            return start;
        }

        public void setStart(long start) {
            this.start = start;
        }

        public long getEnd() {
            return end;
        }

        public void setEnd(long end) {
            this.end = end;
        }

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

    }
}
