/*
 * Shows a paged list of regions, each row listing its child regions in a nested list, and sends
 * the tapped child back to the activity that started this screen. The base refresh fragment drives
 * loading: it calls httpGetListData with its page counter, and the response comes back through
 * httpSuccess, httpFailure, httpError and httpFinish. setAdapter builds the outer adapter over the
 * base class's local data list. Each outer row builds its own inner adapter and click handler in
 * convert.
 */
package com.common.commonproject.modules.main.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.GuaranteeRegionListBean;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

@SuppressLint("ValidFragment")
public class AreaSearchFragment extends BaseRefreashFragment<GuaranteeRegionListBean> {
    /**
     * Set only by the constructor. httpGetListData sends a request only when this equals the
     * literal it is compared with, so any other title leaves the list without data.
     */
    private String mTitle = "";
    /**
     * This is the only constructor, so the fragment must be created with a title. The
     * ValidFragment lint warning suppressed on the class concerns this constructor.
     */
    public  AreaSearchFragment(String title){
        mTitle = title;
    }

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
        MyAdapter adapter = new MyAdapter(getLocalData());
        return adapter;
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;
    }

    @Override
    public void httpGetListData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", mPageNum + "");
        map.put("pageSize", "20");

        if (mTitle.equals("区域")) {
            Observable<BaseResponseBean<ArrayList<GuaranteeRegionListBean>>> observable = RetrofitHelper.getInstance().guaranteeRegionList(map);
            observable.compose(BasePresenter.getTransformer())
                    .subscribe(new DkSubscriber<>(mContext, getClass(), false, new DkListener<ArrayList<GuaranteeRegionListBean>>() {
                        @Override
                        public void onSuccess(ArrayList<GuaranteeRegionListBean> response, String code, String message) {
                            // Passing false reports that there is no next page, so the whole
                            // region list is treated as one page. The other list fragments fill
                            // this argument with their has-next-page value.
                            httpSuccess(response, false);
                        }

                        @Override
                        public void onFailure(ArrayList<GuaranteeRegionListBean> response, String code, String message) {
                            httpFailure();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            httpError();
                        }

                        @Override
                        public void onFinish() {
                            httpFinish();
                        }
                    }));
        }
    }

    @Override
    public View getEmptyView() {
        hideToolbar();
        return DkViewUtils.setEmptyTextOrImage(mContext, true, "暂无数据", true, R.mipmap.ic_empty_order);
    }


    private class MyAdapter extends BaseQuickAdapter<GuaranteeRegionListBean, BaseViewHolder>{

        public MyAdapter(@Nullable List<GuaranteeRegionListBean> data) {
            super(R.layout.item_guarantee_area, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GuaranteeRegionListBean item) {
            // Appending "" turns a null title into the text "null" rather than passing null to
            // setText.
            helper.setText(R.id.name, item.title + "");
            RecyclerView innerRecycler = helper.getView(R.id.recycler);
            // A new layout manager is set on every bind, because recycled rows reuse the same
            // inner RecyclerView.
            innerRecycler.setLayoutManager(new LinearLayoutManager(mContext));
            if (item.childList != null && item.childList.size() != 0) {
                InnerAdapter innerAdapter = new InnerAdapter(item.childList);
                innerAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The child is read from this bind's inner adapter, so position indexes
                        // the child list, not the outer list.
                        GuaranteeRegionListBean list = (GuaranteeRegionListBean) innerAdapter.getData().get(position);
                        Intent intent = new Intent();
                        intent.putExtra("content", "" + list.title);
                        intent.putExtra("id", list.id);
                        // The result carries the child's title under "content" and its id under
                        // "id". Finishing the host activity then delivers the result to whoever
                        // started it for a result.
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                });
                innerRecycler.setAdapter(innerAdapter);
            } else {
                // Row views are recycled, so this is needed. Without it, a row with no children
                // would keep showing the children of the item it was last bound to.
                innerRecycler.setAdapter(null);
            }
        }
    }

    /**
     * Binds only a child's title. Click handling is attached by the outer adapter that creates
     * each instance.
     */
    private class InnerAdapter extends BaseQuickAdapter<GuaranteeRegionListBean, BaseViewHolder>{

        public InnerAdapter(@Nullable List<GuaranteeRegionListBean> data) {
            super(R.layout.item_guarantee_area_inner, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GuaranteeRegionListBean item) {
            helper.setText(R.id.name, item.title + "");
        }
    }
}
