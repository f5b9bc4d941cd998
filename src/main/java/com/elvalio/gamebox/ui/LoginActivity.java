/*
 * Logs in with an account and password. The button sends the trimmed username and the untrimmed
 * password through NetWork.login, and the raw JSON reply is parsed by hand. On success the user's
 * fields are copied into MyApplication's static state, which other requests read, and the screen
 * closes. Otherwise a toast shows the server's message, a network error or a server error.
 */
package com.elvalio.gamebox.ui;

import android.os.Bundle;
import android.widget.EditText;

import com.elvalio.gamebox.R;
import com.elvalio.gamebox.network.NetWork;
import com.elvalio.gamebox.network.OkHttpClientManager;
import com.elvalio.gamebox.util.MyApplication;
import com.elvalio.gamebox.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * 账号密码登录
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initTitle(R.id.navigation_title, R.id.iv_back, "登录");
        EditText etUsername = findViewById(R.id.et_username);
        EditText etPassword = findViewById(R.id.et_password);
        // Only the username is trimmed; spaces in the password are sent as typed.
        findViewById(R.id.btn_login).setOnClickListener(v -> login(etUsername.getText().toString().trim(),
                etPassword.getText().toString()));
    }

    private void login(String username, String password) {
        NetWork.getInstance().login(username, password, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Util.toast(context, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // optString gives "" for a missing a, so a JSON reply without it is treated as
                    // a failure and shows b, which may be empty.
                    if (!"1".equals(json.optString("a"))) {
                        Util.toast(context, json.optString("b"));
                        return;
                    }
                    // getJSONObject throws when c is missing or not an object, and that ends in
                    // the server-error toast.
                    JSONObject c = json.getJSONObject("c");
                    MyApplication.id = c.optString("id");
                    MyApplication.username = c.optString("username");
                    MyApplication.role = c.optString("nickname");
                    MyApplication.headimgurl = c.optString("avatar");
                    // Records that this session came from an account login.
                    MyApplication.loginType = "account";
                    MyApplication.isLogined = true;
                    Util.toast(context, "登录成功");
                    finish();
                } catch (JSONException e) {
                    Util.toast(context, "服务端异常请稍后重试！");
                }
            }
        });
    }
}
