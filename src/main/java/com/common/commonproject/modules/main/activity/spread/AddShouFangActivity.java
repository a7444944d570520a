/*
 * Hosts AddShoufangFragment below a search box. init places the instance held in mFragment into
 * fl_content. When the keyboard's search action is pressed, the trimmed text is passed to that
 * same instance and the fragment is asked to reload its list.
 */
package com.common.commonproject.modules.main.activity.spread;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

/**
 * 选择受访人：搜索框 + 受访人列表，选中结果由 AddShoufangFragment 返回
 */
public class AddShouFangActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    /**
     * Created together with the activity, so the fragment transaction and the search listener both
     * use this one instance.
     */
    AddShoufangFragment mFragment = new AddShoufangFragment();

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_add_shoufang;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ToolbarBuilder.with(mContext).setTitle("受访人").bind();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mFragment).commit();
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mFragment.setKeyword(mEtSearch.getText().toString().trim());
                mFragment.refreashList();
                // Returning true marks the search action as handled. Any other editor action
                // returns false and keeps its default behaviour.
                return true;
            }
            return false;
        });
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
