/*
 * Empty screen that inherits only the context setup of BaseActivity.
 */
package com.elvalio.gamebox.ui;

public class MyCouponRecordActivity extends BaseActivity {
}
