/*
 * onCreateView inflates the subclass layout and calls initView. Both onViewCreated and
 * setUserVisibleHint then lead to lazyLoad, which calls initData at most once per instance. It
 * does so only after the view exists and while the fragment is marked visible.
 */
package com.elvalio.gamebox.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载：视图创建后，首次对用户可见时才加载数据
 */
public abstract class BaseLazyLoadFragment extends Fragment {
    private View rootView;
    private boolean loaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        // Visibility can be set before the view exists, so the rootView check pushes loading back
        // to onViewCreated. The loaded flag stops a second call when the hint flips off and on
        // again.
        if (!loaded && rootView != null && getUserVisibleHint()) {
            loaded = true;
            initData();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Valid only after onCreateView, because rootView is null before it.
     */
    protected <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    public FragmentActivity getAttachActivity() {
        return getActivity();
    }
}
