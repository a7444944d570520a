/*
 * Shows the comments attached to one follow-up record as a single list, with no pull-to-refresh
 * and no paging. The follow id comes in through the constructor, is written to the saved state
 * under "follow_id" and is read back in onCreate before the base class sets itself up.
 * httpGetListData requests the follow detail, hands its postil list to the base class through
 * httpSuccess, and first posts a CommentSizeBus carrying the list size on the default EventBus so
 * that other subscribers can show the count.
 */
package com.common.commonproject.modules.client_manager.frg;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.CommentSizeBus;
import com.common.commonproject.bean.FllowDetailBean;
import com.common.commonproject.bean.FollowDetailBean;
import com.common.commonproject.modules.client_manager.FollowDetailActivity;
import com.common.commonproject.modules.client_manager.adapter.FollowDetailCommentAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.EmptyViewUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class CommentFragment extends BaseRefreashFragment<FollowDetailBean.PostilListBean> {
    /**
     * Id passed to followDetail; it stays null when the no-arg constructor is used and no saved
     * state holds it.
     */
    private String mFollowId;

    /**
     * The framework uses this constructor when it recreates the fragment, so the id can then only
     * come from the saved state.
     */
    public CommentFragment() {
    }

    public CommentFragment(String followId) {
        mFollowId = followId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring before super.onCreate means the id is already set when the base class starts
        // its work; the getString default keeps the constructor value when the key is absent.
        if (savedInstanceState != null) {
            mFollowId = savedInstanceState.getString("follow_id", mFollowId);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("follow_id", mFollowId);
    }

    /**
     * Both switches return false because one detail request returns every comment at once.
     */
    @Override
    public boolean setCanRefreash() {
        return false;
    }

    @Override
    public boolean setCanLoadmore() {
        return false;
    }

    @Override
    public void refreashInit() {
        hideToolbar();
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter wraps getLocalData(), the base class list that httpSuccess fills.
        FollowDetailCommentAdapter demoAdapter = new FollowDetailCommentAdapter(R.layout.item_comment, getLocalData());
        return demoAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        // Returning null means the list has no item decoration.
        return null;
    }

    @Override
    public void httpGetListData() {
        RetrofitHelper.getInstance().followDetail(mFollowId)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<>(mContext, FollowDetailActivity.class, false,
                        new DkListener<FllowDetailBean>() {
                            @Override
                            public void onSuccess(FllowDetailBean data, String code, String message) {
                                List<FollowDetailBean.PostilListBean> postilList = data.postilList;
                                // The size goes out before the rows are shown; for example, three
                                // comments post size 3 and then show three rows.
                                CommentSizeBus commentSizeBus = new CommentSizeBus();
                                commentSizeBus.size = postilList.size();
                                EventBus.getDefault().post(commentSizeBus);
                                // Passing false tells the base class there is no next page.
                                httpSuccess(postilList, false);
                            }

                            @Override
                            public void onFailure(FllowDetailBean followListBean, String code, String message) {
                                // A server failure and a transport error are both handed to the
                                // base class handlers, and no size event is posted.
                                httpFailure();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                httpError();
                            }
                        }));
    }

    @Override
    public View getEmptyView() {
        return EmptyViewUtils.getListEmptyViewText(mContext, "暂无点评");
    }


}
