/*
 * Hosts ProdetailFragment in fl_content and sets no toolbar itself, because the fragment shows its
 * own title bar.
 */
package com.common.commonproject.modules.product;

import android.os.Bundle;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.web.ProdetailFragment;

/**
 * 产品详情，内容由 ProdetailFragment 显示（含自己的标题栏）
 */
public class ProductDetailActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_product_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The int "key_id" extra defaults to 0 and is passed to the fragment as a decimal string,
        // so 15 becomes "15".
        int id = getIntent().getIntExtra("key_id", 0);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, new ProdetailFragment(String.valueOf(id))).commit();
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
