/*
 * Builds resource, navigation and system-service helpers on getContext(): each default method
 * fetches the context anew and delegates to Context, Resources or ContextCompat, so an implementer
 * only has to return a live Context.
 */
package com.elvalio.gamebox.myinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

/**
 * Context 意图
 */
public interface ContextAction {

    /** 获取上下文对象 */
    Context getContext();

    /**
     * 获取资源对象
     */
    default Resources getResources() {
        return getContext().getResources();
    }

    /**
     * 获取应用程序资源的方法
     * @param id                资源 id
     */
    default String getString(@StringRes int id) {
        // A call with only an id binds to this fixed-arity overload rather than the varargs one,
        // so no formatting is applied.
        return getContext().getString(id);
    }

    /**
     * 获取应用程序资源的方法
     *
     * @param id                资源 id
     * @param formatArgs        格式化文本
     */
    default String getString(@StringRes int id, Object... formatArgs) {
        // Formats in the manner of String.format; for a resource text "%1$d items" and the
        // argument 3, the result is "3 items".
        return getResources().getString(id, formatArgs);
    }

    /**
     * 获取应用程序资源的方法
     *
     * @param id                资源 id
     */
    default Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }

    /**
     * 获取应用程序资源的方法
     *
     * @param id                资源 id
     */
    default @ColorInt int getColor(@ColorRes int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    /**
     * Activity 跳转
     *
     * @param clazz             跳转的目标Activity
     */
    default void startActivity(Class<? extends Activity> clazz) {
        // Builds an explicit Intent and reuses the overload below, so the new-task flag rule
        // applies here too.
        startActivity(new Intent(getContext(), clazz));
    }

    /**
     * Activity 跳转
     *
     * @param intent            选项内容
     */
    default void startActivity(Intent intent) {
        // 如果当前上下文不是 Activity 时，需要加入这个标记位
        if (!(getContext() instanceof Activity)) {
            // The flag is added to the caller's own Intent object; the framework rejects starting
            // an activity from a non-Activity context without it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }

    /**
     * 获取系统服务
     */
    default <S> S getSystemService(@NonNull Class<S> serviceClass) {
        return ContextCompat.getSystemService(getContext(), serviceClass);
    }
}
