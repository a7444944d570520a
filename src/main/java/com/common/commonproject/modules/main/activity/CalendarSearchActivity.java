/*
 * Lets the user pick one entry from a list fetched from the server and returns it to the calling
 * activity as a result. The launching intent's "type" extra (100, 200 or 300, as the mType field's
 * comment lists) decides four things: the title, whether the search bar shows, which request
 * getHttp sends, and how onItemClick casts the tapped row. The "id" extra is used only by the
 * contact request. Each request's success handler replaces the adapter contents, and
 * InnerContactAdapter picks a row's label by the row's class. A tap puts "content" and "id" extras
 * into the result and finishes the screen.
 */
package com.common.commonproject.modules.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.CustomerInfoBean;
import com.common.commonproject.bean.response.CustomerListResponse;
import com.common.commonproject.bean.response.ScheduleEnquiryListResponse;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.RxSchedulerUtils;
import com.common.commonproject.utils.StringUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarSearchActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.search)
    LinearLayout search;


    private int mType;//100.债务人，200.客户联系人，300.执行人
    private InnerContactAdapter mAdapter;
    /**
     * Backing list handed to the adapter. onItemClick indexes into it by position, so it relies on
     * replaceData filling this same list rather than a different one.
     */
    private List<Object> mDatas = new ArrayList<>();
    /**
     * Customer id from the intent, or -1 when the extra is absent. Only contact() sends it, as a
     * string, so 42 becomes "42".
     */
    private int mId = -1;


    @Override
    protected int setLayout() {
        setStatusBar(getResources().getColor(R.color.bg_global));
        return R.layout.activity_calendar_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing "type" leaves mType at -1, and init returns before the toolbar, the list and
        // the first request are set up, so the screen stays empty.
        mType = getIntent().getIntExtra("type", -1);
        mId = getIntent().getIntExtra("id", -1);
        if (mType == -1) {
            return;
        }

        String title = "";
        // Only type 100 shows the search bar; types 200 and 300 hide it. For any other value the
        // switch leaves the title empty and the bar in its layout state.
        switch (mType) {
            case 100:
                title = "选择债务人";
                search.setVisibility(View.VISIBLE);
                break;
            case 200:
                title = "客户联系人";
                search.setVisibility(View.GONE);
                break;
            case 300:
                title = "执行人";
                search.setVisibility(View.GONE);
                break;
        }
        ToolbarBuilder.with(mContext)
                .setTitle(title)
                .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setBgColor(getResources().getColor(R.color.white))
                .bind();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new InnerContactAdapter(mDatas);
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);


        // Any editor action, such as the keyboard's search key, re-runs the current type's request
        // with the trimmed text. Returning false lets the default action handling continue.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            getHttp(et_search.getText().toString().trim());
            return false;
        });

        // First load uses an empty keyword, so type 100 starts with the unfiltered first page.
        getHttp("");
    }

    /**
     * Dispatches on mType; an unknown type sends no request.
     */
    private void getHttp(String keyword) {
        switch (mType) {
            case 100://选债务人
                customer(keyword);
                break;
            case 200://选联系人
                contact();
                break;
            case 300://执行人
                executor(keyword);
                break;
        }
    }

    /**
     * 执行人
     */
    private void executor(String keyword) {
        // Asks for the first page of 20 schedule entries. The success handler replaces the whole
        // list, so nothing past those 20 is shown.
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("size", "20");
        RetrofitHelper.getInstance()
                .scheduleEnquiryList(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<>(this, this.getClass(), new DkListener<ScheduleEnquiryListResponse>() {
                    @Override
                    public void onSuccess(ScheduleEnquiryListResponse o, String a, String msg) {
                        mAdapter.replaceData(o.getList());
                    }

                    @Override
                    public void onFailure(ScheduleEnquiryListResponse o, String a, String msg) {

                    }
                }));
    }

    /**
     * Loads the detail of customer mId and shows its contact list. It takes no keyword, and the
     * search bar is hidden for this type.
     */
    private void contact() {
        RetrofitHelper.getInstance()
                .customerDetail(mId + "")
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<>(this, this.getClass(), new DkListener<CustomerInfoBean>() {
                    @Override
                    public void onSuccess(CustomerInfoBean o, String a, String msg) {
                        mAdapter.replaceData(o.contactList);
                    }

                    @Override
                    public void onFailure(CustomerInfoBean o, String a, String msg) {
                    }
                }));
    }

    private void customer(String keyword) {
        Map<String, String> map = new HashMap<>();
        // Filters by keyword, ordered by name, first page of 20. An empty keyword is sent as an
        // empty string, and each result replaces the rows shown before.
        map.put("keyword", keyword);
        map.put("orderBy", "name");
        map.put("page", "1");
        map.put("size", "20");
        RetrofitHelper.getInstance()
                .customerList(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<>(this, this.getClass(), new DkListener<CustomerListResponse>() {
                    @Override
                    public void onSuccess(CustomerListResponse o, String a, String msg) {
                        mAdapter.replaceData(o.getList());
                    }

                    @Override
                    public void onFailure(CustomerListResponse o, String a, String msg) {

                    }
                }));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }


    /**
     * The class cast here must match what the current type's request put into the list; for
     * example, type 200 expects CustomerInfoBean.ContactListBean. For an unknown type the result
     * carries no extras.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        String content = "";
        switch (mType) {
            case 100://选债务人
                CustomerListResponse.ListBean bean = (CustomerListResponse.ListBean) mDatas.get(position);
                content = bean.getName();
                intent.putExtra("content", content);
                intent.putExtra("id",bean.getId());
                break;
            case 200://选联系人
                CustomerInfoBean.ContactListBean beanContact = (CustomerInfoBean.ContactListBean) mDatas.get(position);
                intent.putExtra("content", beanContact.name);
                intent.putExtra("id",beanContact.id);
                break;
            case 300://执行人
                ScheduleEnquiryListResponse.ListBean beanExecutor = (ScheduleEnquiryListResponse.ListBean) mDatas.get(position);
                // For type 300 the returned content is the entry's project name, the same text
                // convert shows as the row label.
                intent.putExtra("content", beanExecutor.getProjectName());
                intent.putExtra("id",beanExecutor.getId());
                break;
        }

        // RESULT_OK with the chosen name and id goes back to the launching activity through the
        // "content" and "id" extras.
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    /**
     * One adapter serves all three row classes, so items are held as Object and told apart in
     * convert.
     */
    private class InnerContactAdapter extends BaseQuickAdapter<Object,BaseViewHolder> {

        public InnerContactAdapter(List<Object> datas) {
            super(R.layout.item_calendar_search, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // Each branch shows the row's name, or its project name, followed by the
            // StringUtils.getBrandType text in parentheses when that text is non-empty. An item of
            // any other class leaves the row's text unchanged.
            if (item instanceof CustomerListResponse.ListBean) {
                CustomerListResponse.ListBean bean = (CustomerListResponse.ListBean) item;
                String type = StringUtils.getBrandType(bean.brandType);
                if (TextUtils.isEmpty(type)){
                    helper.setText(R.id.name, bean.getName());
                } else {
                    helper.setText(R.id.name, bean.getName() + "(" + type + ")");
                }

            } else if (item instanceof CustomerInfoBean.ContactListBean) {
                CustomerInfoBean.ContactListBean bean = (CustomerInfoBean.ContactListBean) item;
                String type = StringUtils.getBrandType(bean.brandType);
                if (TextUtils.isEmpty(type)){
                    helper.setText(R.id.name, bean.name);
                } else {
                    helper.setText(R.id.name, bean.name + "(" + type + ")");
                }

            } else if (item instanceof ScheduleEnquiryListResponse.ListBean) {
                ScheduleEnquiryListResponse.ListBean bean = (ScheduleEnquiryListResponse.ListBean) item;
                String type = StringUtils.getBrandType(bean.brandType);
                if (TextUtils.isEmpty(type)){
                    helper.setText(R.id.name, bean.getProjectName());
                } else {
                    helper.setText(R.id.name, bean.getProjectName() + "(" + type + ")");
                }

            }


        }
    }
}
