/*
 * Shows the user's personal messages in a pull-to-refresh list by overriding the hooks of
 * BaseRefreashFragment. httpGetListData requests one page of 20 through messagePersonal and
 * reports back through httpSuccess, httpFailure and httpFinish. The adapter and the click handler
 * both use the list from getLocalData. Tapping a row opens MessageDetailActivity with that row's
 * title, time and content.
 */
package com.common.commonproject.modules.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.MessagePersonalBean;
import com.common.commonproject.modules.mine.activity.MessageDetailActivity;
import com.common.commonproject.modules.mine.adapter.NewsPersonalListAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.EmptyViewUtils;

import java.util.HashMap;
import java.util.List;

public class NewsPersonalFragment extends BaseRefreashFragment<MessagePersonalBean.ListBean> {
    @Override
    public boolean setCanRefreash() {
        return true;
    }

    @Override
    public boolean setCanLoadmore() {
        // Returns false, so further pages are not loaded.
        return false;
    }

    @Override
    public void refreashInit() {
        // The list has no toolbar of its own and sits on a light grey background.
        hideToolbar();
        getRecyclerView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_grey_f9f9f9));
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter and the click handler both read getLocalData, so position indexes the same
        // list the row was drawn from.
        NewsPersonalListAdapter mListAdapter = new NewsPersonalListAdapter(getLocalData());
        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<MessagePersonalBean.ListBean> listBeans = getLocalData();
                switch (view.getId()){
                    case R.id.rootView:
                        // The detail screen gets plain fields rather than the bean, and the
                        // content still holds its raw HTML.
                        MessageDetailActivity.startThis(mContext,listBeans.get(position).title,listBeans.get(position).createTime,listBeans.get(position).content);
                        break;
                }
            }
        });
        return mListAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        // No decoration is drawn between rows.
        return null;
    }

    @Override
    public void httpGetListData() {
        HashMap<String, String> map = new HashMap<>();
        // page is the base class's current page number; size is fixed at 20 per request.
        map.put("page", mPageNum + "");
        map.put("size", 20 + "");
        RetrofitHelper.getInstance().messagePersonal(map)
                .compose(BasePresenter.<MessagePersonalBean>getTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), false, new DkListener<MessagePersonalBean>() {
                    @Override
                    public void onSuccess(MessagePersonalBean bean, String code, String message) {
                        // Only bean.list is passed to the base class.
                        httpSuccess(bean.list, false);
                    }

                    @Override
                    public void onFailure(MessagePersonalBean bean, String code, String message) {
                        httpFailure();
                    }

                    @Override
                    public void onFinish() {
                        // After the subscriber's own onFinish, httpFinish tells the base class
                        // that the request is over.
                        super.onFinish();
                        httpFinish();
                    }
                }));
    }

    @Override
    public View getEmptyView() {
        // Shown when the list holds no messages.
        return EmptyViewUtils.getListEmptyViewCenter(mContext, "暂无消息");
    }
}
