/*
 * Shows one visit record on the same layout as the follow-up detail screen: author, avatar, times,
 * title, content and comment count, above a comment-list fragment and a button that opens a
 * comment dialog. init reads the record id first, and the toolbar setup, fragment, dialog and
 * request all follow from it. The comment label starts from the fetched record's comment list and
 * is then updated by CommentSizeBus events on the main thread. Event registration spans init to
 * onDestroy.
 */
package com.common.commonproject.modules.client_manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.CommentSizeBus;
import com.common.commonproject.bean.FllowDetailBean;
import com.common.commonproject.modules.client_manager.frg.CommentFragment;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkTimeUtils;
import com.common.commonproject.utils.GlideUtils;
import com.common.commonproject.widget.CommentDialog;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VisitFollowDetailActivity extends BaseActivity {

    /**
     * Hidden for userType 3, which removes the only way to open the comment dialog.
     */
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.visit_time)
    TextView visit_time;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Created in init and reused by the dialog callback to reload comments.
     */
    CommentFragment mCommentFragment;
    CommentDialog commentDialog;
    //拜访记录id
    String mFollowId = "";

    /**
     * Puts the id under "mFollowId", the same key init reads back.
     */
    public static void startThis(Context context, String mFollowId) {
        Intent intent = new Intent(context, VisitFollowDetailActivity.class);
        intent.putExtra("mFollowId", mFollowId);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_follow_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ebRegister();
        // The id is read before the fragment, dialog and request are created, since all three take
        // it.
        mFollowId = getIntent().getStringExtra("mFollowId");

        ToolbarBuilder.with(this).setTitle("拜访记录").bind();

        if (BaseApplication.userType == 3) {
            ll_comment.setVisibility(View.GONE);
        }
        // Kept in a field so a new comment can trigger refreashList on it.
        mCommentFragment = new CommentFragment(mFollowId);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mCommentFragment, "commentFragment").commit();

        findViewById(R.id.ll_comment).setOnClickListener(view -> {
            // The callback reloads the list and then dismisses the dialog stored in commentDialog,
            // which each click replaces with a new one.
            commentDialog = new CommentDialog(mFollowId, () -> {
                if (mCommentFragment != null) {
                    mCommentFragment.refreashList();
                }
                commentDialog.dismiss();
            });
            // Shown through the platform fragment manager, not the support one that holds the
            // comment list.
            commentDialog.show(getFragmentManager(), "commentDialog");
        });
        httpFollowDetail();

    }

    public void httpFollowDetail() {
        // Requests the visit record by id on the same endpoint as the follow-up screen and applies
        // BasePresenter's shared transformer.
        RetrofitHelper.getInstance().followDetail(mFollowId)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber(mContext, VisitFollowDetailActivity.class, true, new DkListener<FllowDetailBean>() {
                    @Override
                    public void onSuccess(FllowDetailBean data, String code, String message) {
                        tv_name.setText(data.name);
                        // createTime goes to tv_time and followTime to visit_time, both passed
                        // through stringToDateSecond.
                        tv_time.setText(DkTimeUtils.stringToDateSecond(data.createTime));
                        tv_title.setText(data.title);
                        tv_content.setText(data.content);
                        // Sets the initial count from postilList's size; a later CommentSizeBus
                        // event replaces this text.
                        tv_comment.setText("点评(" + data.postilList.size() + ")");
                        visit_time.setText(DkTimeUtils.stringToDateSecond(data.followTime));
                        // The avatar path is concatenated onto a fixed image host and loaded as a
                        // circular header.
                        GlideUtils.setImageWithCircleHeader(mContext, "http://images.example" + data.avatar, iv_header);
                    }

                    @Override
                    public void onFailure(FllowDetailBean followListBean, String code, String message) {

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentCome(CommentSizeBus commentSizeBus) {
        tv_comment.setText("点评(" + commentSizeBus.size + ")");
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with ebRegister in init, so the event bus no longer calls commentCome once the
        // activity is destroyed.
        ebUnRegister();
    }


}
