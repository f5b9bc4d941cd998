/*
 * Base activity template: onCreate calls beforeLayout, inflates the layout from setLayout without
 * a parent, sets it as content, then calls implement, where subclasses wire up views.
 */
package com.elvalio.gamebox.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

public abstract class WishesBaseActivity extends AppCompatActivity {
    public static final String TAG = "BaseActivity";
    private View               view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeLayout();
        view = LayoutInflater.from(this).inflate(setLayout(), null);
        setContentView(view);
        implement();
    }

    /**
     * Searches the inflated root, so it only works after onCreate has inflated it.
     */
    protected <V extends View> V findViewByIdSelf(int ResId) {
        return view.findViewById(ResId);
    }

    protected abstract int setLayout();

    protected void beforeLayout(){}

    protected void implement(){}
}
