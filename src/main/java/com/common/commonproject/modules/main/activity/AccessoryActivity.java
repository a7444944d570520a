/*
 * Lists attachment image URLs under a title and opens a full-screen preview when one is tapped.
 * startAccessoryActivity packs the title and URL list into the Intent as "title" and "files", and
 * init reads them back. The raw strings go to the list adapter, while each URL is also wrapped in
 * a FileModelListBean for the preview. Both lists keep the order of files, so a tapped position
 * selects the same URL in the preview.
 */
package com.common.commonproject.modules.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.FeedBackResponseBean;
import com.common.commonproject.modules.main.adapter.AccessoryImageAdapter;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.common.commonproject.widget.toobar.ToolbarLeftlistener;
import com.previewlibrary.GPreviewBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看附件
 */
public class AccessoryActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener{
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private AccessoryImageAdapter mAdapter;
    /**
     * Preview data built from files; index i holds the URL of list row i.
     */
    private List<FeedBackResponseBean.ListBean.FileModelListBean> datas;

    /**
     *  启动查看附件界面
     */
    public static void startAccessoryActivity(Activity context, String title, List<String> accessory) {
        Intent intent = new Intent(context, AccessoryActivity.class);//新建一个意图，第一个参数是源context,第二个参数是要跳转的活动的地址所对应的目标class
        intent.putExtra("title",title);
        // The cast needs a Serializable list such as ArrayList; any other list type throws
        // ClassCastException here.
        intent.putExtra("files", (Serializable) accessory);
        context.startActivity(intent);//启动活动
    }

    @Override
    protected int setLayout() {
        // Applies the white bar style before the layout id is returned.
        setBarWhite();
        return R.layout.activity_accessory;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        // Requires the "files" extra, which startAccessoryActivity supplies; a null list fails at
        // files.size() below.
        List<String> files = (List) getIntent().getSerializableExtra("files");

        datas = new ArrayList<>();
        // Example: two URLs give two beans at indexes 0 and 1, matching the adapter rows.
        for (int i = 0; i < files.size(); i++) {
            FeedBackResponseBean.ListBean.FileModelListBean bean = new  FeedBackResponseBean.ListBean.FileModelListBean();
            bean.setUrl(files.get(i));
            datas.add(bean);
        }
        ToolbarBuilder.with(mContext).setTitle(title).setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setLeftImage(R.mipmap.market_self_slt_back, new ToolbarLeftlistener() {
                    @Override
                    public void leftClick() {
                        finish();
                    }
                }).bind();

        // The adapter receives the same list that datas was built from, so row positions and
        // preview indexes agree.
        mAdapter = new AccessoryImageAdapter(files);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the preview over all of datas, starting at the tapped position, with a dot
        // indicator.
        GPreviewBuilder.from(this)
                .setData(datas)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();
    }
}
