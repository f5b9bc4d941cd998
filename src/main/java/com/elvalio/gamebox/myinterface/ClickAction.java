/*
 * Default click wiring: the implementer supplies findViewById and overrides the no-op onClick, and
 * setOnClickListener registers the implementer itself as the listener on each listed id.
 */
package com.elvalio.gamebox.myinterface;

import android.support.annotation.IdRes;
import android.view.View;

public interface ClickAction extends View.OnClickListener {

    @Override
    default void onClick(View view) {

    }

    /**
     * 设置点击事件
     */
    default void setOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    //抽象获取指定 View 对象方法
    <V extends View> V findViewById(@IdRes int id);
}
