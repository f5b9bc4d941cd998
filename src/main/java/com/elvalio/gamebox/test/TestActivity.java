/*
 * Runs a demo screen with two separate parts: a horizontal tab strip kept in step with a ViewPager
 * of fragments, and a prize wheel spun by three buttons. initRv builds three tabs and one
 * TestFragment per tab in the same order, so tab index i and page index i always name the same
 * item. Each side's listener moves the other. onClick picks a target angle and a prize text and
 * hands them to rotate, which animates ivWheel and shows a toast when the spin stops. mBinding is
 * assigned in onCreate before anything else reads views through it.
 */
package com.elvalio.gamebox.test;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalio.gamebox.R;
import com.elvalio.gamebox.databinding.ActivityTestBinding;
import com.elvalio.gamebox.fragment.BaseFragmentAdapter;
import com.elvalio.gamebox.ui.BaseActivity;
import com.elvalio.gamebox.util.GalleryLayoutManager;
import com.elvalio.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity implements View.OnClickListener {

    ActivityTestBinding mBinding;
    private BaseFragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_test);

        // initRv must run after mBinding is assigned, since it reaches tab and vp through the
        // binding.
        initRv();
        mBinding.tv1.setOnClickListener(this);
        mBinding.tv2.setOnClickListener(this);
        mBinding.tv3.setOnClickListener(this);
    }


    private void initRv() {

        List<TabBean> list = new ArrayList<>();

        // Only the first tab starts selected, so the tall-bar state begins on index 0 to match the
        // ViewPager's first page.
        list.add(new TabBean("条目0", true));

        // Adds 条目1 and 条目2, giving three tabs in all.
        for (int i = 1; i < 3; i++) {
            list.add(new TabBean("条目" + i));
        }

        mBinding.tab.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        GalleryLayoutManager manager = new GalleryLayoutManager(LinearLayoutManager.HORIZONTAL);
        // The idle-scroll listener below casts the RecyclerView's layout manager to
        // GalleryLayoutManager, so from here on the manager in use must be of that type or the
        // cast fails.
        manager.attach(mBinding.tab);

        ListAdapter listAdapter = new ListAdapter(list);
        mBinding.tab.setAdapter(listAdapter);


        mBinding.tab.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once scrolling has settled, so selection and page change happen once
                // per scroll rather than on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = ((GalleryLayoutManager) recyclerView.getLayoutManager()).getCurSelectedPosition();
                    // Updating the adapter and then the pager keeps bar height and visible page in
                    // step; select needs a position inside the three-item list.
                    listAdapter.select(position);
                    mBinding.vp.setCurrentItem(position);
                }
            }
        });

        adapter = new BaseFragmentAdapter<>(this);
        // One fragment per tab, added in list order, is what lets a tab position double as a page
        // index.
        for (TabBean tabBean : list){
            adapter.addFragment(TestFragment.getInstance(tabBean.getName()));
        }
        mBinding.vp.setAdapter(adapter);


        mBinding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page swipes scroll the strip. When that scroll goes idle, the listener above
                // calls setCurrentItem with the page already shown, and ViewPager does not report
                // that as a new selection, so the two listeners do not loop.
                mBinding.tab.smoothScrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



    }


    private void rotate(float total_deg, final String reward) {
        // Spins from 0 to total_deg plus 720 × 4 degrees about the view's centre. For example, tv2
        // gives 320 + 2880 = 3200 degrees, which is 8 × 360 + 320, so the wheel comes to rest at
        // 320 degrees. tv1 gives 3240 and rests at 0.
        Animation animation = new RotateAnimation(0, total_deg + 720 * 4, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(3000);
        // Keeps the final angle after the three seconds. Each new call still starts from 0, so a
        // second spin begins from the unrotated pose.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Util.toast(context, "开始旋转");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The 感谢参与 text is shown as it is; any other reward is shown prefixed with 恭喜获得.
                if (reward.equals("感谢参与"))
                    Util.toast(context, reward);
                else
                    Util.toast(context, "恭喜获得" + reward);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mBinding.ivWheel.startAnimation(animation);

    }

    @Override
    public void onClick(View v) {
        // Each button fixes both the resting angle and the prize text; ids other than these three
        // are ignored.
        switch (v.getId()) {
            case R.id.tv1:
                rotate(360, "一等奖");
                break;
            case R.id.tv2:
                rotate(320, "二等奖");
                break;
            case R.id.tv3:
                rotate(280, "三等奖");
                break;
        }
    }

    /**
     * Draws each tab as a bar whose height shows selection: the dp_60 size for the selected tab,
     * dp_30 for the others.
     */
    class ListAdapter extends BaseQuickAdapter<TabBean, BaseViewHolder> {

        public ListAdapter(List<TabBean> data) {
            super(R.layout.item_test, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TabBean item) {
            ImageView iv = helper.getView(R.id.tv1);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();

            if (item.isSelected()) {
                params.height = mContext.getResources().getDimensionPixelSize(R.dimen.dp_60);
            } else {
                params.height = mContext.getResources().getDimensionPixelSize(R.dimen.dp_30);
            }
            // Rows are reused, so both branches must set the height; assigning the params back
            // makes the view lay out again at the new size.
            iv.setLayoutParams(params);
        }

        /**
         * Clears every flag and then sets one, so exactly one tab is selected, and then redraws
         * all rows. get throws if position is outside the data list.
         */
        public void select(int position) {
            for (TabBean tabBean : mData) {
                tabBean.setSelected(false);
            }

            mData.get(position).setSelected(true);
            notifyDataSetChanged();
        }
    }


    /**
     * Tab label plus a selection flag that only select changes after construction.
     */
    class TabBean {
        String name;
        boolean isSelected;

        public TabBean(String name, boolean isSelected) {
            this.name = name;
            this.isSelected = isSelected;
        }

        public TabBean(String name) {
            this.name = name;
            this.isSelected = false;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
