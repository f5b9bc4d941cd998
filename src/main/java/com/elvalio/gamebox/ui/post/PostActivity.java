/*
 * Empty screen that inherits only the context setup of BaseActivity.
 */
package com.elvalio.gamebox.ui.post;

import com.elvalio.gamebox.ui.BaseActivity;

public class PostActivity extends BaseActivity {
}
