/*
 * A payment choice dialog. The constructor sets the content and wires both options, and the
 * chained setters fill in the name, the price and the callback.
 */
package com.elvalio.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.elvalio.gamebox.R;

/**
 * 支付方式选择
 */
public class PayDialog extends Dialog {
    /**
     * setListener must run before the user taps an option, because both click handlers call the
     * listener directly.
     */
    private OnListener listener;

    public interface OnListener {
        void onAlipay();

        void onWechat();
    }

    public PayDialog(Context context) {
        super(context, R.style.style_dialog);
        setContentView(R.layout.dialog_pay);
        findViewById(R.id.tv_alipay).setOnClickListener(v -> {
            // The dialog is dismissed before the callback, so the callback runs with the dialog
            // already closed.
            dismiss();
            listener.onAlipay();
        });
        findViewById(R.id.tv_wechat).setOnClickListener(v -> {
            dismiss();
            listener.onWechat();
        });
    }

    public PayDialog setName(String name) {
        ((TextView) findViewById(R.id.tv_pay_name)).setText(name);
        return this;
    }

    public PayDialog setPrice(String price) {
        ((TextView) findViewById(R.id.tv_pay_price)).setText("¥" + price);
        return this;
    }

    public PayDialog setListener(OnListener listener) {
        this.listener = listener;
        return this;
    }
}
