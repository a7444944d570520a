/*
 * Creditor picker screen: it shows GuaranteeQuanFragment in R.id.fragment and adds a toolbar
 * search button. The search button opens GuaranteeQuanSearchActivity for a result with request
 * code 100. A successful result from that search is passed back unchanged to this activity's own
 * caller, and then this screen closes too.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;

import butterknife.BindView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.common.commonproject.widget.toobar.ToolbarRightlistener;

/**
 * 担保中选择债权人
 */
public class GuaranteeQuanActivity extends BaseActivity {


  /**
   * Bound to the toolbar's right icon so setSearchIcon can style it after ToolbarBuilder has set
   * it up.
   */
  @BindView(R.id.iv_toolbar_right)
  ImageView iv_toolbar_right;


  @Override
  protected int setLayout() {
    setBarWhite();
    return R.layout.activity_guarantee_quan;
  }

  @Override
  protected void init(Bundle savedInstanceState) {

    // Request code 100 must match the case in onActivityResult, or the search result is dropped.
    ToolbarBuilder.with(mContext).setTitle("选择债权人").setRightImage(R.mipmap.order_search, new ToolbarRightlistener() {
      @Override
      public void rightClick() {
        Intent intent = new Intent(GuaranteeQuanActivity.this, GuaranteeQuanSearchActivity.class);
        startActivityForResult(intent,100);
      }
    }).bind();
    setSearchIcon(iv_toolbar_right);

    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = manager.beginTransaction();
    // replace, rather than add, leaves only one list fragment in the container.
    fragmentTransaction.replace(R.id.fragment, new GuaranteeQuanFragment()).commit();


  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled search, or any other non-OK result, leaves this screen open.
    if (resultCode != RESULT_OK) {
      return;
    }
    switch (requestCode) {
      // Forwards the search screen's intent as is, so the caller gets the same "content" extra
      // that a direct list tap would give.
      case 100:
        setResult(RESULT_OK, data);
        finish();
        break;
    }
  }

  @Override
  public BasePresenter setPresenter() {
    // This screen returns no presenter.
    return null;
  }
}
