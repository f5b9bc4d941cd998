/*
 * Abstract binding for the activity_ptb_2_gold layout: it holds one final reference per view the
 * screen uses, plus the bindable MyResult.CBean data. The static inflate and bind factories call
 * into ViewDataBinding with this layout id and return the result cast to this type. Storing data
 * and refreshing views is left to the subclass through setData, while getData simply returns
 * mData.
 */
package com.elvalio.gamebox.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvalio.gamebox.R;
import com.elvalio.gamebox.ui.post.MyResult;
import com.elvalio.gamebox.view.Navigation;

public abstract class ActivityPtb2GoldBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and never reassigned.
     */
    @NonNull
    public final EditText etPtb;
    @NonNull
    public final View exchangeView;
    @NonNull
    public final ImageView ivCount;
    @NonNull
    public final ImageView ivGoldcoin;
    @NonNull
    public final ImageView ivPtb;
    @NonNull
    public final Navigation navigation;
    @NonNull
    public final Button ptbBtnCharge;
    @NonNull
    public final RelativeLayout ptbRl1;
    @NonNull
    public final RelativeLayout rlExchangeGoldcoin;
    @NonNull
    public final RelativeLayout rlExchangePtb;
    @NonNull
    public final RelativeLayout rlGoldcoin;
    @NonNull
    public final ImageView rlGoldcoinIvGoldcoin;
    @NonNull
    public final ImageView rlGoldcoinIvPtb;
    @NonNull
    public final TextView rlGoldcoinTvGoldcoin;
    @NonNull
    public final TextView rlGoldcoinTvPtb;
    @NonNull
    public final TextView tvCountContent;
    @NonNull
    public final TextView tvCountTitle;
    @NonNull
    public final TextView tvGoldcoinContent;
    @NonNull
    public final TextView tvGoldcoinTitle;
    @NonNull
    public final TextView tvPtbContent;
    @NonNull
    public final TextView tvPtbTitle;
    @Bindable
    protected MyResult.CBean mData;

    /**
     * Stores the views strictly in parameter order; many parameters share a type (several
     * TextViews and RelativeLayouts), so a subclass passing two of them swapped would still
     * compile but bind the wrong views.
     */
    protected ActivityPtb2GoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etPtb, View exchangeView, ImageView ivCount, ImageView ivGoldcoin,
        ImageView ivPtb, Navigation navigation, Button ptbBtnCharge, RelativeLayout ptbRl1,
        RelativeLayout rlExchangeGoldcoin, RelativeLayout rlExchangePtb,
        RelativeLayout rlGoldcoin, ImageView rlGoldcoinIvGoldcoin,
        ImageView rlGoldcoinIvPtb, TextView rlGoldcoinTvGoldcoin,
        TextView rlGoldcoinTvPtb, TextView tvCountContent, TextView tvCountTitle,
        TextView tvGoldcoinContent, TextView tvGoldcoinTitle, TextView tvPtbContent,
        TextView tvPtbTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPtb = etPtb;
        this.exchangeView = exchangeView;
        this.ivCount = ivCount;
        this.ivGoldcoin = ivGoldcoin;
        this.ivPtb = ivPtb;
        this.navigation = navigation;
        this.ptbBtnCharge = ptbBtnCharge;
        this.ptbRl1 = ptbRl1;
        this.rlExchangeGoldcoin = rlExchangeGoldcoin;
        this.rlExchangePtb = rlExchangePtb;
        this.rlGoldcoin = rlGoldcoin;
        this.rlGoldcoinIvGoldcoin = rlGoldcoinIvGoldcoin;
        this.rlGoldcoinIvPtb = rlGoldcoinIvPtb;
        this.rlGoldcoinTvGoldcoin = rlGoldcoinTvGoldcoin;
        this.rlGoldcoinTvPtb = rlGoldcoinTvPtb;
        this.tvCountContent = tvCountContent;
        this.tvCountTitle = tvCountTitle;
        this.tvGoldcoinContent = tvGoldcoinContent;
        this.tvGoldcoinTitle = tvGoldcoinTitle;
        this.tvPtbContent = tvPtbContent;
        this.tvPtbTitle = tvPtbTitle;
    }
    /**
     * Implementations are expected to store the bean in mData and schedule a rebind of the
     * dependent views.
     */
    public abstract void setData(@Nullable MyResult.CBean data);
    @Nullable
    public MyResult.CBean getData() {
        return mData;
    }

    @NonNull
    public static ActivityPtb2GoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPtb2GoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated variant taking an explicit binding component instead of the default one.
        return ViewDataBinding.<ActivityPtb2GoldBinding>inflateInternal(inflater, R.layout.activity_ptb_2_gold, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPtb2GoldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPtb2GoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPtb2GoldBinding>inflateInternal(inflater, R.layout.activity_ptb_2_gold, null, false, component);
    }
    @NonNull
    public static ActivityPtb2GoldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPtb2GoldBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast fails if the view belongs to a binding of another type.
        return (ActivityPtb2GoldBinding)bind(component, view, R.layout.activity_ptb_2_gold);
    }
}
