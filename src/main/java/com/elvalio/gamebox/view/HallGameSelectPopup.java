/*
 * Builds a drop-down list of three text rows, either the sort names or the three edition strings,
 * and shows it below an anchor view. Tapping a row dismisses the popup and then reports the row's
 * index and label to the listener. The setters return this, so they can be chained before
 * showAsDropDown.
 */
package com.elvalio.gamebox.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvalio.gamebox.R;

/**
 * 游戏大厅的下拉选择：排序方式（POPUP_SORT）或游戏版本
 */
public class HallGameSelectPopup {
    public static final int POPUP_SORT = 1;
    /** Sort names; the rank sent to the server is the index plus one, rank 3 sorts by score. */
    private static final String[] SORT_NAMES = {"下载最多", "最新上架", "评分最高"};

    public interface OnSelectListener {
        void onSelect(int position, String name);
    }

    public interface OnDismissListener {
        void onDismiss(HallGameSelectPopup popupWindow);
    }

    private final PopupWindow popupWindow;
    private OnSelectListener listener;

    public HallGameSelectPopup(Context context, int type, int selected) {
        // Any type other than POPUP_SORT gets the edition names. A selected index outside 0–2
        // highlights no row.
        String[] names = type == POPUP_SORT ? SORT_NAMES : new String[]{context.getString(R.string.edition_0),
                context.getString(R.string.edition_1), context.getString(R.string.edition_2)};
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < names.length; i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(names[i]);
            item.setPadding(40, 24, 40, 24);
            item.setTextColor(Color.parseColor(i == selected ? "#ff802f" : "#333333"));
            // The lambda can't capture the changing loop counter, so each row keeps its own copy
            // of the index.
            item.setOnClickListener(v -> select(position, names[position]));
            layout.addView(item);
        }
        // The popup is focusable, with a transparent background and outside touches enabled, so a
        // tap outside it closes it.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    private void select(int position, String name) {
        popupWindow.dismiss();
        // The listener is read at tap time, so setListener may be called after construction; with
        // no listener set, a tap only closes the popup.
        if (listener != null) {
            listener.onSelect(position, name);
        }
    }

    public HallGameSelectPopup setListener(OnSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public HallGameSelectPopup addOnDismissListener(OnDismissListener dismissListener) {
        // Replaces any earlier dismiss listener. It also fires after a row is chosen, because
        // select dismisses the popup.
        popupWindow.setOnDismissListener(() -> dismissListener.onDismiss(this));
        return this;
    }

    public HallGameSelectPopup setWidth(int width) {
        // Non-positive values are ignored, including the MATCH_PARENT and WRAP_CONTENT constants,
        // so the full-width default stays.
        if (width > 0) {
            popupWindow.setWidth(width);
        }
        return this;
    }

    public HallGameSelectPopup showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
        return this;
    }
}
