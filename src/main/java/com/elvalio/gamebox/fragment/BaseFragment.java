/*
 * Base fragment that stores its host Context in context on attach, so subclasses can read it from
 * then on.
 */
package com.elvalio.gamebox.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

public class BaseFragment extends Fragment {
    protected View fragment_view;
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
