/*
 * Shows a paged, pull-to-refresh product list for one ProductCategoryBean taken from the fragment
 * arguments. init builds the view and the presenter, then loads page 1. The swipe listener resets
 * to page 1, and the adapter's load-more listener asks for PAGE_INDEX. The presenter calls back
 * onGetDatasSuccess or onGetDatasFailed, which use PAGE_INDEX to tell a refresh from a load-more,
 * advance the page and set the adapter's load-more state. Tapping a row opens
 * ProductDetailActivity with that product's id.
 */
package com.common.commonproject.modules.salesvisit.productfragment;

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
    public static final int PAGE_SIZE = 10;
    /**
     * Holds the next page to request; the value 1 marks the pending response as a refresh that
     * replaces the list.
     */
    public int PAGE_INDEX = 1;
    public static final String KEY_CATEGORY = "key_category";

    @BindView(R.id.mSwipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    Unbinder unbinder;

    private ProductFragPresenter mPresenter;
    private ProductCategoryBean mData;
    private ProductFragAdapter mAdapter;

    @Override
    public void onGetDatasSuccess(ProductListResponseBean data) {
        List<ProductListResponseBean.ListBean> list = data.getList();
        int size = list == null ? 0 : list.size();
        // The check must come before the increment, because after it PAGE_INDEX already names the
        // following page.
        boolean isRefresh = PAGE_INDEX == 1;
        PAGE_INDEX += 1;

        if (isRefresh) {
            mSwipeLayout.setRefreshing(false);
            mAdapter.setEnableLoadMore(true);
            mAdapter.setNewData(list);
        } else {
            if (size > 0) {
                mAdapter.addData(list);
            }
        }

        // A page shorter than PAGE_SIZE ends paging. For example, page 1 returns 10 items, so
        // loadMoreComplete runs and PAGE_INDEX becomes 2. Page 2 then returns 4 items, which are
        // appended; PAGE_INDEX becomes 3 and loadMoreEnd stops further loads. Passing isRefresh
        // hides the end footer when even the first page is short.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onGetDatasFailed(String message) {
        // PAGE_INDEX is not advanced on failure, so the next refresh or load-more asks for the
        // same page again.
        if (PAGE_INDEX == 1) {
            mSwipeLayout.setRefreshing(false);
            mAdapter.setEnableLoadMore(true);
        } else {
            mAdapter.loadMoreFail();
        }
    }

    public void getProductList(int page) {
        getProductList(mData, page);
    }

    public void getProductList(ProductCategoryBean bean, int page) {
        HashMap<String, Object> map = new HashMap<>();
        // With a category, categoryId is sent along with empty strings for the other filters.
        // Without one, as when no KEY_CATEGORY argument was given, only page and size are sent.
        if (bean != null) {
            //keyword: 关键词
            //categoryId: 种类id
            //subCategoryId: 子种类id
            //isRecommend: 是否推荐
            //currentId: 当前条产品id
            //page: 页数
            //size: 条数
            int categoryId = bean.getId();
            map.put("keyword", "");
            map.put("categoryId", categoryId);
            map.put("subCategoryId", "");
            map.put("brandId", "");
            map.put("isRecommend", "");
            map.put("currentId", "");

            map.put("page", page);
            map.put("size", PAGE_SIZE);
        } else {
            map.put("page", page);
            map.put("size", PAGE_SIZE);
        }
        mPresenter.getProductList(map);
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
        if (arguments != null) {
            mData = (ProductCategoryBean) arguments.getSerializable(KEY_CATEGORY);
        }

        // Resetting before the first request makes its response take the refresh branch of
        // onGetDatasSuccess.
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
            // Load-more is switched off during a refresh so that it cannot request a later page at
            // the same time; onGetDatasSuccess or onGetDatasFailed switches it back on.
            fragment.mAdapter.setEnableLoadMore(false);
            fragment.PAGE_INDEX = 1;
            fragment.getProductList(fragment.PAGE_INDEX);
        });
        mAdapter.setOnLoadMoreListener(() -> {
            fragment.getProductList(fragment.PAGE_INDEX);
        }, mRecycler);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ProductListResponseBean.ListBean item = mAdapter.getItem(position);
        int id = item.getId();

        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
        intent.putExtra("key_id", id);
        startActivity(intent);
    }

    public static ProductFragment newInstance(ProductCategoryBean categoryBean) {

        Bundle args = new Bundle();
        args.putSerializable(KEY_CATEGORY, categoryBean);
        ProductFragment fragment = new ProductFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
