/*
 * Shows the splash screen, then opens MainActivity and sometimes a second screen chosen by the
 * actionId extra on the launching Intent. onCreate picks that second screen into actionIntent. It
 * schedules, on one Timer, a splash-image request after 1 second and the auto-jump after 4
 * seconds, tags the device for JPush and reports its registration ID to the server. The skip
 * label, a click on the loaded image, a finished gid conversion and the jump task each open
 * screens and then finish the splash. While a gid conversion is pending the auto-jump is not
 * scheduled, and the conversion callback navigates instead.
 */
package com.elvalio.gamebox.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvalio.gamebox.R;
import com.elvalio.gamebox.domain.ABCResult;
import com.elvalio.gamebox.domain.ImgResult;
import com.elvalio.gamebox.network.NetWork;
import com.elvalio.gamebox.network.OkHttpClientManager;
import com.elvalio.gamebox.receiver.AuthorizationReceiver;
import com.elvalio.gamebox.util.APPUtil;
import com.elvalio.gamebox.util.ExampleUtil;
import com.elvalio.gamebox.util.LogUtils;
import com.elvalio.gamebox.util.MyApplication;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

/**
 * 闪屏界面
 */
public class SplashActivity extends Activity {
    /**
     * Read from the launching Intent's actionId extra, 0 when absent; a value with no case in the
     * switch leaves actionIntent null, so no second screen opens.
     */
    private int actionId; //跳转编号
    /**
     * Starts as "1"; gotoGame sets it from the gid extra, and a successful image reply overwrites
     * it with that reply's field C for the image click.
     */
    private String gid = "1";
    private Timer timer;
    /**
     * Set by changeGid; read where the auto-jump is scheduled and by the skip handler.
     */
    private boolean waitingGid; //正在等待gid转换结果，不自动跳转
    /**
     * Always MainActivity; wherever both are opened it is started before actionIntent, so the
     * second screen sits above it.
     */
    private Intent startActivityIntent;
    /**
     * Second screen to open above MainActivity; null means none.
     */
    private Intent actionIntent = null;
    private TextView tv_jump;
    private ImageView imageView;
    private Context context;
    /**
     * Action that MessageReceiver listens for on the local broadcast bus; KEY_MESSAGE and
     * KEY_EXTRAS name the string extras it reads.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.elvalio.gamebox.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    private MessageReceiver mMessageReceiver;

    /**
     * 创建启动的活动
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        startActivityIntent = new Intent(this, MainActivity.class);
        actionId = getIntent().getIntExtra("actionId", 0);
        LogUtils.e("康康actionId"+actionId);
        switch (actionId) {
            case 0: //无跳转
                break;
            case 3: //跳转确定游戏详情界面
                // Fills actionIntent with the game detail screen and may start an asynchronous gid
                // conversion, which sets waitingGid before the jump task below is scheduled.
                gotoGame();
                break;
            case 4: //跳转商城
                // Cases 4, 5, 6 and 8 need a login: without one, LoginActivity becomes the second
                // screen and a toast explains why.
                if (MyApplication.isLogined)
                    actionIntent = new Intent(this, MallActivity.class);
                else {
                    actionIntent = new Intent(this, LoginActivity.class);
                    Toast.makeText(context, "只有登录后才能前往金币商城兑换商品", Toast.LENGTH_SHORT).show();
                }
                break;
            case 5: //跳转充值
                if (MyApplication.isLogined)
                    actionIntent = new Intent(this, PtbActivity.class);
                else {
                    actionIntent = new Intent(this, LoginActivity.class);
                    Toast.makeText(context, "只有登录后才能充值平台币", Toast.LENGTH_SHORT).show();
                }
                break;
            case 6: //跳转返利
                if (MyApplication.isLogined)
                    actionIntent = new Intent(this, RebateActivity.class);
                else {
                    actionIntent = new Intent(this, LoginActivity.class);
                    Toast.makeText(context, "只有登录后才能申请返利", Toast.LENGTH_SHORT).show();
                }
                break;
            case 7: //跳转活动
                actionIntent = new Intent(this, EventActivity.class);
                break;
            case 8: //跳转小号回收
                if (MyApplication.isLogined)
                    actionIntent = new Intent(this, AccountRecycleActivity.class);
                else {
                    actionIntent = new Intent(this, LoginActivity.class);
                    Toast.makeText(context, "只有登录后才能小号回收", Toast.LENGTH_SHORT).show();
                }
                break;
            case 9: //跳转领券中心
                actionIntent = new Intent(this, CouponHallActivity.class);
                break;
        }
        setContentView(R.layout.activity_splash);
        imageView = findViewById(R.id.iv_splash);
        // The splash image is requested after 1 second on the same Timer as the auto-jump, so
        // skip, the image click and onDestroy cancel it too.
        TimerTask imageTask = new TimerTask() {
            @Override
            public void run() {
                getImageUrl();
            }
        };
        // Created after the switch, so a changeGid call made from onCreate finds timer still null;
        // the auto-jump is then held back by the waitingGid check below.
        timer = new Timer();
        timer.schedule(imageTask, 1000);
        // Runs on the Timer's thread 4 seconds after onCreate unless cancelled. While
        // AuthorizationReceiver.isau is true MainActivity is not opened, but actionIntent still is
        // and the splash still finishes.
        TimerTask jumpTask = new TimerTask() {
            @Override
            public void run() {
                if (!AuthorizationReceiver.isau)//授权未在处理时进入主页面
                startActivity(startActivityIntent);
                if (actionIntent != null)
                    startActivity(actionIntent);
                finish();
            }
        };
        if (!waitingGid)
            timer.schedule(jumpTask, 4000);
        registerMessageReceiver();
        // Tags are the agent ID, the game ID from MyApplication and "box"; as a Set, equal values
        // collapse into one tag.
        Set<String> tagSet = new HashSet<String>();
        String game = MyApplication.gameId;
        // 给tag赋值
        tagSet.add(APPUtil.getAgentId(this));
        tagSet.add(game);
        tagSet.add("box");
        JPushInterface.setTags(getApplicationContext(), tagSet, (responseCode, alias, tags) -> {
            // Response code 0 means the tags were accepted; other codes are not acted on.
            if (responseCode == 0)
                LogUtils.e("设置成功");
        });
        LogUtils.e("极光推送参数=" + JPushInterface.getRegistrationID(getApplicationContext()));
        // Sends the JPush registration ID with the platform, the current username and "box"; both
        // callbacks are empty, so the reply and any failure are ignored.
        NetWork.getInstance().getJpushUrl(JPushInterface.getRegistrationID(getApplicationContext()),"android",
                MyApplication.username, "box", new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {

                    }
                });
        tv_jump = findViewById(R.id.tv_jump);
        tv_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip goes to the same targets as the auto-jump, and cancels the timer so they
                // are not opened a second time. A game whose gid is still being converted is left
                // out, as its gid is not known yet.
                startActivity(startActivityIntent);
                if (actionIntent != null && !waitingGid) {
                    startActivity(actionIntent);
                }
                timer.cancel();
                finish();
            }
        });
    }

    /**
     * 跳转游戏
     */
    private void gotoGame() {
        actionIntent = new Intent(this, GameDetailActivity.class);
        // A missing gid extra falls back to "1".
        gid = getIntent().getStringExtra("gid") == null ? "1" : getIntent().getStringExtra("gid");
        // The deal extra is an int flag: only 1 counts as true.
        boolean isDeal = getIntent().getIntExtra("deal", 0) == 1;
        actionIntent.putExtra("isDeal", isDeal);
        actionIntent.putExtra("h5", false);
        // With flag set, the gid extra is used as is; otherwise the server converts it first and
        // the detail screen opens only when that reply arrives.
        if (getIntent().getBooleanExtra("flag", false)) {
            actionIntent.putExtra("gid", gid);
        } else {
            changeGid(gid);
        }
    }

