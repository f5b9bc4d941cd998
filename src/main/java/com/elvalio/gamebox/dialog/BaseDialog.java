/*
 * A dialog with the style_dialog theme, plus a chained Builder. The Builder records a layout id,
 * texts keyed by view id and click listeners keyed by view id. show() then inflates the layout,
 * applies every text and listener, sets the content and shows the dialog. Nothing is applied until
 * show() runs.
 */
package com.elvalio.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvalio.gamebox.R;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.style_dialog);
    }

    public interface OnClickListener {
        void onClick(BaseDialog dialog, View view);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {
        private final Context context;
        private int layoutId;
        /**
         * Keyed by view id: a second setText or setOnClickListener for the same id replaces the
         * first.
         */
        private final SparseArray<CharSequence> texts = new SparseArray<>();
        private final SparseArray<OnClickListener> listeners = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * show() needs this set, because layoutId stays 0 otherwise and inflating resource 0
         * throws Resources.NotFoundException.
         */
        public B setContentView(int layoutId) {
            this.layoutId = layoutId;
            return (B) this;
        }

        public B setText(int viewId, CharSequence text) {
            texts.put(viewId, text);
            return (B) this;
        }

        public B setOnClickListener(int viewId, OnClickListener listener) {
            listeners.put(viewId, listener);
            return (B) this;
        }

        public BaseDialog show() {
            BaseDialog dialog = new BaseDialog(context);
            // Inflated with a null parent, so the layout root's own XML layout params are not
            // applied.
            View content = LayoutInflater.from(context).inflate(layoutId, null);
            // Every id given to setText must exist in the layout and be a TextView; otherwise this
            // throws NullPointerException or ClassCastException.
            for (int i = 0; i < texts.size(); i++) {
                ((TextView) content.findViewById(texts.keyAt(i))).setText(texts.valueAt(i));
            }
            for (int i = 0; i < listeners.size(); i++) {
                OnClickListener listener = listeners.valueAt(i);
                // Clicks are passed on with the dialog, so a listener can dismiss it; clicking
                // does not dismiss it by itself.
                content.findViewById(listeners.keyAt(i)).setOnClickListener(v -> listener.onClick(dialog, v));
            }
            dialog.setContentView(content);
            dialog.show();
            return dialog;
        }
    }
}
