/*
 * Hosts a single SpreadProjectFragment, created with true, inside the shared client-manager
 * layout. The activity sets a white status bar, then replaces the fl_content container with that
 * fragment in init. It supplies no presenter.
 */
package com.common.commonproject.modules.main.activity.spread;

import android.os.Bundle;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.main.fragment.spread.SpreadProjectFragment;

public class RecProjectActivity extends BaseActivity {
    SpreadProjectFragment mMainOrderFragment;

    @Override
    protected int setLayout() {
        // The bar style is set here, before the layout id is returned, so it is in place before
        // the content is shown.
        setBarWhite();
        return R.layout.activity_client_manager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The fragment is created anew on each init and swapped in by replace under the same tag,
        // so any fragment already in fl_content is removed rather than stacked.
        mMainOrderFragment = new SpreadProjectFragment(true);
        getSupportFragmentManager().
                beginTransaction().
                replace(R.id.fl_content, mMainOrderFragment, "SpreadProjectFragment")
                .commit();
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