    /**
     * 转换gid后跳转游戏详情
     */
    private void changeGid(String gid) {
        // Set before the request so that onCreate does not schedule the auto-jump and the skip
        // button leaves the detail screen out.
        waitingGid = true;
        if (timer != null)
            timer.cancel();
        NetWork.getInstance().getChangeGid(gid, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // If conversion fails, MainActivity opens without the game detail screen. A user
                // who already left the splash by skip or the image gets nothing more.
                if (isFinishing())
                    return;
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onResponse(ABCResult response) {
                if (isFinishing())
                    return;
                // A null reply opens MainActivity alone.
                if (response != null) {
                    // The converted gid is in field C of the reply. MainActivity opens under the
                    // detail screen, as on the other paths.
                    actionIntent.putExtra("gid", response.getC()); //跳转游戏界面
                    startActivity(startActivityIntent);
                    startActivity(actionIntent);
                } else {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }
                finish();
            }
        });
    }

    /**
     * 请求闪屏图片
     */
    private void getImageUrl() {
        // Asks for splash data for MyApplication.phoneType; a failure or a null reply leaves the
        // image view as it is.
        NetWork.getInstance().requestImg(MyApplication.phoneType, new OkHttpClientManager.ResultCallback<ImgResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ImgResult response) {
                if (response == null) {
                    return;
                }
                if (response.getA().equals("1")) {   //字段A为1表示请求成功
                    gid = response.getC();   //跳转游戏的页面对应gid的字段为字段C
                    // The bundled splash image serves both as the placeholder while field B's URL
                    // loads and as the fallback if it fails; any exception thrown by Glide here is
                    // swallowed.
                    RequestOptions requestOptions = new RequestOptions().
                            placeholder(R.mipmap.wancms_splash).error(R.mipmap.wancms_splash);
                    try {
                        Glide.with(SplashActivity.this).load(response.getB()).apply(requestOptions).into(imageView);
                    } catch (Exception e) {

                    }
                    // The listener is set only after a successful reply, so the image does nothing
                    // when clicked before then.
                    imageView.setOnClickListener(new View.OnClickListener() { //点击图片进入游戏详情
                        @Override
                        public void onClick(View v) {
                            // Cancelling stops the pending auto-jump so MainActivity is not opened
                            // twice; the detail screen gets the gid from this reply, not the one
                            // in actionIntent.
                            timer.cancel();
                            startActivity(startActivityIntent);
                            Intent intent = new Intent(SplashActivity.this, GameDetailActivity.class);
                            intent.putExtra("gid", gid);
                            intent.putExtra("h5", false);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * 自定义Jpush消息接收
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception while reading the broadcast or showing the toast is swallowed.
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String message = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    // For example, message "hi" with empty extras shows "message : hi" and a
                    // newline; non-empty extras add a second line "extras : ..." after it.
                    showMsg.append(KEY_MESSAGE + " : " + message + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                    setCustomMsg(showMsg.toString());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 注册Jpush
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Registered through LocalBroadcastManager, so only broadcasts sent inside this app's
        // process reach it.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * 设置自定义消息
     */
    private void setCustomMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 销毁Activity
     */
    @Override
    protected void onDestroy() {
        // Unregisters the receiver set up in onCreate; Timer.cancel has no further effect if skip,
        // the image click or changeGid already cancelled it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        timer.cancel();
        super.onDestroy();
    }
}
