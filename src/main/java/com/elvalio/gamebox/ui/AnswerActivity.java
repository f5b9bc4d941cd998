/*
 * Lists the questions asked about one game, page by page, and opens either a question's detail or
 * the ask dialog. The game id and ish5 flag come from the intent, while the header data arrives as
 * a sticky GameDetail event. Receiving that event builds the views, fills the header and requests
 * page one. Pages are appended to list, which the adapter shares, and load-more asks for the next
 * page after a one-second delay.
 */
package com.elvalio.gamebox.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvalio.gamebox.R;
import com.elvalio.gamebox.adapter.AnswerAdapter;
import com.elvalio.gamebox.domain.CommentsResult;
import com.elvalio.gamebox.domain.GameDetail;
import com.elvalio.gamebox.network.NetWork;
import com.elvalio.gamebox.network.OkHttpClientManager;
import com.elvalio.gamebox.util.APPUtil;
import com.elvalio.gamebox.util.MyApplication;
import com.elvalio.gamebox.view.AskDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏问答列表
 */
public class AnswerActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private RecyclerView rv_answer;
    private LinearLayout nobody;
    private TextView ask_btn;

    private ImageView game_details_iv;
    private TextView answer_game_name, answer_number_player, answer_number;
    private List<CommentsResult.CBean.ListsBean> list = new ArrayList<>();
    private AnswerAdapter adapter;
    /**
     * Public and static, so the value from the latest onCreate is the one sent with page requests
     * and passed to the detail screen.
     */
    public static String gid = "";
    private boolean ish5 = false;
    /**
     * Next page to request. Callers post-increment it, so getData receives the current value; a
     * page that fails sets it back to that page.
     */
    private int pagecode = 1;
    private boolean isEnd = false;
    /**
     * Set from the sticky GameDetail event; the ask dialog reads its game_hit value.
     */
    private GameDetail mInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        context = this;
        gid = getIntent().getStringExtra("gid");
        ish5 = getIntent().getBooleanExtra("ish5", false);
        APPUtil.settoolbar(getWindow(), this);
        initTitle(R.id.navigation_title, R.id.iv_back, "游戏问答");
        // the views are set up once the sticky GameDetail event arrives
        EventBus.getDefault().register(context);
    }

    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        rv_answer = findViewById(R.id.rv_answer);
        nobody = findViewById(R.id.nobody);
        ask_btn = findViewById(R.id.ask_btn);
        ask_btn.setOnClickListener(this);
        game_details_iv = findViewById(R.id.game_details_iv);
        answer_game_name = findViewById(R.id.answer_game_name);
        answer_number_player = findViewById(R.id.answer_number_player);
        answer_number = findViewById(R.id.answer_number);
        initRV();
    }

    private void initRV() {
        // Requests page 1 and leaves pagecode at 2 for the first load-more.
        getData(pagecode++);
        adapter = new AnswerAdapter(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_answer.setLayoutManager(linearLayoutManager);
        rv_answer.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Posts the tapped question as a sticky event, so the detail screen receives it
                // when it registers after starting.
                EventBus.getDefault().postSticky(list.get(position));

                Intent intent = new Intent(AnswerActivity.this, AnswerDetailActivity.class);
                intent.putExtra("ish5", ish5);
                intent.putExtra("gid", gid);
                startActivity(intent);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                rv_answer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs after a one-second delay. The counter advances when the request is
                        // made; a failed page sets it back.
                        getData(pagecode++);
                    }
                }, 1000);

            }
        }, rv_answer);

    }

    /**
     * Fills the header from the event's game data. An image load exception is swallowed so the
     * text fields are still set. The counts are formatted through string resources and rendered as
     * HTML.
     */
    private void setData(GameDetail info) {
        try {
            Glide.with(context).load(info.getC().getPic1()).into(game_details_iv);
        } catch (Exception e) {
        }
        answer_game_name.setText(info.getC().getGamename());
        answer_number_player.setText(Html.fromHtml(getResources().getString(R.string.player_number, info.getC().getDownloadnum())));
        answer_number.setText(Html.fromHtml(getResources().getString(R.string.number_ask_answer, info.getC().getAsknum() + "", info.getC().getAnswernum() + "")));
    }

    /**
     * The parameter shadows the field. Every failure path sets the field back to this page so the
     * next load-more retries it; for example, if page 3 fails, pagecode goes from 4 back to 3.
     */
    private void getData(int pagecode) {
        NetWork.getInstance().requestAskList(ish5, gid, pagecode, new OkHttpClientManager.ResultCallback<CommentsResult>() {
            @Override
            public void onError(Request request, Exception e) {
                AnswerActivity.this.pagecode = pagecode;
                adapter.loadMoreFail();
            }

            @Override

            public void onResponse(final CommentsResult response) {
                if (response == null) {
                    AnswerActivity.this.pagecode = pagecode;
                    adapter.loadMoreFail();
                    return;
                }
                // When getA() is null, neither pagecode nor the load-more state changes.
                if (response.getA() != null) {
                    if (response.getA().equals("1")) {
                        // Only page one decides between showing the list and the empty-state view.
                        if (pagecode == 1) {
                            if (response.getC().getLists().size() == 0) {
                                rv_answer.setVisibility(View.GONE);
                                nobody.setVisibility(View.VISIBLE);
                            } else {
                                rv_answer.setVisibility(View.VISIBLE);
                                nobody.setVisibility(View.GONE);
                            }
                        }
                        // Each page is appended to the shared list, never replacing earlier pages.
                        list.addAll(response.getC().getLists());
                        adapter.notifyDataSetChanged();
                        // Stops load-more once now_page reaches total_page.
                        if (response.getC().getNow_page() >= response.getC().getTotal_page()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        AnswerActivity.this.pagecode = pagecode;
                        adapter.loadMoreFail();
                    }
                }
            }
        });


    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;

            case R.id.ask_btn:
                // Logged-in users get the ask dialog; anyone else sees a notice and is sent to
                // login.
                if (MyApplication.isLogined) {
                    AskDialog askDialog;
                    if (ish5) {
                        askDialog = new AskDialog(context, R.style.style_dialog, mInfo.getC().getGame_hit(), ish5);
                    } else {
                        askDialog = new AskDialog(context, R.style.style_dialog, mInfo.getC().getGame_hit(), ish5);
                    }
                    askDialog.show();
                    // Adjusts the window after show(): bottom-aligned, full width, no padding,
                    // with the slide animation style, and FLAG_ALT_FOCUSABLE_IM cleared so the
                    // keyboard can interact with the dialog.
                    Window win = askDialog.getWindow();
                    win.setGravity(Gravity.BOTTOM);
                    win.setWindowAnimations(R.style.BottomDialog_Animation);
                    win.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = win.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    win.setAttributes(lp);
                    askDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                } else {
                    Toast.makeText(context,"登录之后才能提问",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
        }
    }
    /**
     * Sticky subscription, so a GameDetail posted before this activity existed is delivered during
     * register() in onCreate. That is when the views are built and page one is requested.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void getData(final GameDetail info) {
        initView();
        this.mInfo = info;
        setData(info);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the registration made in onCreate.
        EventBus.getDefault().unregister(context);
    }
}
