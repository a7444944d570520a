/*
 * Shows a paged, refreshable list of friendsourcing entries, each with a name and a mobile number.
 * httpGetListData asks the server for the current page of 20 entries. It narrows the query by an
 * enquiry id from the host activity's intent and by an optional keyword, then hands the rows to
 * the base class through httpSuccess. Tapping a row returns that entry's name, mobile and id to
 * the host activity as an OK result and finishes the activity.
 */
package com.common.commonproject.modules.main.activity.spread;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.FriendsourcingListBean;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkViewUtils;

import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class AddShoufangFragment extends BaseRefreashFragment<FriendsourcingListBean.ListBean> {
    /**
     * Set by setKeyword and read only when the next request is built, so changing it does not
     * reload the list by itself.
     */
    private String mKeyword;
    private String mTitle = "";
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

    public void setKeyword(String query) {
        mKeyword = query;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        MyAdapter adapter = new MyAdapter(getLocalData());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same base-class list the adapter was built on, so the
                // tapped row and the returned data match.
                FriendsourcingListBean.ListBean data = getLocalData().get(position);
                Intent intent = new Intent();
                // Concatenating with "" makes the extra a String; a null name becomes the text
                // "null".
                intent.putExtra("content", "" + data.name);
                intent.putExtra("mobile", "" + data.mobile);
                intent.putExtra("id", data.id);
                // The result extras are "content", "mobile" and "id", which is the entry's name,
                // mobile and id.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();

            }
        });
        return adapter;
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;
    }

    @Override
    public void httpGetListData() {
        HashMap<String, String> map = new HashMap<>();
        // mPageNum comes from the base class, which advances or resets it for load-more and
        // refresh.
        map.put("page", "" + mPageNum);
        map.put("size", "20");
        // If the intent has no "id" extra, the default 0 leaves out the enquiryId filter.
        int id = getActivity().getIntent().getIntExtra("id", 0);
        if (id != 0) {
            map.put("enquiryId", "" + id);
        }
        if (!TextUtils.isEmpty(mKeyword)) {
            map.put("query", mKeyword);
        }
        RetrofitHelper.getInstance().friendsourcingList(map)
                .compose(BasePresenter.<BaseResponseBean<FriendsourcingListBean>>getTransformer())
                .subscribe(new DkSubscriber<>(mContext, getClass(), false, new DkListener<FriendsourcingListBean>() {
                    @Override
                    public void onSuccess(FriendsourcingListBean response, String code, String message) {
                        // A full page means more may follow. With 20 rows canLoadMore is true;
                        // with 13 it is false. When the last page holds exactly 20 rows, one more
                        // request is made and returns fewer.
                        boolean canLoadMore = response.list.size() == 20;
                        httpSuccess(response.list,canLoadMore);
                    }

                    @Override
                    public void onFailure(FriendsourcingListBean response, String code, String message) {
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
        // Asking for the empty view also hides the toolbar.
        hideToolbar();
        return DkViewUtils.setEmptyTextOrImage(mContext, true, "暂无数据", true, R.mipmap.ic_empty_order);
    }

    private class MyAdapter extends BaseQuickAdapter<FriendsourcingListBean.ListBean, BaseViewHolder> {

        public MyAdapter(@Nullable List<FriendsourcingListBean.ListBean> data) {
            // Each row uses item_add_shoufang and is filled in convert with the name and mobile as
            // strings.
            super(R.layout.item_add_shoufang, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FriendsourcingListBean.ListBean bean) {
            helper.setText(R.id.name, "" + bean.name);
            helper.setText(R.id.mobile, "" + bean.mobile);
        }
    }
}
