/*
 * Hub screen with four task entries: daily and novice tasks open TaskClassifyActivity with
 * taskType 1 or 2, while the game-trial and sign-in entries open their own screens through
 * Util.skip.
 */
package com.elvalio.gamebox.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvalio.gamebox.R;
import com.elvalio.gamebox.util.Util;
import com.elvalio.gamebox.view.Navigation;
import com.gyf.barlibrary.ImmersionBar;

public class TaskActivity extends BaseActivity implements View.OnClickListener {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        initView();
        ImmersionBar.with(this)
                .statusBarColor(R.color.common_transparent)
                .statusBarDarkFont(false)
                .init();
    }

    private void initView() {
        Navigation navigation = findViewById(R.id.navigation);
        navigation.setFinish(this);
        findViewById(R.id.cl_daily).setOnClickListener(this);
        findViewById(R.id.cl_new).setOnClickListener(this);
        findViewById(R.id.cl_game).setOnClickListener(this);
        findViewById(R.id.cl_sign).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Built on every click but carried only by the two TaskClassifyActivity cases; the other
        // two navigate through Util.skip.
        Intent intent = new Intent(this, TaskClassifyActivity.class);
        switch (v.getId()) {
            case R.id.cl_daily:
                intent.putExtra("taskType", 1);
                startActivity(intent);
                break;
            case R.id.cl_new:
                intent.putExtra("taskType", 2);
                startActivity(intent);
                break;
            case R.id.cl_game:
                Util.skip(this, TaskTryActivity.class);
                break;
            // A click on a view with none of these IDs does nothing.
            case R.id.cl_sign:
                 Util.skip(this, QianDaoActivity.class);
                break;
        }
    }
}
