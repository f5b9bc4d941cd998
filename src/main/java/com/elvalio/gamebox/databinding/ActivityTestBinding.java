/*
 * Abstract base for the activity_test binding. It keeps one final public reference per view with
 * an id, set once by the constructor; ActivityTestBindingImpl fills them in.
 */
package com.elvalio.gamebox.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Binding for layout activity_test. It has no bindable variables.
 */
public abstract class ActivityTestBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivWheel;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvGame;
    /**
     * Here tab is a RecyclerView, not a TabLayout as in ActivityGameDetailBinding.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView tab;
    @NonNull
    public final android.widget.TextView tv1;
    @NonNull
    public final android.widget.TextView tv2;
    @NonNull
    public final android.widget.TextView tv3;
    @NonNull
    public final android.support.v4.view.ViewPager vp;

    /**
     * The views come in the fields' sorted name order. Three TextViews and two RecyclerViews share
     * types, so a swapped argument would compile but store the wrong view.
     */
    protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView ivWheel, android.support.v7.widget.RecyclerView rvGame, android.support.v7.widget.RecyclerView tab, android.widget.TextView tv1, android.widget.TextView tv2, android.widget.TextView tv3, android.support.v4.view.ViewPager vp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivWheel = ivWheel;
        this.rvGame = rvGame;
        this.tab = tab;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.vp = vp;
    }
}
