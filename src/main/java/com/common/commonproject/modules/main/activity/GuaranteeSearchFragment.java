/*
 * Lists selectable values for one of three categories, chosen by the title string, and returns the
 * tapped value to the host activity. httpGetListData branches on mTitle. "品牌" and "产品名称" call two
 * paged endpoints that both answer with GuaranteeBrandResponse. "区域" calls a region endpoint whose
 * ArrayList is flattened into title strings. For any other title no request is made. Each branch
 * reports through the base class's httpSuccess, httpFailure, httpError and httpFinish, and the
 * adapter shares the getLocalData list those fill.
 */
package com.common.commonproject.modules.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.GuaranteeRegionListBean;
import com.common.commonproject.bean.response.GuaranteeBrandResponse;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * The lint suppression covers the argument constructor. The system recreates fragments with the
 * no-argument one, which is why mTitle is also written to and read from the saved state.
 */
@SuppressLint("ValidFragment")
public class GuaranteeSearchFragment extends BaseRefreashFragment<String> {
    /**
     * Empty by default. That matches none of the three titles, so an instance built with the
     * no-argument constructor and no saved state sends no request.
     */
    private String mTitle = "";

    public GuaranteeSearchFragment() {
    }

    public GuaranteeSearchFragment(String title) {
        mTitle = title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so the title is set before any base-class setup runs. The
        // null check keeps the current value when the bundle has no entry for the key.
        if (savedInstanceState != null && savedInstanceState.getString("mTitle") != null) {
            mTitle = savedInstanceState.getString("mTitle");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mTitle", mTitle);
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
        MyAdapter calendarAdapter = new MyAdapter(getLocalData());
        calendarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Items are plain strings, so the tapped string itself becomes the "content"
                // result.
                String content = getLocalData().get(position);
                Intent intent = new Intent();
                intent.putExtra("content", content);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();


            }
        });
        return calendarAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;

    }

    @Override
    public void httpGetListData() {

        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", mPageNum + "");
        map.put("pageSize", 20 + "");

        // Titles must match these literals exactly. The first two branches differ only in which
        // RetrofitHelper call builds the observable.
        if (mTitle.equals("品牌"))
        {
            Observable<BaseResponseBean<GuaranteeBrandResponse>> baseResponseBeanObservable = RetrofitHelper.getInstance().guaranteeBrandList(map);
            baseResponseBeanObservable.compose(BasePresenter.<BaseResponseBean<GuaranteeBrandResponse>>getTransformer())
                    .subscribe(new DkSubscriber<GuaranteeBrandResponse>(mContext, getClass(), false, new DkListener<GuaranteeBrandResponse>() {

                        @Override
                        public void onSuccess(GuaranteeBrandResponse t, String code, String msg) {
                            // getList already holds the display strings, and hasNextPage decides
                            // whether load-more continues.
                            httpSuccess(t.getList(), t.isHasNextPage());
                        }

                        @Override
                        public void onFailure(GuaranteeBrandResponse t, String code, String msg) {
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

        } else if (mTitle.equals("产品名称")) {

            Observable<BaseResponseBean<GuaranteeBrandResponse>> baseResponseBeanObservable = RetrofitHelper.getInstance().guaranteeProjectList(map);

            baseResponseBeanObservable.compose(BasePresenter.<BaseResponseBean<GuaranteeBrandResponse>>getTransformer())
                    .subscribe(new DkSubscriber<GuaranteeBrandResponse>(mContext, getClass(), false, new DkListener<GuaranteeBrandResponse>() {

                        @Override
                        public void onSuccess(GuaranteeBrandResponse t, String code, String msg) {
                            httpSuccess(t.getList(), t.isHasNextPage());
                        }

                        @Override
                        public void onFailure(GuaranteeBrandResponse t, String code, String msg) {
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

        } else if (mTitle.equals("区域")) {

            // The region call receives the same paging map, but its result is a bare list with no
            // paging flag.
            Observable<BaseResponseBean<ArrayList<GuaranteeRegionListBean>>> baseResponseBeanObservable = RetrofitHelper.getInstance().guaranteeRegionList(map);
            baseResponseBeanObservable.compose(BasePresenter.<BaseResponseBean<ArrayList<GuaranteeRegionListBean>>>getTransformer())
                    .subscribe(new DkSubscriber<ArrayList<GuaranteeRegionListBean>>(mContext, getClass(), false, new DkListener<ArrayList<GuaranteeRegionListBean>>() {

                        @Override
                        public void onSuccess(ArrayList<GuaranteeRegionListBean> t, String code, String msg) {
                            // Each region's title is concatenated with "", so a null title becomes
                            // the text "null" rather than a null entry. For example, three regions
                            // give three rows in server order.
                            List<String> objs = new ArrayList<>();
                            for (int i = 0; i < t.size(); i++) {
                                objs.add(t.get(i).title + "");
                            }
                            // false marks this as the last page, so load-more stops after the
                            // first response; the whole region list arrives at once.
                            httpSuccess(objs, false);
                        }

                        @Override
                        public void onFailure(ArrayList<GuaranteeRegionListBean> t, String code, String msg) {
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


    }

    @Override
    public View getEmptyView() {
        hideToolbar();
        // Unlike the creditor and project searches, this empty view shows a text as well as the
        // image. hideToolbar runs first each time.
        return DkViewUtils.setEmptyTextOrImage(mContext, true, "暂无数据", true, R.mipmap.ic_empty_order);

    }

    private class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public MyAdapter(@Nullable List<String> data) {
            // Each row uses item_guarantee_brand and shows the string in its name view.
            super(R.layout.item_guarantee_brand, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.name, item);
        }
    }

}
