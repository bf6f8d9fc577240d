/*
 * Displays the message_activity layout and adds nothing to BaseActivity.
 */
package com.ixvilor.wanxin.ui;

import com.ixvilor.wanxin.R;
import com.ixvilor.wanxin.ui.base.BaseActivity;

public class MessageActivity extends BaseActivity {

  @Override
  protected int setLayout() {
    return R.layout.message_activity;
  }


}
