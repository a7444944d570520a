/*
 * Hosts a seller list screen. startThis puts an id and a title into the launching Intent. init
 * places a SellerListFragment in the content container and builds the header title from the title
 * extra. The back button finishes the activity, and no presenter is attached.
 */
package com.common.commonproject.modules.sell.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.sell.fragment.SellerListFragment;

public class SellerListActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Callers pass the id and title as the extras "id" and "title"; this activity reads only
     * "title" itself.
     */
    public static void startThis(Context mContext , int id , String title){
        Intent intent = new Intent(mContext , SellerListActivity.class);
        intent.putExtra("id" , id);
        intent.putExtra("title" , title);
        mContext.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        // Switches the status bar to the white style before handing the layout id back to the base
        // class.
        setBarWhite();
        return R.layout.layout_seller_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        getSupportFragmentManager().beginTransaction().replace( R.id.fl_content, new SellerListFragment()).commit();
        // String concatenation turns a missing title extra into the text "null", which is then
        // followed by the fixed suffix.
        mTvTitle.setText(""+getIntent().getStringExtra("title")+"销售");
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }
}
