/*
 * Hosts two child video pages in a ViewPager and uses two labels, text1 and text2, as tabs. The
 * selected label turns white (#ffffff) and the other grey (#b6b6b6), whether the page changes by
 * tap or by swipe. The second page needs a login: tapping text2 while logged out opens
 * LoginActivity without changing page, and swiping to it while logged out keeps it selected but
 * also opens LoginActivity. initData uses the viewPager bound in initView. setUserVisibleHint
 * passes visibility on to the first child, which counts as visible only while this fragment is
 * visible and page 0 is current.
 */
package com.elvalio.gamebox.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elvalio.gamebox.R;
import com.elvalio.gamebox.ui.LoginActivity;
import com.elvalio.gamebox.ui.video.VideoFootFragment;
import com.elvalio.gamebox.ui.video.VideoFragment;
import com.elvalio.gamebox.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class VideoSumFragment extends BaseLazyLoadFragment {
    /**
     * The list order sets the page indexes, 0 for VideoFragment and 1 for VideoFootFragment. The
     * tab handlers, onPageSelected and setUserVisibleHint all assume these indexes.
     */
    private List<Fragment> mFragment = new ArrayList<>();
    private FragmentPagerAdapter fragmentPagerAdapter;
    /**
     * Kept so setUserVisibleHint can reach the first page. It is null until initData runs, which
     * is why that method checks for null.
     */
    private VideoFragment videoFragment;

    private ViewPager viewPager;
    private TextView text1, text2;

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void initData() {
        text1 = findViewById(R.id.text1);
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Page 0 is open without a login.
                viewPager.setCurrentItem(0);
                text1.setTextColor(Color.parseColor("#ffffff"));
                text2.setTextColor(Color.parseColor("#b6b6b6"));
            }
        });
        text2 = findViewById(R.id.text2);
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MyApplication.isLogined) {
                    Intent intent = new Intent(VideoSumFragment.this.getAttachActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    viewPager.setCurrentItem(1);
                    text2.setTextColor(Color.parseColor("#ffffff"));
                    text1.setTextColor(Color.parseColor("#b6b6b6"));
                }
            }
        });
        videoFragment = new VideoFragment();
        mFragment.add(videoFragment);
        mFragment.add(new VideoFootFragment());
        // getItem returns the instances already in mFragment. It uses the child fragment manager,
        // so the pages are nested inside this fragment.
        fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragment.get(position);
            }

            @Override
            public int getCount() {
                return mFragment.size();
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    text1.setTextColor(Color.parseColor("#ffffff"));
                    text2.setTextColor(Color.parseColor("#b6b6b6"));
                }
                if (position == 1) {
                    text2.setTextColor(Color.parseColor("#ffffff"));
                    text1.setTextColor(Color.parseColor("#b6b6b6"));

                    // A swipe cannot be refused here, so page 1 stays selected and the login
                    // screen is opened on top.
                    if (!MyApplication.isLogined) {
                        Intent intent = new Intent(VideoSumFragment.this.getAttachActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * When this fragment becomes visible, VideoFragment is marked visible only if page 0 is
     * current. For example, with page 1 current it receives false. When this fragment is hidden,
     * it always receives false. A non-null videoFragment means initData has run after initView, so
     * viewPager is set.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (videoFragment == null) {
            return;
        }
        if (isVisibleToUser) {
            videoFragment.setUserVisibleHint(viewPager.getCurrentItem() == 0);
        } else {
            videoFragment.setUserVisibleHint(false);
        }
    }

    /**
     * This layout must provide the viewPager, text1 and text2 ids.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_sum;
    }
}
