/*
 * Empty screen beyond BaseActivity, exposing TYPE_CARE as the shared value 1.
 */
package com.elvalio.gamebox.ui.post;

import com.elvalio.gamebox.ui.BaseActivity;

public class FansFastActivity extends BaseActivity {
    public static final int TYPE_CARE = 1;
}
