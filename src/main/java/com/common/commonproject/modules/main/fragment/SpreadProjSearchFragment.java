/*
 * Shows a paged search of bound projects through the same BaseRefreashFragment hooks.
 * httpGetListData sends mKeyword with mPageNum and a page size of 20. Whether more pages exist is
 * inferred from whether the page came back full. Tapping a row opens the project detail by its id.
 */
package com.common.commonproject.modules.main.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.BindingProjectPageListBean;
import com.common.commonproject.modules.main.activity.ConsultDetailActivity2;
import com.common.commonproject.modules.main.activity.spread.RecProjDetailActivity;
import com.common.commonproject.modules.main.adapter.SpreadConsultAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkViewUtils;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.HashMap;

import rx.Observable;

public class SpreadProjSearchFragment extends BaseRefreashFragment<BindingProjectPageListBean.ListBean> {
    /**
     * Set from outside before loading and sent unchanged, so it should not be null, unlike the
     * guarantee search, which appends an empty string.
     */
    public String mKeyword = "";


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

        SpreadConsultAdapter adapter = new SpreadConsultAdapter(getLocalData());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BindingProjectPageListBean.ListBean listBean = (BindingProjectPageListBean.ListBean) adapter.getItem(position);
                // Only the project id goes to the detail screen.
                RecProjDetailActivity.startThis(mContext,listBean.id);
            }
        });

        return adapter;
    }


    private void startConsultActivity(int id) {
        Intent intent = new Intent(getActivity(), ConsultDetailActivity2.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }


    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;
    }

    @Override
    public void httpGetListData() {
        HashMap<String,String> map = new HashMap<>();
        map.put("keyword",mKeyword);
        map.put("pageIndex",mPageNum+"");
        // Must match the 20 used to decide hasNext below.
        map.put("pageSize","20");
        Observable<BaseResponseBean<BindingProjectPageListBean>> observable = RetrofitHelper.getInstance().bindingProjectPageList(map);
        observable.compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(getActivity(), getActivity().getClass(), new DkListener<BindingProjectPageListBean>() {
                    @Override
                    public void onSuccess(BindingProjectPageListBean response, String code, String message) {
                        // Only a full page counts as having more. If 20 rows come back, hasNext is
                        // true; if 7 come back, it is false. When the total is an exact multiple
                        // of 20, one more request returns 0 rows, which then ends paging.
                        boolean hasNext = response.list.size() == 20 ? true :false;
                        httpSuccess(response.list, hasNext);
                    }

                    @Override
                    public void onFailure(BindingProjectPageListBean response, String code, String message) {
                        httpFailure();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or failure, once the subscriber's own onFinish has
                        // run.
                        httpFinish();
                    }
                }));
    }

    @Override
    public View getEmptyView() {
        // Unlike the guarantee search, this empty view shows both a text and an image.
        return DkViewUtils.setEmptyTextOrImage(mContext,true, "暂无项目",true,R.mipmap.my_order_empty);
    }
}
