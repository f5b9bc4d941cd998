/*
 * Abstract base for the activity_vip binding. It keeps a final public reference to each view with
 * an id, set once in the constructor; ActivityVipBindingImpl supplies them.
 */
package com.elvalio.gamebox.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Binding for layout activity_vip. It has no bindable variables.
 */
public abstract class ActivityVipBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivGain;
    /**
     * navigation is the app's own Navigation view type, so its methods can be used without a cast.
     */
    @NonNull
    public final com.elvalio.gamebox.view.Navigation navigation;
    @NonNull
    public final android.support.v7.widget.RecyclerView rv;
    @NonNull
    public final android.widget.TextView tvPay;
    @NonNull
    public final android.widget.TextView tvService;

    /**
     * The parameters follow sorted field names, so tvPay comes before tvService, and callers must
     * pass them in that order.
     */
    protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView ivGain, com.elvalio.gamebox.view.Navigation navigation, android.support.v7.widget.RecyclerView rv, android.widget.TextView tvPay, android.widget.TextView tvService) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGain = ivGain;
        this.navigation = navigation;
        this.rv = rv;
        this.tvPay = tvPay;
        this.tvService = tvService;
    }
}
