/*
 * A title bar that inflates its own layout into itself and takes its title from the android:text
 * XML attribute. The back button does nothing until setFinish hooks it to an activity.
 */
package com.elvalio.gamebox.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvalio.gamebox.R;

/**
 * 标题栏：返回、标题（android:text）和右侧文字
 */
public class Navigation extends RelativeLayout {
    private final TextView title;
    private final TextView more;

    public Navigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_navigation, this, true);
        title = findViewById(R.id.nav_title);
        more = findViewById(R.id.nav_more);
        // Only android:text is read; when it is absent, getText returns null and the title shows
        // empty. The TypedArray must be recycled after use.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        title.setText(a.getText(0));
        a.recycle();
    }

    public void setFinish(final Activity activity) {
        findViewById(R.id.nav_back).setOnClickListener(v -> activity.finish());
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setMoreText(String text) {
        more.setText(text);
        more.setVisibility(View.VISIBLE);
    }
}
