/*
 * Holds animation style resource ids for callers to pick from; NO_ANIM is 0, and DEFAULT and SCALE
 * name the same style.
 */
package com.elvalio.gamebox.myinterface;

import com.elvalio.gamebox.R;

/**
 * 动画策略
 */
public interface AnimAction {

    /** 无动画 */
    int NO_ANIM = 0;

    int IOS = R.style.IOSAnimStyle;
    int TOAST = android.R.style.Animation_Toast;
    int DEFAULT = R.style.ScaleAnimStyle;
    int LEFT = R.style.LeftAnimStyle;
    int TOP = R.style.TopAnimStyle;
    int RIGHT = R.style.RightAnimStyle;
    int BOTTOM = R.style.BottomAnimStyle;
    int SCALE = R.style.ScaleAnimStyle;
}
