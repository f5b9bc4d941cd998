/*
 * Shows one game's details. It reads the game id and H5 flag from the intent and requests the
 * matching detail endpoint. On success it binds the game into the layout, sets the name and
 * publishes the whole reply as a sticky event. The comment button opens AnswerActivity with the
 * same id and flag.
 */
package com.elvalio.gamebox.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.elvalio.gamebox.R;
import com.elvalio.gamebox.databinding.ActivityGameDetailBinding;
import com.elvalio.gamebox.domain.GameDetail;
import com.elvalio.gamebox.network.NetWork;
import com.elvalio.gamebox.network.OkHttpClientManager;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Request;

/**
 * 游戏详情
 */
public class GameDetailActivity extends BaseActivity {
    private ActivityGameDetailBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_game_detail);
        String gid = getIntent().getStringExtra("gid");
        boolean h5 = getIntent().getBooleanExtra("h5", false);
        mBinding.ivBack.setOnClickListener(v -> finish());
        // The extra keys differ: this screen reads "h5" but passes the flag on as "ish5".
        mBinding.gamedetailIvComment.setOnClickListener(v -> startActivity(new Intent(this, AnswerActivity.class)
                .putExtra("gid", gid).putExtra("ish5", h5)));
        NetWork.getInstance().getGameDetail(h5, gid, new OkHttpClientManager.ResultCallback<GameDetail>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(GameDetail response) {
                // Any code other than "1" leaves the screen unfilled, just as the empty onError
                // does for network failures.
                if (!"1".equals(response.getA())) {
                    return;
                }
                mBinding.setGame(response.getC());
                mBinding.detailGameName.setText(response.getC().getGamename());
                // AnswerActivity takes the game from this sticky event
                EventBus.getDefault().postSticky(response);
            }
        });
    }
}
