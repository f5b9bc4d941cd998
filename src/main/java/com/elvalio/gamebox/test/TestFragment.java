/*
 * Builds a pager page that shows the name passed to getInstance, carried in the fragment's
 * arguments.
 */
package com.elvalio.gamebox.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvalio.gamebox.R;
import com.elvalio.gamebox.fragment.BaseFragment;

public class TestFragment extends BaseFragment {

    /**
     * Use this factory, because initView reads the name from arguments that a fragment built
     * otherwise would lack.
     */
    public static TestFragment getInstance(String name){
        TestFragment testFragment = new TestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        testFragment.setArguments(bundle);
        return testFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent so the pager attaches the view. fragment_view must be set
        // before initView, which reads from it.
        fragment_view = inflater.inflate(R.layout.fragment_test, null);
        initView();
        return fragment_view;
    }

    protected void initView() {

        String name = getArguments().getString("name");

        TextView tv = fragment_view.findViewById(R.id.tv);
        tv.setText(name);
    }
}
