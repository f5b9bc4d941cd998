/*
 * Shows a one-field dialog whose send button posts the trimmed text through NetWork.sendAsk for
 * the game held in the static AnswerActivity.gid, so that field must be set before sending. The
 * reply's getB value is toasted, and the dialog closes only when getA returns "1"; on any other
 * reply it stays open for another try.
 */
package com.elvalio.gamebox.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.elvalio.gamebox.R;
import com.elvalio.gamebox.domain.ABCResult;
import com.elvalio.gamebox.network.NetWork;
import com.elvalio.gamebox.network.OkHttpClientManager;
import com.elvalio.gamebox.ui.AnswerActivity;
import com.elvalio.gamebox.util.Util;

import okhttp3.Request;

/**
 * 提问对话框：向 AnswerActivity.gid 的游戏提问
 */
public class AskDialog extends Dialog {

    public AskDialog(Context context, int themeResId, String gameHit, boolean isH5) {
        super(context, themeResId);
        setContentView(R.layout.dialog_ask);
        EditText input = findViewById(R.id.et_ask);
        input.setHint(gameHit);
        // The text is read and trimmed at each tap, and empty input is passed on as it is.
        findViewById(R.id.tv_send).setOnClickListener(v ->
                NetWork.getInstance().sendAsk(isH5, AnswerActivity.gid, input.getText().toString().trim(),
                        new OkHttpClientManager.ResultCallback<ABCResult>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                // A failed request only toasts and leaves the dialog open.
                                Util.toast(getContext(), "网络异常，请稍后重试");
                            }

                            @Override
                            public void onResponse(ABCResult response) {
                                Util.toast(getContext(), response.getB());
                                if ("1".equals(response.getA())) {
                                    dismiss();
                                }
                            }
                        }));
    }
}
