/*
 * Lists freight records from the marketing endpoint with pull-to-refresh. Tapping a row opens
 * FreightDetailActivity when the user holds the freight view permission. The base refresh fragment
 * calls refreashInit to style the list, setAdapter to wire the row-tap handler, and
 * httpGetListData to load. The response goes to httpSuccess, httpFailure and httpFinish so the
 * base class can update its list and refresh state. Load-more is off, so only the page in mPageNum
 * is fetched.
 */
package com.common.commonproject.modules.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.response.FreightMarketingListBean;
import com.common.commonproject.modules.main.activity.FreightDetailActivity;
import com.common.commonproject.modules.main.adapter.FreightMarketingListAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.AuthUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.EmptyViewUtils;

import java.util.HashMap;
import java.util.List;

public class FreightMarketingFragment extends BaseRefreashFragment<FreightMarketingListBean.ListBean> {


    @Override
    public boolean setCanRefreash() {
        return true;
    }

    @Override
    public boolean setCanLoadmore() {
        return false;
    }

    /**
     * This styling hook hides the toolbar and tints the RecyclerView light grey.
     */
    @Override
    public void refreashInit() {
        hideToolbar();
        getRecyclerView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_grey_f9f9f9));
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        FreightMarketingListAdapter mListAdapter = new FreightMarketingListAdapter(getLocalData());
        // Taps are handled as child clicks on R.id.rootView. With BaseQuickAdapter, a child click
        // only fires for views the adapter has registered as clickable children.
        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read by position from getLocalData, the same list the adapter was
                // built on.
                List<FreightMarketingListBean.ListBean> listBeans = getLocalData();
                switch (view.getId()) {
                    case R.id.rootView:
                        boolean hasAuth = AuthUtils.getAuth("运费管理", "查看");
                        if (hasAuth) {
                            // Only the id field of the row is handed to the detail screen.
                            FreightDetailActivity.startThis(mContext, listBeans.get(position).id);
                        } else {
                            DkToastUtils.showToast("暂无查看权限");
                        }
                        break;
                }

            }
        });
        return mListAdapter;
    }


    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;
    }

    @Override
    public void httpGetListData() {
        HashMap<String, String> map = new HashMap<>();
        // The page number comes from the base class's mPageNum, and the size is fixed at 20.
        map.put("page", "" + mPageNum);
        map.put("size", "" + 20);
        RetrofitHelper.getInstance()
                .freightMarketingList(map)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), false,new DkListener<FreightMarketingListBean>(){
                    @Override
                    public void onSuccess(FreightMarketingListBean bean, String code, String message) {
                            // Passing false reports no next page, consistent with load-more being
                            // off.
                            httpSuccess(bean.list, false);
                    }

                    @Override
                    public void onFailure(FreightMarketingListBean bean, String code, String message) {
                            // A failed response is forwarded so the base class can react.
                            httpFailure();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Forwards the end of the request to the base class, after the
                        // subscriber's own finish handling.
                        httpFinish();

                    }
                }));
    }

    @Override
    public View getEmptyView() {
        // A centred empty image is shown when the list has no rows.
        return EmptyViewUtils.getListEmptyViewCenter(mContext, R.mipmap.freight_null);
    }
}
