/*
 * Shows one category's products as a paged list with pull-to-refresh and load-more. The first load
 * and each refresh reset PAGE_INDEX to 1 and request that page, while load-more requests the
 * current PAGE_INDEX. The presenter's callbacks replace or append rows, advance PAGE_INDEX and
 * settle the spinner and the load-more footer. Tapping a row opens the product detail screen with
 * that row's id.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.bean.ProductCategoryBean;
import com.common.commonproject.bean.ProductListResponseBean;
import com.common.commonproject.modules.product.ProductDetailActivity;

import java.util.HashMap;
import java.util.List;

public class ProductFragment extends BaseFragment implements ProductFragContract.IView, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mSwipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    Unbinder unbinder;
    public static final String KEY_CATEGORY = "key_category";

    private ProductFragAdapter mAdapter;

    private ProductFragPresenter mPresenter;
    private ProductCategoryBean mData;
    /**
     * Next page to request, counting from 1. It advances only on a successful response, so a
     * failed page is requested again on the next attempt.
     */
    public int PAGE_INDEX = 1;
    public static final int PAGE_SIZE = 10;
    @Override
    public void onGetDatasSuccess(ProductListResponseBean data) {

        List<ProductListResponseBean.ListBean> list = data.getList();
        int listSize =(list == null ? 0 : list.size());
        // Read before the increment. A first-page response gives true, and then PAGE_INDEX moves
        // to 2.
        boolean isRefresh = PAGE_INDEX == 1;
        PAGE_INDEX++;
        if (isRefresh) {
            mSwipeLayout.setRefreshing(false);
            mAdapter.setEnableLoadMore(true);
            mAdapter.setNewData(list);
        } else {
            if (listSize > 0) {
                mAdapter.addData(list);
            }
        }
        // A page shorter than PAGE_SIZE means there is no more data. With PAGE_SIZE 10, a first
        // page of 7 rows is set as new data, PAGE_INDEX becomes 2 and loadMoreEnd(true) runs. A
        // later page of exactly 10 rows requested as page 2 is appended, moves PAGE_INDEX to 3 and
        // only completes the load, so the next scroll asks for page 3.
        if (listSize < PAGE_SIZE) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onGetDatasFailed(String errMsg) {
        // PAGE_INDEX still 1 means the first page never arrived, so only the spinner is stopped
        // and load-more is re-enabled. Otherwise the footer shows a failed load-more.
        if (PAGE_INDEX == 1) {
            mSwipeLayout.setRefreshing(false);
            mAdapter.setEnableLoadMore(true);
        } else {
            mAdapter.loadMoreFail();
        }
    }
    public void getProductList(int index){
        getProductList(mData,index);
    }


    /**
     * With a category, sends its id plus empty strings for the other filters. Without one, only
     * page and size are sent.
     */
    public void getProductList(ProductCategoryBean data,int index){
        HashMap<String,Object> params = new HashMap<>();
        if (data != null){
            int categoryId = data.getId();
            params.put("keyword","");
            params.put("categoryId",categoryId);
            params.put("subCategoryId","");
            params.put("brandId","");
            params.put("isRecommend","");
            params.put("currentId","");
            params.put("page",index);
            params.put("size",PAGE_SIZE);
        }else {
            params.put("page",index);
            params.put("size",PAGE_SIZE);
        }

        mPresenter.getProductList(params);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        mPresenter = new ProductFragPresenter(this);

        Bundle arguments = getArguments();
        if (arguments != null){
            mData = (ProductCategoryBean) arguments.getSerializable(KEY_CATEGORY);
        }
        PAGE_INDEX = 1;
        getProductList(PAGE_INDEX);
    }

    private void initView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ProductFragAdapter();
        mRecycler.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnItemClickListener(this);
        ProductFragment fragment = this;
        mSwipeLayout.setOnRefreshListener(() -> {
            // Load-more stays off until the refresh's callback turns it back on, so paging does
            // not run alongside the page-1 reload.
            fragment.mAdapter.setEnableLoadMore(false);
            fragment.PAGE_INDEX = 1;
            fragment.getProductList(fragment.PAGE_INDEX);
        });

        mAdapter.setOnLoadMoreListener(() -> {
            fragment.getProductList(fragment.PAGE_INDEX);
        },mRecycler);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's item at the clicked position supplies the id that ProductDetailActivity
        // receives under key_id.
        ProductListResponseBean.ListBean data = mAdapter.getItem(position);
        int id = data.getId();
        Intent intent = new Intent(getActivity(),ProductDetailActivity.class);
        intent.putExtra("key_id",id);
        startActivity(intent);

    }

    /**
     * Stores the category as a serializable argument, which init reads back and which may be null.
     */
    public static ProductFragment newInstance(ProductCategoryBean data) {

        Bundle args = new Bundle();
        args.putSerializable(KEY_CATEGORY,data);

        ProductFragment fragment = new ProductFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
