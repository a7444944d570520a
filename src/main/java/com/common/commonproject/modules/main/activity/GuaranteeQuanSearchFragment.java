/*
 * Shows a paged, refreshable list of creditor entries that match a keyword, and hands the tapped
 * entry's name back to the host activity as its result. The base refresh fragment drives paging.
 * It calls httpGetListData for the current mPageNum, and the request's callbacks report back
 * through httpSuccess, httpFailure, httpError and httpFinish. The adapter is built on the same
 * getLocalData list that the base class fills, so a click position indexes that list directly.
 * keyword is public and is read on every request, so a caller sets it before a reload.
 */
package com.common.commonproject.modules.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.response.GuaranteeCreditorResponse;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkViewUtils;

import java.util.HashMap;
import java.util.List;

public class GuaranteeQuanSearchFragment extends BaseRefreashFragment<GuaranteeCreditorResponse.ListBean> {

    /**
     * Sent as it stands with each request; the empty default is what gets sent until a caller
     * assigns a keyword.
     */
    public String keyword = "";


    @Override
    public boolean setCanRefreash() {
        return true;
    }

    @Override
    public boolean setCanLoadmore() {
        return true;
    }

    @Override
    public void refreashInit() {

    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter shares the base class's getLocalData list, which is why the click handler
        // can read getLocalData().get(position) instead of asking the adapter.
        GuaranteeQuanSearchAdapter mAdapter = new GuaranteeQuanSearchAdapter(getLocalData());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String content = getLocalData().get(position).getName();
                Intent intent = new Intent();
                intent.putExtra("content", content);
                // The selected name goes back under the "content" extra with RESULT_OK, and then
                // the host activity closes, so its caller receives the choice in onActivityResult.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        return mAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;

    }

    @Override
    public void httpGetListData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", mPageNum + "");
        // Pages hold a fixed 20 items. Whether another page exists is decided by the response's
        // hasNextPage, not by counting the returned items.
        map.put("pageSize", 20 + "");
        map.put("keyword", keyword);
        RetrofitHelper.getInstance().guaranteeCreditor(map).compose(BasePresenter.<BaseResponseBean<GuaranteeCreditorResponse>>getTransformer())
                .subscribe(new DkSubscriber<GuaranteeCreditorResponse>(mContext, getClass(), false, new DkListener<GuaranteeCreditorResponse>() {
                    @Override
                    public void onSuccess(GuaranteeCreditorResponse t, String code, String msg) {

                        // The list goes to httpSuccess together with isHasNextPage as its
                        // more-pages flag.
                        httpSuccess(t.getList(), t.isHasNextPage());
                    }

                    @Override
                    public void onFailure(GuaranteeCreditorResponse t, String code, String msg) {
                        httpFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        httpError();
                    }

                    @Override
                    public void onFinish() {
                        httpFinish();
                    }
                }));
    }

    @Override
    public View getEmptyView() {
        // hideToolbar runs each time the base class asks for the empty view, before the view is
        // built with the empty-order image and no text.
        hideToolbar();
        return DkViewUtils.setEmptyTextOrImage(mContext, false, null, true, R.mipmap.ic_empty_order);
    }

    private class GuaranteeQuanSearchAdapter extends BaseQuickAdapter<GuaranteeCreditorResponse.ListBean, BaseViewHolder> {

        public GuaranteeQuanSearchAdapter(List<GuaranteeCreditorResponse.ListBean> data) {
            super(R.layout.item_calendar_search, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GuaranteeCreditorResponse.ListBean item) {
            helper.setText(R.id.name, item.getName());

        }
    }
}
