/*
 * Shows the user's profile page, with nickname, username, avatar, VIP badge, experience coin and
 * gold balances, fan and follow counts and an unread-message dot, and opens other screens when its
 * entries are tapped. onCreateView inflates the layout, binds the views, registers with EventBus
 * and builds the Glide options. onStart fetches balances and sets a default avatar and nickname,
 * then onResume fills the rest from the static MyApplication fields and starts the VIP and
 * fan-count requests, or resets every value when not logged in. Results from background work come
 * back through AsyncTask.onPostExecute and an OkHttp callback and are written straight into the
 * bound views.
 */
package com.elvalio.gamebox.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elvalio.gamebox.R;
import com.elvalio.gamebox.domain.CheckPtbResult;
import com.elvalio.gamebox.domain.MessageReadBean;
import com.elvalio.gamebox.domain.VIPResult;
import com.elvalio.gamebox.network.GetDataImpl;
import com.elvalio.gamebox.network.NetWork;
import com.elvalio.gamebox.network.OkHttpClientManager;
import com.elvalio.gamebox.ui.AccountRecycleActivity;
import com.elvalio.gamebox.ui.Activity_flzy;
import com.elvalio.gamebox.ui.BillActivity;
import com.elvalio.gamebox.ui.CoinExchangeActivity;
import com.elvalio.gamebox.ui.ComplaintActivity;
import com.elvalio.gamebox.ui.EventActivity;
import com.elvalio.gamebox.ui.GameDownloadActivity;
import com.elvalio.gamebox.ui.InviteActivity;
import com.elvalio.gamebox.ui.LoginActivity;
import com.elvalio.gamebox.ui.MallActivity;
import com.elvalio.gamebox.ui.MessageActivity;
import com.elvalio.gamebox.ui.MyCouponRecordActivity;
import com.elvalio.gamebox.ui.MyGameActivity;
import com.elvalio.gamebox.ui.MyGiftActivity;
import com.elvalio.gamebox.ui.PtbActivity;
import com.elvalio.gamebox.ui.RebateActivity;
import com.elvalio.gamebox.ui.SafeActivity;
import com.elvalio.gamebox.ui.ServiceActivity;
import com.elvalio.gamebox.ui.SettingActivity;
import com.elvalio.gamebox.ui.TaskActivity;
import com.elvalio.gamebox.ui.TaskTryActivity;
import com.elvalio.gamebox.ui.TopicActivity;
import com.elvalio.gamebox.ui.VIPActivity;
import com.elvalio.gamebox.ui.post.FansFastActivity;
import com.elvalio.gamebox.ui.post.MyResult;
import com.elvalio.gamebox.ui.post.PostActivity;
import com.elvalio.gamebox.util.LogUtils;
import com.elvalio.gamebox.util.MyApplication;
import com.elvalio.gamebox.util.Util;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Set in onStart and again in onResume: from role, from username, or to the login prompt when
     * logged out.
     */
    private TextView tvNickName;

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragment_view = inflater.inflate(R.layout.fragment_user,container,false);
        initView();
        // Registered when the view is created, after its views are bound so that a sticky event
        // delivered at once finds ivPoint, and unregistered in onDestroyView, so getData keeps
        // receiving MessageReadBean events for as long as the view exists and a view made again
        // registers again.
        EventBus.getDefault().register(this);
        // Both the placeholder and the error image are user_logo, so a missing or failing avatar
        // URL still shows the default round logo. It must exist before onStart and onResume, which
        // apply it to every Glide load.
        requestOptions = new RequestOptions()
                .placeholder(R.mipmap.user_logo) // 设置加载同时显示的占位图
                .error(R.mipmap.user_logo) // 设置加载失败时显示的错误图
                .circleCrop();
        return fragment_view;
    }

    private TextView tvUsername;

    private ImageView userIvIcon;

    private ImageView ivVip;
    /**
     * tvCoin shows the gold balance and tvPtb the experience coin balance. Both are filled by
     * getPtb and reset to "0" in the logged-out branch of onResume.
     */
    private TextView tvCoin,tvPtb;
    private TextView tvFansNum,tvCareNum;
    /**
     * Unread-message dot, switched only by getData.
     */
    private ImageView ivPoint;

    /**
     * Needs fragment_view to be inflated first, because every lookup goes through it. Each
     * tappable entry gets this fragment as its listener, so onClick dispatches on the view id. An
     * id added here with no matching case in onClick does nothing for a logged-in user.
     */
    private void initView() {
        tvNickName = fragment_view.findViewById(R.id.nick_name_text);
        ivPoint =  fragment_view.findViewById(R.id.iv_point);
        ivVip = fragment_view.findViewById(R.id.vip_text);
        tvUsername =  fragment_view.findViewById(R.id.user_name_text);
        tvPtb =  fragment_view.findViewById(R.id.ptb_text);
        tvCoin = fragment_view.findViewById(R.id.jb_text);
        userIvIcon =  fragment_view.findViewById(R.id.user_iv_icon);
        tvFansNum = fragment_view.findViewById(R.id.tv_num_fans);
        // The number itself is tappable as well as its label (tv_fans below), and onClick sends
        // both to the same screen.
        tvFansNum.setOnClickListener(this);
        tvCareNum = fragment_view.findViewById(R.id.tv_num_care);
        tvCareNum.setOnClickListener(this);
        fragment_view.findViewById(R.id.btn_problem).setOnClickListener(this);
        fragment_view.findViewById(R.id.btn_task).setOnClickListener(this);
        fragment_view.findViewById(R.id.btn_game).setOnClickListener(this);
        fragment_view.findViewById(R.id.btn_gift).setOnClickListener(this);
        fragment_view.findViewById(R.id.btn_rebate).setOnClickListener(this);
        fragment_view.findViewById(R.id.btn_download).setOnClickListener(this);
        fragment_view.findViewById(R.id.btn_bills).setOnClickListener(this);
        fragment_view.findViewById(R.id.btn_safety).setOnClickListener(this);
        fragment_view.findViewById(R.id.btn_service).setOnClickListener(this);
        fragment_view.findViewById(R.id.btn_vip).setOnClickListener(this);
        fragment_view.findViewById(R.id.btn_transfer).setOnClickListener(this);
        fragment_view.findViewById(R.id.btn_post).setOnClickListener(this);
        fragment_view.findViewById(R.id.tv_fans).setOnClickListener(this);
        fragment_view.findViewById(R.id.tv_care).setOnClickListener(this);
        fragment_view.findViewById(R.id.btn_coupon).setOnClickListener(this);
        fragment_view.findViewById(R.id.btn_topic).setOnClickListener(this);
        fragment_view.findViewById(R.id.btn_recycle).setOnClickListener(this);
        fragment_view.findViewById(R.id.btn_invite).setOnClickListener(this);
        fragment_view.findViewById(R.id.btn_activity).setOnClickListener(this);
        fragment_view.findViewById(R.id.btn_task_try).setOnClickListener(this);
        fragment_view.findViewById(R.id.btn_mall).setOnClickListener(this);

        // The header card, the settings and message icons and the two balance areas also route
        // through onClick.
        fragment_view.findViewById(R.id.cv_user).setOnClickListener(this);
        fragment_view.findViewById(R.id.iv_setting).setOnClickListener(this);
        fragment_view.findViewById(R.id.iv_message).setOnClickListener(this);
        fragment_view.findViewById(R.id.my_ptb_parent).setOnClickListener(this);
        fragment_view.findViewById(R.id.my_jb_parent).setOnClickListener(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Balances are only fetched when logged in. When logged out, onResume shows "0" for both.
        if (MyApplication.isLogined) {
            getPtb();
        }
        //设置默认头像
        if(MyApplication.headimgurl == null || MyApplication.headimgurl.equals("")){
            userIvIcon.setImageDrawable(getResources().getDrawable(R.mipmap.user_logo));
        }
        // onResume always runs after onStart and sets tvNickName again in both of its branches, so
        // this text only shows briefly. When role is the literal "昵称", the username is shown
        // instead.
        if (MyApplication.role.equals("昵称")) {
            tvNickName.setText(MyApplication.username);
        } else {
            tvNickName.setText(MyApplication.role);
        }
    }
    /**
     * Built in onCreateView and shared by the three Glide loads in onResume.
     */
    private RequestOptions requestOptions;

    @SuppressLint({"NewApi", "SetTextI18n"})
    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.isLogined) {
            // A WeChat login with a non-empty avatar URL always shows the username as nickname.
            // Every other logged-in case shows role if it is non-empty, else username, and loads
            // headimgurl even when it is null or empty, relying on requestOptions for the fallback
            // logo.
            if (MyApplication.loginType.equals("weixin")&&MyApplication.headimgurl!= null&&!MyApplication.headimgurl.equals("")){
                tvNickName.setText(MyApplication.username);
                Glide.with(context)
                        .load(MyApplication.headimgurl)
                        .circleCrop()
                        .apply(requestOptions)  // 设置请求选项
                        .into(userIvIcon);
            }else{
                if (MyApplication.role == null || MyApplication.role.equals("")){
                    tvNickName.setText(MyApplication.username);
                }else{
                    tvNickName.setText(MyApplication.role);
                }
                Glide.with(context)
                        .load(MyApplication.headimgurl)
                        .apply(requestOptions)  // 设置请求选项
                        .circleCrop()
                        .into(userIvIcon);

            }
            //获取用户名称
            tvUsername.setText("用户名:" + MyApplication.username);
            // The username row is visible only while logged in. The logged-out branch hides it
            // with GONE.
            tvUsername.setVisibility(View.VISIBLE);

            //获取vip信息
            isVip();

            //获取粉丝和关注数
            getFans();

        } else {
            // Logged out: every field is put back to its empty state, so values shown for an
            // earlier login do not stay on screen.
            Glide.with(context)
                    .load(R.mipmap.user_logo)
                    .apply(requestOptions)  // 设置请求选项
                    .circleCrop()
                    .into(userIvIcon);
            tvNickName.setText("点击立即登录");
            tvUsername.setText("");
            tvUsername.setVisibility(View.GONE);
            tvCoin.setText("0");
            tvPtb.setText("0");
            ivVip.setVisibility(View.GONE);
            tvFansNum.setText("0");
            tvCareNum.setText("0");
        }

    }

    @Override
    public void onClick(View v) {
        // While logged out, any tap goes to LoginActivity, including the entries that would
        // otherwise use Util.skipWithLogin.
        if(!MyApplication.isLogined){
            //跳转到登陆界面
            startActivity(new Intent(context, LoginActivity.class));
        }else {
            switch (v.getId()) {
                case R.id.btn_problem://投诉建议
                    startActivity(new Intent(context, ComplaintActivity.class));
                    break;
                case R.id.btn_task://任务大厅
                    startActivity(new Intent(context, TaskActivity.class));
                    break;
                case R.id.btn_game://我的游戏
                    Util.skip(context,MyGameActivity.class);
                    break;
                case R.id.btn_gift://我的礼包
                    startActivity(new Intent(context, MyGiftActivity.class));
                    break;
                case R.id.btn_rebate://我的折扣
                    startActivity(new Intent(context, RebateActivity.class));
                    break;
                case R.id.btn_download:
                    Util.skip(context,GameDownloadActivity.class);
                    break;
                case R.id.btn_bills://账单列表
                    Util.skip(context, BillActivity.class);
                    break;
                case R.id.btn_coupon:
                    Util.skipWithLogin(context, MyCouponRecordActivity.class);
                    break;
                case R.id.btn_safety://安全中心
                // Falls through, so tapping the user card opens the same SafeActivity as the
                // safety entry.
                case R.id.cv_user://用户信息
                    startActivity(new Intent(context, SafeActivity.class));
                    break;
                case R.id.btn_service://联系客服
                    startActivity(new Intent(context, ServiceActivity.class));
                    break;
                case R.id.btn_vip://会员中心
                    startActivity(new Intent(context, VIPActivity.class));
                    break;
                case R.id.btn_transfer://福利转游
                    startActivity(new Intent(context, Activity_flzy.class));
                    break;
                case R.id.tv_fans://粉丝
                case R.id.tv_num_fans:
                    Util.skip(context,FansFastActivity.class);
                    break;
                case R.id.tv_care://关注
                case R.id.tv_num_care:
                    // Uses the same screen as fans, but the type extra TYPE_CARE selects the
                    // follow list. The fans cases pass no extra.
                    startActivity(new Intent(context, FansFastActivity.class)
                            .putExtra("type", FansFastActivity.TYPE_CARE));
                    break;
                case R.id.btn_post://帖子
                    Util.skip(context, PostActivity.class);
                    break;
                case R.id.iv_setting:
                    startActivity(new Intent(context, SettingActivity.class));
                    break;
                case R.id.iv_message:
                    // Posted as a sticky event, so EventBus keeps this "0" for subscribers that
                    // register after it is posted, such as a screen opened right after.
                    EventBus.getDefault().postSticky("0");
                    Util.skip(context,MessageActivity.class);
                    break;
                case R.id.my_ptb_parent: //体验币
                    startActivity(new Intent(context, PtbActivity.class));
                    break;
                case R.id.my_jb_parent://金币
                    startActivity(new Intent(context, CoinExchangeActivity.class));
                    break;
                case R.id.btn_invite://邀请有礼
                    Util.skipWithLogin(getContext(), InviteActivity.class);
                    break;
                case R.id.btn_activity://热门活动
                    Util.skip(getContext(), EventActivity.class);
                    break;
                case R.id.btn_task_try:
                    Util.skipWithLogin(getContext(), TaskTryActivity.class);
                    break;
                case R.id.btn_topic:
                    Util.skip(getContext(), TopicActivity.class);
                    break;
                case R.id.btn_recycle:
                    Util.skipWithLogin(getContext(), AccountRecycleActivity.class);
                    break;
                case R.id.btn_mall:
                    Util.skipWithLogin(getContext(), MallActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The lookup by MyApplication.id and username runs on a background thread, and onPostExecute
     * updates the badge on the main thread. The badge is visible only when A is "1" and
     * supermemberlevel is not "0". For example, A "1" with level "2" shows it, A "1" with level
     * "0" hides it, and A "0" or a null A hides it.
     */
    public void isVip() {
        new AsyncTask<Void, Void, VIPResult>() {
            @Override
            protected VIPResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(context).getCheckIsVip(MyApplication.id, MyApplication.username);
            }

            @SuppressLint("SetTextI18n")
            @Override
            protected void onPostExecute(VIPResult result) {
                super.onPostExecute(result);
                // A null A is treated as a failed parse and hides the badge.
                if (result.getA()!=null){
                    if (result.getA().equals("1")){
                        //是vip
                        if (result.getC().getSupermemberlevel().equals("0")){
                            //清空图片
                            ivVip.setVisibility(View.GONE);
                        }else {
                            ivVip.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //不是vip
                        ivVip.setVisibility(View.GONE);
                    }
                }else {
                    //解析失败
                    ivVip.setVisibility(View.GONE);
                }

            }
        }.execute();
    }

    /**
     * Fetches the user's info through OkHttpClientManager. onError does nothing, so on failure the
     * counts keep whatever they last showed.
     */
    private void getFans() {
        NetWork.getInstance().getMyInfo(new OkHttpClientManager.ResultCallback<MyResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(MyResult response) {
                // The counts are written only when both the response and its C part are present.
                // Otherwise the earlier values remain.
                if (response != null && response.getC() != null) {
                    tvFansNum.setText(response.getC().getFans());
                    tvCareNum.setText(response.getC().getCollect());
                }
            }
        });
    }

    // 得到体验币和金币
    public void getPtb() {
        // The balances are looked up by username in the background. Each null check below returns
        // early and leaves the previous text in place, and money and gold are set independently,
        // so one can update without the other.
        new AsyncTask<Void, Void, CheckPtbResult>() {
            @Override
            protected CheckPtbResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(context).getptbGold(MyApplication.username);
            }

            @Override
            protected void onPostExecute(CheckPtbResult result) {
                super.onPostExecute(result);
                if (result == null) {
                    return;
                }
                if (result.getC() == null) {
                    return;
                }
                if (result.getC().getMoney() != null) {
                    tvPtb.setText(result.getC().getMoney());
                }
                if (result.getC().getGold() != null) {
                    tvCoin.setText(result.getC().getGold());
                }
            }
        }.execute();

    }


    /**
     * A sticky subscriber on the main thread. At registration it receives the last posted
     * MessageReadBean, and after that it receives every new one. isRead true hides the dot, false
     * shows it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getData(MessageReadBean messageReadBean) {
        if (messageReadBean.isRead()){
            ivPoint.setVisibility(View.GONE);
        }else {
            LogUtils.e("有未读消息");
            ivPoint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Matches the register call in onCreateView. Without it EventBus would keep a reference to
        // this destroyed view and keep delivering to it.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


}
