/*
 * Shows a paged, pull-to-refresh list of products for one category and opens a product's detail
 * screen on tap. newInstance stores the category in the arguments, and init reads it back and
 * requests page 1. Swipe refresh resets the page counter to 1, and scrolling to the end requests
 * the page the counter points at. The success callback uses the counter to choose between
 * replacing and appending rows, and the row count to decide whether more pages exist. PAGE_INDEX
 * is shared by all of these paths and advances only when a response succeeds.
 */
package com.common.commonproject.modules.product.productfragment;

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

    /**
     * Argument key written by newInstance and read by init.
     */
    public static final String KEY_CATEGORY = "key_category";

    /**
     * The next page to request, and while it is 1 the next response is treated as a refresh. A
     * failure leaves it unchanged, so the same page is asked for again.
     */
    public int PAGE_INDEX = 1;
    /**
     * Sent as the page size, and any response with fewer rows is taken as the last page.
     */
    public static final int PAGE_SIZE = 10;

    @BindView(R.id.mSwipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    Unbinder unbinder;

    private ProductFragAdapter mAdapter;
    private ProductFragPresenter mPresenter;
    /**
     * Stays null when the fragment has no arguments, and then requests carry only page and size.
     */
    private ProductCategoryBean mData;

    @Override
    public void onGetDatasSuccess(ProductListResponseBean data) {
        List<ProductListResponseBean.ListBean> list = data.getList();
        // A null list counts as zero rows, so the checks below never dereference it.
        int size = (list == null ? 0 : list.size());

        // Read before the increment. The first response arrives with PAGE_INDEX 1, counts as a
        // refresh and leaves the counter at 2 for the next load-more.
        boolean isRefresh = (PAGE_INDEX == 1);
        ++PAGE_INDEX;
        if (isRefresh) {
            mSwipeLayout.setRefreshing(false);
            // Turns load-more back on after the refresh listener turned it off.
            mAdapter.setEnableLoadMore(true);
            mAdapter.setNewData(list);
        } else {
            // An empty later page adds nothing but still reaches the end-of-list check below.
            if (size > 0) {
                mAdapter.addData(list);
            }
        }

        // With 7 of 10 rows this is the last page and loadMoreEnd stops paging, its flag set only
        // for a first page. A full page of 10 keeps paging open, so a later short or empty page
        // ends it.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onGetDatasFailed(String message) {
        // PAGE_INDEX is not advanced on failure, so a retry asks for the same page, and a failed
        // refresh still turns load-more back on.
        if (PAGE_INDEX == 1) {
            mSwipeLayout.setRefreshing(false);
            mAdapter.setEnableLoadMore(true);
        } else {
            mAdapter.loadMoreFail();
        }
    }

    /**
     * Reuses the category read in init, or null when there was none.
     */
    public void getProductList(int pageIndex) {
        getProductList(mData, pageIndex);
    }

    public void getProductList(ProductCategoryBean bean, int pageIndex) {
        HashMap<String, Object> map = new HashMap<>();
        // With a category, the other filter keys are sent as empty strings and only categoryId,
        // page and size carry values.
        if (bean != null) {
            int categoryId = bean.getId();
            map.put("keyword", "");
            map.put("categoryId", categoryId);
            map.put("subCategoryId", "");
            map.put("brandId", "");
            map.put("isRecommend", "");
            map.put("currentId", "");
            map.put("page", pageIndex);
            map.put("size", PAGE_SIZE);
        } else {
            map.put("page", pageIndex);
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

        // Must be created before the first getProductList call below, which uses it.
        mPresenter = new ProductFragPresenter(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            mData = (ProductCategoryBean) arguments.getSerializable(KEY_CATEGORY);
        }

        // Reset so the first response replaces the list rather than appending to it.
        PAGE_INDEX = 1;
        getProductList(PAGE_INDEX);
    }

    private void initView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ProductFragAdapter();
        mRecycler.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnItemClickListener(this);

        mSwipeLayout.setOnRefreshListener(() -> {
            // A refresh is not started while a load-more response is still pending.
            if (mAdapter.isLoading()) {
                mSwipeLayout.setRefreshing(false);
                return;
            }
            // Load-more is disabled while the refresh runs, so scrolling cannot send a second
            // request that also reads PAGE_INDEX. Both callbacks turn it back on for page 1.
            mAdapter.setEnableLoadMore(false);
            PAGE_INDEX = 1;
            getProductList(PAGE_INDEX);
        });

        mAdapter.setOnLoadMoreListener(() -> {
            // PAGE_INDEX was already advanced by the last success, so this asks for the page after
            // the last one shown.
            getProductList(PAGE_INDEX);
        }, mRecycler);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ProductListResponseBean.ListBean item = mAdapter.getItem(position);
        // Only the product id reaches the detail screen, under key_id.
        int id = item.getId();
        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
        intent.putExtra("key_id", id);
        startActivity(intent);
    }

    /**
     * Stores the category under KEY_CATEGORY for init to read. A null category leads to requests
     * with only page and size.
     */
    public static ProductFragment newInstance(ProductCategoryBean categoryBean) {

        Bundle args = new Bundle();
        args.putSerializable(KEY_CATEGORY, categoryBean);

        ProductFragment fragment = new ProductFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
