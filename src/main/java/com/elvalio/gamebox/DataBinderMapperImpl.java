/*
 * Turns a data binding root view, or a binding tag, into this app's binding object or layout id.
 * getDataBinder first checks the view's tag against the "layout/<entry name>_0" form that tagOf
 * builds, then chooses the binding class by layout id. getLayoutId runs the other way, from a tag
 * string back to a layout id. convertBrIdToString names a variable id through BR_NAMES, and
 * collectDependencies adds the base adapters mapper so a merged mapper can consult it as well.
 */
package com.elvalio.gamebox;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.elvalio.gamebox.databinding.ActivityGameDetailBindingImpl;
import com.elvalio.gamebox.databinding.ActivityPtb2GoldBindingImpl;
import com.elvalio.gamebox.databinding.ActivityTestBindingImpl;
import com.elvalio.gamebox.databinding.ActivityTestDownloadListBindingImpl;
import com.elvalio.gamebox.databinding.ActivityVipBindingImpl;
import com.elvalio.gamebox.databinding.ItemTaskBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps each data binding layout of the app to its binding class, by the root view's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The index is the variable id: 0 gives "_all", 1 gives "data" (ItemTaskBinding) and 2 gives
     * "game" (ActivityGameDetailBinding).
     */
    private static final String[] BR_NAMES = {"_all", "data", "game"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // A view with no tag cannot be matched to any layout, so it fails here with a
        // RuntimeException rather than returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // For activity_vip the expected tag is "layout/activity_vip_0"; any other tag raises
        // IllegalArgumentException naming both the layout and the tag received.
        if (!tag.equals(tagOf(view, layoutId))) {
            throw new IllegalArgumentException("The tag for " + view.getResources().getResourceEntryName(layoutId)
                    + " is invalid. Received: " + tag);
        }
        // Only these six layouts are handled; each branch wraps the same view in its layout's
        // binding class.
        if (layoutId == R.layout.activity_game_detail) {
            return new ActivityGameDetailBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_ptb_2_gold) {
            return new ActivityPtb2GoldBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_test_download_list) {
            return new ActivityTestDownloadListBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_vip) {
            return new ActivityVipBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_test) {
            return new ActivityTestBindingImpl(component, view);
        } else if (layoutId == R.layout.item_task) {
            return new ItemTaskBindingImpl(component, view);
        }
        // Reached when the tag matched but the layout id is none of the six above.
        return null;
    }

    /**
     * getResourceEntryName throws Resources.NotFoundException for an id that is not a resource, so
     * an unknown layout id fails in the tag check before any branch runs.
     */
    private static String tagOf(View view, int layoutId) {
        return "layout/" + view.getResources().getResourceEntryName(layoutId) + "_0";
    }

    /**
     * None of this app's layouts has several roots, so this variant always returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag, or one without the "layout/" prefix and "_0" suffix, gives 0, which means no
        // binding layout.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // "layout/item_task_0" becomes "item_task". The shortest tag that passes, "layout/_0",
        // gives an empty name and falls through to default.
        String name = tag.substring("layout/".length(), tag.length() - 2);
        switch (name) {
            case "activity_game_detail":
                return R.layout.activity_game_detail;
            case "activity_ptb_2_gold":
                return R.layout.activity_ptb_2_gold;
            case "activity_test_download_list":
                return R.layout.activity_test_download_list;
            case "activity_vip":
                return R.layout.activity_vip;
            case "activity_test":
                return R.layout.activity_test;
            case "item_task":
                return R.layout.item_task;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // Ids outside 0 to 2, negative ones included, give null instead of throwing.
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
