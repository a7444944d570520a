/*
 * Shows the first page of enquiry search results, at most 20 rows, in a list. init sets up the
 * list and sends a request with an empty keyword. getSearchHttp sends the query, puts a non-empty
 * result into the adapter, and shows an empty-state image when the result is empty or the request
 * fails.
 */
package com.common.commonproject.modules.main.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.response.ConsultResponse;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkViewUtils;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllocationSearchActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private AllocationSearchAdapter adapter;
    List<ConsultResponse.ListBean> datas = new ArrayList<>();
    @Override
    protected int setLayout() {
        setStatusBar(getResources().getColor(R.color.bg_global));
        return R.layout.activity_allocation_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AllocationSearchAdapter(datas);
        recycler_view.setAdapter(adapter);
        getSearchHttp("");
    }

    /**
     * The page index and size are fixed, so this method can only fetch the first 20 matches for a
     * keyword.
     */
    private void getSearchHttp(String keyword) {
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("pageIndex", "1");
        params.put("pageSize", "20");
        RetrofitHelper.getInstance().enquirySearch(params)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<ConsultResponse>(this, getClass(), new DkListener<ConsultResponse>() {
                    @Override
                    public void onSuccess(ConsultResponse response, String code, String message) {
                        // An empty result sets the empty view instead of replacing the data held
                        // by the adapter.
                        if (response.getList().size() == 0) {
                            adapter.setEmptyView(DkViewUtils.setEmptyTextOrImage(mContext, false, null, true, R.mipmap.my_order_empty));
                        } else {
                            adapter.replaceData(response.getList());
                        }
                    }

                    @Override
                    public void onFailure(ConsultResponse response, String code, String message) {
                        // A failure shows the same empty view as an empty result.
                        adapter.setEmptyView(DkViewUtils.setEmptyTextOrImage(mContext, false, null, true, R.mipmap.my_order_empty));

                    }
                }));
    }

    /**
     * Uses the same row layout as the candidate list on the allocation screen.
     */
    private class AllocationSearchAdapter extends BaseQuickAdapter<ConsultResponse.ListBean, BaseViewHolder> {

        public AllocationSearchAdapter(@Nullable List<ConsultResponse.ListBean> data) {
            super(R.layout.item_allocation, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsultResponse.ListBean item) {

        }
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
