/*
 * Lists common questions and answers. init wires a ContentQAAdapter to the shared mDatas list,
 * sets an empty-state view, and then requests the question and answer list. On success the items
 * are appended to mDatas and the adapter is refreshed. Tapping a child view of a row opens
 * MessageDetailActivity with the question as the title, an empty time and the answer as the
 * content.
 */
package com.common.commonproject.modules.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.ContentQuestionAnswerBean;
import com.common.commonproject.modules.mine.adapter.ContentQAAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.EmptyViewUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

import java.util.ArrayList;

/**
 * 客服：常见问答，点击问题查看回答
 */
public class KefuActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Backing list shared by the adapter and the click handler, so a position reported by the
     * adapter indexes the same item here.
     */
    ArrayList<ContentQuestionAnswerBean> mDatas = new ArrayList<>();

    public static void startThis(Context context) {
        context.startActivity(new Intent(context, KefuActivity.class));
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_kefu;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ToolbarBuilder.with(mContext).setTitle("客服").bind();
        ContentQAAdapter adapter = new ContentQAAdapter(mDatas);
        // Only child-view clicks open the answer, and an empty string is passed as createTime.
        adapter.setOnItemChildClickListener((a, view, position) ->
                MessageDetailActivity.startThis(mContext, mDatas.get(position).question, "", mDatas.get(position).answer));
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_view.setAdapter(adapter);
        // The empty view shows while mDatas is empty, which also covers a failed request because
        // onFailure adds nothing.
        adapter.setEmptyView(EmptyViewUtils.getListEmptyViewCenter(mContext, "暂无数据"));
        RetrofitHelper.getInstance().contentQuestionAnswer()
                .compose(BasePresenter.<ArrayList<ContentQuestionAnswerBean>>getTransformer())
                .subscribe(new DkSubscriber<>(mContext, getClass(), true, new DkListener<ArrayList<ContentQuestionAnswerBean>>() {
                    @Override
                    public void onSuccess(ArrayList<ContentQuestionAnswerBean> data, String code, String message) {
                        // Items are appended to the list the adapter already holds, and
                        // notifyDataSetChanged makes it redraw from that list.
                        mDatas.addAll(data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(ArrayList<ContentQuestionAnswerBean> data, String code, String message) {
                    }
                }));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
