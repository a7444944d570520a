/*
 * Contract search results in a list with pull-to-refresh and load-more, built on
 * BaseRefreashFragment. httpGetListData sends the current keyword, the page number mPageNum and a
 * page size of 20 to contractList. It then hands the returned list and the hasNextPage flag to
 * httpSuccess, and maps failure, finish and error to the base class handlers. The host activity
 * sets the public keyword before calling refreashList. Tapping a row opens
 * ContractManagerDetailActivity for that contract.
 */
package com.common.commonproject.modules.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.response.ContractManagerResponse;
import com.common.commonproject.modules.main.adapter.ContractManagerAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkViewUtils;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.HashMap;

/**
 * 新使用刷新加载布局
 *   继承BaseRefreashFragment
 */
@SuppressLint("ValidFragment")
public class ContractSearchFragment extends BaseRefreashFragment<ContractManagerResponse.ListBean> {

    /**
     * Public so the host activity can set it; the empty default means requests sent before any
     * search event carry an empty keyword.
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
        hideToolbar();
    }

    @Override
    public BaseQuickAdapter setAdapter() {


        ContractManagerAdapter contractManagerAdapter = new ContractManagerAdapter(getLocalData());
        contractManagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns the row's bean, cast to the list type this adapter is built
                // with, so its id matches the tapped row.
                ContractManagerResponse.ListBean contractManagerBean = (ContractManagerResponse.ListBean) adapter.getItem(position);
                Intent intent = new Intent(getActivity(), ContractManagerDetailActivity.class);
                // The id goes under the "id" extra key for ContractManagerDetailActivity.
                intent.putExtra("id", contractManagerBean.getId());
                startActivity(intent);

            }
        });
        return contractManagerAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;
    }

    @Override
    public void httpGetListData() {

        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        // The page goes in as a decimal string; every value in this map is a string.
        map.put("page", "" + mPageNum);
        map.put("size", "20");

        RetrofitHelper.getInstance().contractList(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(getActivity(), getActivity().getClass(), new DkListener<ContractManagerResponse>() {
                    @Override
                    public void onSuccess(ContractManagerResponse data, String code, String message) {
                        // hasNextPage is passed on with the list, so the base class gets the
                        // server's signal for whether more pages exist.
                        httpSuccess(data.getList(), data.isHasNextPage());
                    }

                    @Override
                    public void onFailure(ContractManagerResponse data, String code, String message) {
                        httpFailure();
                    }

                    @Override
                    public void onFinish() {
                        httpFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        httpError();
                    }

                }));

    }

    @Override
    public View getEmptyView() {
        //隐藏整个toobar
        hideToolbar();
        // Hides the toolbar again each time the empty view is built, as refreashInit does, and
        // uses the null_contarct image for the empty state.
        return DkViewUtils.setEmptyTextOrImage(mContext, false, null, true, R.mipmap.null_contarct);
    }


}
