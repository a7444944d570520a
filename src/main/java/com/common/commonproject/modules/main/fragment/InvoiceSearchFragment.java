/*
 * Searches invoices by keyword and shows the matches as a paged list with pull-to-refresh and
 * load-more. Unlike the status-filtered lists, the request sends no status. It includes mKeyWord
 * only when the keyword is non-empty, then pages twenty rows at a time by mPageNum. Results go to
 * the base class through httpSuccess, httpFailure and httpFinish. A tap on a row's rootView opens
 * its detail when the invoice-management view right is granted, and shows a toast otherwise.
 */
package com.common.commonproject.modules.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.response.InvoiceListBean;
import com.common.commonproject.modules.main.activity.InvoiceDetailActivity;
import com.common.commonproject.modules.main.adapter.InvoiceListAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.AuthUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.EmptyViewUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 发票搜索
 */

public class InvoiceSearchFragment extends BaseRefreashFragment<InvoiceListBean.ListBean> {
    /**
     * Public so the hosting screen can set it. It is read each time httpGetListData builds a
     * request, so a new keyword only takes effect on the next request.
     */
    public String mKeyWord = "";

    @Override
    public boolean setCanRefreash() {
        // Enables pull-to-refresh.
        return true;
    }

    @Override
    public boolean setCanLoadmore() {
        // Enables load-more so later pages of the same search can be fetched.
        return true;
    }

    @Override
    public void refreashInit() {
        // Hides the base toolbar and tints the list background grey.
        hideToolbar();
        getRecyclerView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_grey_f9f9f9));
    }


    @Override
    public BaseQuickAdapter setAdapter() {
        // The click handler below indexes getLocalData() by position, so that list must match the
        // rows this adapter shows.
        InvoiceListAdapter mListAdapter = new InvoiceListAdapter(getLocalData());
        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<InvoiceListBean.ListBean> listBeans = getLocalData();
                switch (view.getId()) {
                    case R.id.rootView:
                        // Checked at every tap, so the result follows the user's current rights.
                        boolean hasAuth = AuthUtils.getAuth("发票管理", "查看");
                        if (hasAuth) {
                            InvoiceDetailActivity.startThis(mContext, listBeans.get(position).id);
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
        // Null means no item decoration is added to the list.
        return null;
    }

    @Override
    public void httpGetListData() {
        HashMap<String, String> map = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike. In either case the keyword key is left out,
        // so the request carries only page and size.
        if (!TextUtils.isEmpty(mKeyWord)) {
            map.put("keyword", mKeyWord);
        }
        map.put("page", "" + mPageNum);
        // Page size is fixed at 20; for example, mPageNum 1 sends page "1" with size "20".
        map.put("size", "20");
        RetrofitHelper
                .getInstance()
                .invoiceList(map)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<InvoiceListBean>(mContext, getClass(), false, new DkListener<InvoiceListBean>() {

                    @Override
                    public void onSuccess(InvoiceListBean bean, String code, String message) {
                        // Passes the matched rows and hasNextPage to the base class.
                        httpSuccess(bean.list, bean.hasNextPage);
                    }

                    @Override
                    public void onFailure(InvoiceListBean bean, String code, String message) {
                        // Failure responses go to httpFailure with no message from this fragment.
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
        // Empty results show the bill_null image.
        return EmptyViewUtils.getListEmptyViewCenter(mContext, R.mipmap.bill_null);
    }

}
