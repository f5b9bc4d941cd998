/*
 * Base screen whose onCreate binds the subclass layout through data binding and stores the binding
 * and the activity as context. It then calls initView, so subclasses can use mBinding there.
 */
package com.elvalio.gamebox.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseDataBindingActivity<B extends ViewDataBinding> extends AppCompatActivity {
    /** The code the server's a carries on success. */
    public static final String SUCCESS = "1";
    protected B mBinding;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Must run before initView, which would otherwise see a null mBinding.
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();
}
