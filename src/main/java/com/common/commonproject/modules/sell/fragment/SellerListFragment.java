/*
 * Shows a paged, pull-to-refresh list of sellers for one region, built on BaseRefreashFragment.
 * The overrides enable refresh and paging, style the page, supply the adapter and empty view, and
 * issue the list request. httpGetListData reads the region id from the host activity's Intent and
 * the current mPageNum, then hands each result back through httpSuccess, httpFailure and
 * httpFinish. Tapping an item's rootView opens SellerDetailActivity for that seller.
 */
package com.common.commonproject.modules.sell.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.response.SellerListBean;
import com.common.commonproject.modules.sell.activity.SellerDetailActivity;
import com.common.commonproject.modules.sell.adapter.SellerListAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.EmptyViewUtils;

import java.util.HashMap;

public class SellerListFragment extends BaseRefreashFragment<SellerListBean.ListBean> {

    @Override
    public boolean setCanRefreash() {//开启下拉刷新
        return true;
    }

    @Override
    public boolean setCanLoadmore() {//开启自动分页
        return true;
    }

    @Override
    public void refreashInit() {//进行页面的设置
        hideToolbar();
        // Background colour and top padding apply to llRoot, so they sit behind and above the
        // whole list.
        llRoot.setBackgroundColor(getResources().getColor(R.color.color_f9f9f9));
        llRoot.setPadding(0,15,0,0);

    }

    @Override
    public BaseQuickAdapter setAdapter() {//设置Adapter
        // The adapter is backed by getLocalData(), the same list the click handler indexes, so a
        // click position maps straight to that seller's entry.
        SellerListAdapter mListAdapter = new SellerListAdapter(getLocalData());
        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rootView) {
                    // Only clicks on the child view with id rootView open the detail screen. Its
                    // userId and nickName come from the entry at the clicked position.
                    SellerDetailActivity.startThis(mContext, getLocalData().get(position).userId, getLocalData().get(position).nickName);
                }
            }
        });
        return mListAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {//设置分割线,可以设置为NULL
        return null;
    }


    @Override
    public void httpGetListData() {//网络请求
        // If the host Intent has no "id" extra, the value defaults to 0 and is sent as regionId
        // "0".
        int id = getActivity().getIntent().getIntExtra("id", 0);

        HashMap<String, String> map = new HashMap<>();
        map.put("regionId", id + "");
        // The page number comes from mPageNum, which the base class holds. The page size is fixed
        // at 20 items.
        map.put("page", mPageNum + "");
        map.put("size", "" + 20);

        RetrofitHelper.getInstance().sellerList(map)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), false, new DkListener<SellerListBean>() {

                    @Override
                    public void onSuccess(SellerListBean bean, String code, String message) {
                        // Passes the page's items together with the hasNextPage flag.
                        httpSuccess(bean.list, bean.hasNextPage);
                    }

                    @Override
                    public void onFailure(SellerListBean bean, String code, String message) {
                        httpFailure();
                    }

                    @Override
                    public void onFinish() {
                        // The subscriber's own finish handling runs before httpFinish.
                        super.onFinish();
                        httpFinish();
                    }
                }));
    }




    @Override
    public View getEmptyView() {
        // The centered empty view shows "no sales" text and the nocus icon.
        View view = EmptyViewUtils.getListEmptyViewCenter(mContext,"暂无销售",R.mipmap.nocus);
        return view;
    }

}
