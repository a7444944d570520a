/*
 * Paged keyword search list whose data source depends on the title passed in by the hosting
 * activity. httpGetListData builds a request map from the inherited page number, a fixed page size
 * of 20 and the current keyword. It then calls one of three endpoints chosen by the title and
 * hands the results to the base class through httpSuccess, httpFailure, httpError and httpFinish.
 * Tapping a row returns that string to the activity's caller as the "content" extra and closes the
 * screen. The title is saved in the instance state so a recreated fragment keeps the same
 * endpoint.
 */
package com.common.commonproject.modules.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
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
 * Suppresses the lint warning about the constructor that takes an argument; the title survives
 * recreation through onSaveInstanceState instead.
 */
@SuppressLint("ValidFragment")
public class GuaranteeKeywordSearchFragment extends BaseRefreashFragment<String> {

  /**
   * Written directly by the hosting activity before each refresh; an empty string is sent until a
   * search is made.
   */
  public String keyword = "";
  private String mTitle;

  public GuaranteeKeywordSearchFragment() {
  }

  /**
   * The title selects the endpoint in httpGetListData, so it must be one of the three handled
   * values for any request to be made.
   */
  public GuaranteeKeywordSearchFragment(String title) {
    mTitle = title;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Restores the title on recreation, when the no-argument constructor has left mTitle null;
    // getString falls back to the current value if the key is absent.
    if (savedInstanceState != null) {
      mTitle = savedInstanceState.getString("title", mTitle);
    }
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Paired with the restore in onCreate so the endpoint choice survives process death and
    // configuration changes.
    outState.putString("title", mTitle);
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

    // The adapter is given the base class's local list, so a row position indexes the same list
    // that the click handler reads back.
    MyAdapter adapter = new MyAdapter(getLocalData());
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items are plain strings in every branch, including region titles, so the cast holds.
        final String projectName = (String) getLocalData().get(position);
        Intent intent = new Intent();
        intent.putExtra("content", projectName);
        getActivity().setResult(FragmentActivity.RESULT_OK, intent);
        getActivity().finish();
      }
    });
    return adapter;
  }

  @Override
  public RecyclerView.ItemDecoration setItemDecoration() {
    return null;
  }

  private class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MyAdapter(@Nullable List<String> data) {
      super(R.layout.item_guarantee_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
      helper.setText(R.id.name, item);
    }
  }

  @Override
  public void httpGetListData() {

    // Request parameters shared by all three endpoints; for example, the second page of a "tile"
    // search sends pageIndex=2, pageSize=20, keyword=tile.
    HashMap<String, String> map = new HashMap<>();
    map.put("pageIndex", "" + mPageNum);
    map.put("pageSize", "20");
    map.put("keyword", keyword);

    // The three titles 品牌, 产品名称 and 区域 each pick one endpoint; any other title sends no request at
    // all.
    if (mTitle.equals("品牌")) {

      // The brand endpoint returns a paged response whose list and hasNextPage flag go straight to
      // httpSuccess.
      Observable<BaseResponseBean<GuaranteeBrandResponse>> listObservable = RetrofitHelper.getInstance().guaranteeBrandList(map);
      listObservable.compose(BasePresenter.<BaseResponseBean<GuaranteeBrandResponse>>getTransformer())
          .subscribe(new DkSubscriber<>(mContext, getClass(), false, new DkListener<GuaranteeBrandResponse>() {
            @Override
            public void onSuccess(GuaranteeBrandResponse response, String code, String message) {
              httpSuccess(response.getList(), response.isHasNextPage());
            }

            @Override
            public void onFailure(GuaranteeBrandResponse response, String code, String message) {
              httpFailure();

            }

            @Override
            public void onError(Throwable throwable) {
              httpError();

            }

            @Override
            public void onFinish() {
              httpFinish();
            }
          }));

    } else if (mTitle.equals("产品名称")) {
      // The product-name endpoint uses the same response type as brands, so its handling is
      // identical.
      Observable<BaseResponseBean<GuaranteeBrandResponse>> listObservable = RetrofitHelper.getInstance().guaranteeProjectList(map);
      listObservable.compose(BasePresenter.<BaseResponseBean<GuaranteeBrandResponse>>getTransformer())
          .subscribe(new DkSubscriber<>(mContext, getClass(), false, new DkListener<GuaranteeBrandResponse>() {
            @Override
            public void onSuccess(GuaranteeBrandResponse response, String code, String message) {
              httpSuccess(response.getList(), response.isHasNextPage());
            }

            @Override
            public void onFailure(GuaranteeBrandResponse response, String code, String message) {
              httpFailure();
            }

            @Override
            public void onError(Throwable throwable) {
              httpError();
            }

            @Override
            public void onFinish() {
              httpFinish();
            }
          }));
    } else if (mTitle.equals("区域")) {
      // Region results arrive as a plain list of beans without paging information.
      Observable<BaseResponseBean<ArrayList<GuaranteeRegionListBean>>> listObservable = RetrofitHelper.getInstance().guaranteeRegionList(map);
      listObservable.compose(BasePresenter.<BaseResponseBean<ArrayList<GuaranteeRegionListBean>>>getTransformer())
          .subscribe(new DkSubscriber<>(mContext, getClass(), false, new DkListener<ArrayList<GuaranteeRegionListBean>>() {
            @Override
            public void onSuccess(ArrayList<GuaranteeRegionListBean> response, String code, String message) {
              ArrayList<String> list = new ArrayList<>();
              for (int i = 0; i < response.size(); i++) {
                // Appending "" turns a null title into the text "null" instead of adding a null
                // item.
                list.add(response.get(i).title+"");
              }
              // Passing false says no further page exists, so load-more stops after the first
              // region response.
              httpSuccess(list,false);
            }

            @Override
            public void onFailure(ArrayList<GuaranteeRegionListBean> response, String code, String message) {
              httpFailure();
            }

            @Override
            public void onError(Throwable throwable) {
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
    // The toolbar is hidden whenever the empty view is requested, before the "暂无数据" (no data)
    // placeholder is returned.
    hideToolbar();
    return DkViewUtils.setEmptyTextOrImage(mContext, true, "暂无数据", true, R.mipmap.ic_empty_order);
  }
}
