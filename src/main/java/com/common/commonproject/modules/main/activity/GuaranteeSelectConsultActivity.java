/*
 * Shows the project list for one customer in a GuaranteeSelectConsultFragment and passes a
 * selection back to its caller. The customerId extra, which is -1 when absent, goes to the
 * fragment. For user type 3 only, it also goes to a toolbar search button that opens
 * GuaranteeSelectConsultSearchActivity under request code 100. A RESULT_OK from that search is
 * forwarded unchanged, and then this activity finishes.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.main.fragment.GuaranteeSelectConsultFragment;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.common.commonproject.widget.toobar.ToolbarRightlistener;

public class GuaranteeSelectConsultActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_guarantee_select_consult;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Effectively final, which lets the anonymous toolbar listener capture it.
        int customerId = getIntent().getIntExtra("customerId", -1);
        // Only user type 3 gets the search icon; every other user type sees the title alone.
        if (BaseApplication.userType == 3)
        {
            ToolbarBuilder.with(mContext).setTitle("项目管理").setRightImage(R.mipmap.order_search, new ToolbarRightlistener() {
                @Override
                public void rightClick() {
                    Intent intent = new Intent(GuaranteeSelectConsultActivity.this, GuaranteeSelectConsultSearchActivity.class);
                    intent.putExtra("customerId", customerId);
                    startActivityForResult(intent, 100);
                }
            }).bind();
        } else {
            ToolbarBuilder.with(mContext).setTitle("项目管理").bind();
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment, new GuaranteeSelectConsultFragment(customerId)).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 100:
                // The search screen's intent, carrying the content, id and oaType extras, becomes
                // this activity's result.
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
