/*
 * Abstract base for the item_task binding. It holds one final reference per view with an id, set
 * once in the constructor, and the bound task in mData, which a subclass sets through setData.
 */
package com.elvalio.gamebox.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.databinding.Bindable;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout item_task: one task's title, content, score and status.
 */
public abstract class ItemTaskBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivJb;
    @NonNull
    public final android.widget.TextView taskBtn;
    @NonNull
    public final android.widget.TextView taskDescribe;
    @NonNull
    public final android.widget.TextView taskName;
    @NonNull
    public final android.widget.TextView taskReward;
    /**
     * This holds the variable named data, which the app mapper lists as variable id 1; it stays
     * null until setData is called.
     */
    @Bindable
    protected com.elvalio.gamebox.domain.TaskResult.CBean mData;

    /**
     * The views follow the fields' sorted name order, and four of them are TextViews, so a swapped
     * argument would compile but bind the wrong view.
     */
    protected ItemTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView ivJb, android.widget.TextView taskBtn, android.widget.TextView taskDescribe, android.widget.TextView taskName, android.widget.TextView taskReward) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivJb = ivJb;
        this.taskBtn = taskBtn;
        this.taskDescribe = taskDescribe;
        this.taskName = taskName;
        this.taskReward = taskReward;
    }

    /**
     * null is accepted.
     */
    public abstract void setData(@Nullable com.elvalio.gamebox.domain.TaskResult.CBean data);
}
