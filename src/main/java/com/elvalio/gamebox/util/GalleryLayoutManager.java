/*
 * Lays a RecyclerView out in one row or column and snaps the item nearest the centre into place,
 * so the centred item counts as the selected one. attach must run before getCurSelectedPosition,
 * which reads the size of the RecyclerView stored by attach.
 */
package com.elvalio.gamebox.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 画廊式布局：条目居中停靠，居中的条目即选中的条目
 */
public class GalleryLayoutManager extends LinearLayoutManager {
    private RecyclerView recyclerView;

    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    public void attach(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(this);
        // The snap helper settles each scroll with an item centred, which is what lets the
        // nearest-to-centre lookup stand for the selection.
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
    }

    /** The position of the item whose centre is nearest the list's centre. */
    public int getCurSelectedPosition() {
        // Only attached children are scanned, and the one whose decorated midpoint is closest
        // wins; ties keep the earlier child because the comparison is strict. With a width of 1080
        // the centre is 540, so a child spanning 400–800 (distance 60) beats one spanning 0–400
        // (distance 340). With no children the method returns 0.
        int center = getOrientation() == HORIZONTAL ? recyclerView.getWidth() / 2 : recyclerView.getHeight() / 2;
        int best = RecyclerView.NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childCenter = getOrientation() == HORIZONTAL
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2;
            int distance = Math.abs(childCenter - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getPosition(child);
            }
        }
        return best == RecyclerView.NO_POSITION ? 0 : best;
    }
}
