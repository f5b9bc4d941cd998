/*
 * Plain FrameLayout with only the constructor that layout inflation uses, so it is meant to be
 * declared in XML.
 */
package com.elvalio.gamebox.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 游戏详情的视频区域
 */
public class SampleCoverVideo extends FrameLayout {
    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
