/*
 * Binds follow-up visit records into list rows that can carry up to three levels of manager notes.
 * convert registers four clickable children and shows or hides the delete button from mIsVisible.
 * It then fills the record fields and shows each note level only when that level is marked read. A
 * divider appears when any level is shown, and the note controls depend on hasPostilRigth and
 * canRead. Finally it loads the avatar as a circle. setDeleteVisible only changes the shared flag,
 * which convert reads each time a row is bound.
 */
package com.common.commonproject.modules.main.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.VisitorRecordBean;
import com.common.commonproject.utils.DkTimeUtils;
import com.common.commonproject.utils.GlideUtils;

import java.util.List;

public class VistorRecordAdapter extends BaseQuickAdapter<VisitorRecordBean, BaseViewHolder> {
    /**
     * Shared by all rows and false by default, so delete buttons stay hidden until
     * setDeleteVisible(true) is called.
     */
    boolean mIsVisible;

    public VistorRecordAdapter(@Nullable List<VisitorRecordBean> data) {
        super(R.layout.item_follow_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorRecordBean item) {
        // All four views report taps through the base adapter's child-click listener; the host
        // tells them apart by view id.
        helper.addOnClickListener(R.id.tv_read);
        helper.addOnClickListener(R.id.tv_note);
        helper.addOnClickListener(R.id.rootView);
        helper.addOnClickListener(R.id.tv_delete);
        // INVISIBLE rather than GONE keeps the space of the delete button, so the row layout is
        // the same in both modes.
        if (mIsVisible) {
            helper.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_delete).setVisibility(View.INVISIBLE);
        }
        // Title and content are written twice, to the summary views and to tv1 and tv7. An empty
        // follow time is shown as empty text and not passed to stringToDate.
        helper
                .setText(R.id.name, item.getName())
                .setText(R.id.time, DkTimeUtils.stringToDateMinute(item.getCreateTime()))
                .setText(R.id.first_content, item.getTitle())
                .setText(R.id.second_content, item.getContent())
                .setText(R.id.tv1, "" + item.getTitle())
                .setText(R.id.tv2, "" + item.job)
                .setText(R.id.tv3, "" + item.contract)
                .setText(R.id.tv4, TextUtils.isEmpty(item.getFollowTime()) ? "" : DkTimeUtils.stringToDate(item.getFollowTime()))
                .setText(R.id.tv5, "" + item.address)
                .setText(R.id.tv6, "" + item.summary)
                .setText(R.id.tv7, "" + item.getContent())
                .setText(R.id.tv8, "" + item.feedback);

        // Each note level follows the same pattern. When read, its block shows the name with a
        // role suffix, the read time (empty if missing) and the note text. When not read, the
        // block is hidden and its note text cleared, so a recycled view does not carry over an
        // earlier record's note.
        if (item.manageIsRead) {
            helper.getView(R.id.ll_level1).setVisibility(View.VISIBLE);
            helper.setText(R.id.level1_name, item.manageName + " 推广经理");
            helper.setText(R.id.level1_time, TextUtils.isEmpty(item.manageReadTime) ? "" : DkTimeUtils.stringToDate(item.manageReadTime));
            helper.setText(R.id.level1_content, "" + item.managePostilContent);
        } else {
            helper.getView(R.id.ll_level1).setVisibility(View.GONE);
            helper.setText(R.id.level1_content, "");
        }

        if (item.assignManageIsRead) {
            helper.getView(R.id.ll_level2).setVisibility(View.VISIBLE);
            helper.setText(R.id.level2_name, item.assignManageName + " 推广局长");
            helper.setText(R.id.level2_time, TextUtils.isEmpty(item.assignManageReadTime) ? "" : DkTimeUtils.stringToDate(item.assignManageReadTime));
            helper.setText(R.id.level2_content, "" + item.assignManagePostilContent);
        } else {
            helper.getView(R.id.ll_level2).setVisibility(View.GONE);
            helper.setText(R.id.level2_content, "");
        }

        if (item.topManageIsRead) {
            helper.getView(R.id.ll_level3).setVisibility(View.VISIBLE);
            helper.setText(R.id.level3_name, item.topManageName + " 推广Boss");
            helper.setText(R.id.level3_time, TextUtils.isEmpty(item.topManageReadTime) ? "" : DkTimeUtils.stringToDate(item.topManageReadTime));
            helper.setText(R.id.level3_content, "" + item.topManagePostilContent);
        } else {
            helper.getView(R.id.ll_level3).setVisibility(View.GONE);
            helper.setText(R.id.level3_content, "");
        }

        // The divider is hidden only when none of the three levels is shown. For example, a record
        // read by the top level alone still shows it.
        if (!(item.manageIsRead || item.assignManageIsRead || item.topManageIsRead)) {
            helper.getView(R.id.view_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
        }

        // Without the note right, the whole ll_note container is hidden. tv_read is toggled only
        // inside, using INVISIBLE so the note button keeps its place.
        if (item.hasPostilRigth) {
            helper.getView(R.id.ll_note).setVisibility(View.VISIBLE);
            if (item.canRead) {
                helper.getView(R.id.tv_read).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_read).setVisibility(View.INVISIBLE);
            }
        } else {
            helper.getView(R.id.ll_note).setVisibility(View.GONE);
        }

        // The avatar is loaded last into the header image, with a circular crop done by
        // GlideUtils.
        GlideUtils.setImageWithCircleHeader(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.header));

    }

    /**
     * Only rows bound afterwards pick up the change, so the caller must refresh the adapter for
     * visible rows to update.
     */
    public void setDeleteVisible(boolean isVisible) {
        mIsVisible = isVisible;
    }
}
