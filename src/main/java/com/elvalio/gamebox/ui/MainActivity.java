/*
 * Hosts two pages, video and profile, in a ViewPager linked to a tab bar, and asks for the unread
 * message count on every resume. A successful reply becomes a sticky MessageReadBean, so pages
 * that subscribe later still receive the latest one. Network errors are ignored.
 */
package com.elvalio.gamebox.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.elvalio.gamebox.R;
import com.elvalio.gamebox.domain.ABCResult;
import com.elvalio.gamebox.domain.MessageReadBean;
import com.elvalio.gamebox.fragment.BaseFragmentAdapter;
import com.elvalio.gamebox.fragment.UserFragment;
import com.elvalio.gamebox.fragment.VideoSumFragment;
import com.elvalio.gamebox.network.NetWork;
import com.elvalio.gamebox.network.OkHttpClientManager;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Request;

/**
 * 主界面：视频和我的
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager vp = findViewById(R.id.vp_main);
        BaseFragmentAdapter<Fragment> adapter = new BaseFragmentAdapter<>(this);
        adapter.addFragment(new VideoSumFragment());
        adapter.addFragment(new UserFragment());
        vp.setAdapter(adapter);
        TabLayout tab = findViewById(R.id.tab_main);
        tab.setupWithViewPager(vp);
        // Titles are set after setupWithViewPager, which builds the tabs from the adapter. Indexes
        // 0 and 1 follow the order in which the fragments were added.
        tab.getTabAt(0).setText("视频");
        tab.getTabAt(1).setText("我的");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // c is the number of unread messages
        NetWork.getInstance().getNewsUnread(new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ABCResult response) {
                if ("1".equals(response.getA())) {
                    // Passes true only when c is exactly "0"; values such as "3" or "" pass false.
                    EventBus.getDefault().postSticky(new MessageReadBean("0".equals(response.getC())));
                }
            }
        });
    }
}
