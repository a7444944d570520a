/*
 * Searches enquiry projects by keyword page by page. Tapping a result either opens the project's
 * detail or, when the host activity's intent carries isSelect, returns the chosen project to the
 * caller. mKeyword is public and is read on every request, so a new keyword takes effect on the
 * next load. The base refresh fragment calls httpGetListData and receives the outcome through
 * httpSuccess, httpFailure, httpError and httpFinish.
 */
package com.common.commonproject.modules.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.response.ConsultResponse;
import com.common.commonproject.modules.main.activity.ConsultDetailActivity2;
import com.common.commonproject.modules.main.adapter.ConsultAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkViewUtils;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.HashMap;

public class ConsultSearchFragment extends BaseRefreashFragment<ConsultResponse.ListBean> {
    /**
     * It is empty by default, so a load before any keyword is set sends an empty keyword.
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
        // The toolbar is hidden at initialisation; getEmptyView in this fragment does not hide it
        // again.
        hideToolbar();
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        ConsultAdapter consultAdapter = new ConsultAdapter(getLocalData());
        consultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ConsultResponse.ListBean item = (ConsultResponse.ListBean) adapter.getItem(position);
                // When opened for picking, hand the chosen project back to the caller
                boolean isSelect = getActivity().getIntent().getBooleanExtra("isSelect", false);
                if (isSelect) {
                    Intent intent = new Intent();
                    // The result carries the project name under "content" and its id under "id",
                    // the same keys the region picker uses. The host activity is then finished.
                    intent.putExtra("content", item.getProjectName() + "");
                    intent.putExtra("id", item.getId());
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                    return;
                }

                // Only statuses 1 to 4 open the detail screen here; any other status does nothing.
                switch (item.getStatus()) {
                    case 1:
                        startConsultActivity(item.getId());
                        break;
                    case 2:
                        startConsultActivity(item.getId());
                        break;
                    case 3:
                        startConsultActivity(item.getId());
                        break;
                    case 4:
                        startConsultActivity(item.getId());
                        break;
                }
            }
        });
        return consultAdapter;
    }

    private void startConsultActivity(int id) {
        // Opens the detail screen directly with the id; no permission check is made in this
        // fragment.
        Intent consultIntent = new Intent(getActivity(), ConsultDetailActivity2.class);
        consultIntent.putExtra("id", id);
        startActivity(consultIntent);
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;
    }

    @Override
    public void httpGetListData() {
        HashMap<String, String> map = new HashMap<>();
        // The keyword is sent as it stands, together with the base class's page counter and a
        // fixed page size of 20.
        map.put("keyword", mKeyword);
        map.put("pageIndex", mPageNum + "");
        map.put("pageSize", "20");

        RetrofitHelper.getInstance().enquirySearch(map)
            .compose(RxSchedulerUtils.normalSchedulersTransformer())
            .subscribe(new DkSubscriber<>(mContext, getClass(), new DkListener<ConsultResponse>() {
                @Override
                public void onSuccess(ConsultResponse response, String code, String message) {
                    // Paging follows the server's hasNextPage flag.
                    httpSuccess(response.getList(), response.isHasNextPage());
                }

                @Override
                public void onFailure(ConsultResponse response, String code, String message) {
                    httpFailure();
                }

                @Override
                public void onFinish() {
                    httpFinish();
                }

                @Override
                public void onError(Throwable throwable) {
                    httpError();
                }
            }));
    }

    @Override
    public View getEmptyView() {
        return DkViewUtils.setEmptyTextOrImage(mContext, true, "暂无项目", true, R.mipmap.my_order_empty);
    }
}
