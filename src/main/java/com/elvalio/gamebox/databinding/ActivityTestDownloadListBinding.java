/*
 * Abstract binding for the activity_test_download_list layout, exposing its single RecyclerView,
 * rv. The static inflate and bind factories pass this layout id to ViewDataBinding and cast the
 * result back to this type.
 */
package com.elvalio.gamebox.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvalio.gamebox.R;

public abstract class ActivityTestDownloadListBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and never reassigned.
     */
    @NonNull
    public final RecyclerView rv;

    /**
     * Hands the component, root and observed-field count to ViewDataBinding before storing rv.
     */
    protected ActivityTestDownloadListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }

    @NonNull
    public static ActivityTestDownloadListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; attachToRoot decides whether the layout is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTestDownloadListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated form taking an explicit component.
        return ViewDataBinding.<ActivityTestDownloadListBinding>inflateInternal(inflater, R.layout.activity_test_download_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTestDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTestDownloadListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityTestDownloadListBinding>inflateInternal(inflater, R.layout.activity_test_download_list, null, false, component);
    }

    @NonNull
    public static ActivityTestDownloadListBinding bind(@NonNull View view) {
        // Binds a view that must already be the root of activity_test_download_list.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTestDownloadListBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast fails if the view is bound to a different layout type.
        return (ActivityTestDownloadListBinding)bind(component, view, R.layout.activity_test_download_list);
    }
}
