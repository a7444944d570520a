/*
 * Fills a customer's basic-info page: the name with its brand, source, level, return rate, address
 * and region, plus a card list of contacts and a list of salespeople. init turns off nested
 * scrolling on both lists and sends one customerDetail request, and every view is filled inside
 * that request's onSuccess. The customer id comes in through the constructor and survives
 * recreation under "customer_id" in the saved state. Contacts and salespeople are both turned into
 * LableValueBean rows, and salespeople are filtered down to the user id stored by DkSPUtils.
 */
package com.common.commonproject.modules.client_manager.frg.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.CustomerInfoBean;
import com.common.commonproject.bean.LableValueBean;
import com.common.commonproject.modules.client_manager.adapter.LableValueAdapter;
import com.common.commonproject.modules.client_manager.adapter.LableValueContactAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class BaseInfoFragment extends BaseFragment {
    /**
     * These fields are assigned by BaseInfoFragment_ViewBinding from fragment_base_info and are
     * set to null again on unbind.
     */
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_source)
    TextView tv_source;
    @BindView(R.id.tv_degree)
    TextView tv_degree;
    @BindView(R.id.tv_back_rate)
    TextView tv_back_rate;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.rv_contact)
    RecyclerView rv_contact;
    @BindView(R.id.rv_sale)
    RecyclerView rv_sale;
    @BindView(R.id.tv_address_detail)
    TextView tv_address_detail;

    /**
     * Customer id sent to customerDetail; it defaults to an empty string.
     */
    public String mCustomerId = "";

    @Override
    protected int setLayout() {
        return R.layout.fragment_base_info;
    }

    public BaseInfoFragment() {
    }

    @SuppressLint("ValidFragment")
    public BaseInfoFragment(String mCustomerId) {
        this.mCustomerId = mCustomerId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restored before super.onCreate so the id is in place before init runs the request.
        if (savedInstanceState != null) {
            mCustomerId = savedInstanceState.getString("customer_id", mCustomerId);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("customer_id", mCustomerId);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Nested scrolling is turned off on both lists before any data arrives.
        rv_contact.setNestedScrollingEnabled(false);
        rv_sale.setNestedScrollingEnabled(false);
        httpCustomerDetail();
    }

    public void httpCustomerDetail() {
        RetrofitHelper.getInstance().customerDetail(mCustomerId)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<>(mContext, BaseInfoFragment.class, false,
                        new DkListener<CustomerInfoBean>() {
                            @Override
                            public void onSuccess(CustomerInfoBean data, String code, String message) {
                                // The brand goes in parentheses only when getBrandType returns
                                // text; for example, name "A" and brand "B" show "A(B)", and an
                                // empty brand shows just "A".
                                String brand = StringUtils.getBrandType(data.brandType);
                                if (TextUtils.isEmpty(brand))
                                    tv_company_name.setText(data.name);
                                else
                                    tv_company_name.setText(data.name + "(" + brand + ")");
                                tv_source.setText(data.source);
                                // Level "Z" shows the unclassified label; any other level is shown
                                // with the grade suffix added after it.
                                tv_degree.setText(data.level.equals("Z") ? "未分类" : data.level + "级");
                                // A return rate of 12 is shown as "12%".
                                tv_back_rate.setText(data.returnRate + "%");

                                // When province and city are equal, the province is left out so
                                // the name is not repeated; for example, "X","X","D" shows "XD"
                                // rather than "XXD".
                                if (data.province.equals(data.city)) {
                                    tv_address.setText(data.city + data.district);
                                } else {
                                    tv_address.setText(data.province + data.city + data.district);
                                }
                                tv_address_detail.setText(data.address);

                                tv_area.setText(data.regionTitle);

                                List<CustomerInfoBean.ContactListBean> contactList = data.contactList;
                                List<CustomerInfoBean.SalesmanListBean> salesmanList = data.salesmanList;

                                // Layout managers are set each time a response arrives, just
                                // before the adapters.
                                rv_contact.setLayoutManager(new LinearLayoutManager(mContext));
                                rv_sale.setLayoutManager(new LinearLayoutManager(mContext));

                                List<LableValueBean> contactList1 = new ArrayList<>();
                                List<LableValueBean> salesmanList1 = new ArrayList<>();

                                for (int i = 0; i < contactList.size(); i++) {
                                    CustomerInfoBean.ContactListBean contactListBean = contactList.get(i);
                                    LableValueBean lableValueBean = new LableValueBean();
                                    lableValueBean.lable = contactListBean.name;
                                    // Adding "" turns phone and job into strings whatever their
                                    // field types are.
                                    lableValueBean.value = contactListBean.phone + "";
                                    lableValueBean.job = contactListBean.job + "";
                                    contactList1.add(lableValueBean);
                                }

                                // only the salesman matching the logged-in user is shown
                                String userId = DkSPUtils.getString("user_id", "");
                                // Every salesman is converted, but a row is kept only when userId
                                // as a string equals the stored user_id; for example, a stored "7"
                                // keeps only the rows whose userId is 7.
                                for (int i = 0; i < salesmanList.size(); i++) {
                                    CustomerInfoBean.SalesmanListBean contactListBean = salesmanList.get(i);
                                    LableValueBean lableValueBean = new LableValueBean();
                                    lableValueBean.lable = contactListBean.nickName;
                                    lableValueBean.value = contactListBean.phone + "";
                                    String s = contactListBean.userId + "";
                                    if (s.equals(userId))
                                        salesmanList1.add(lableValueBean);
                                }

                                // Contacts use the card item layout, and salespeople use the plain
                                // label-value layout.
                                LableValueContactAdapter lableValueAdapter = new LableValueContactAdapter(R.layout.item_lable_value_card, contactList1);
                                rv_contact.setAdapter(lableValueAdapter);

                                LableValueAdapter lableValueAdapter2 = new LableValueAdapter(R.layout.item_lable_value, salesmanList1);
                                rv_sale.setAdapter(lableValueAdapter2);
                            }

                            // On failure nothing is set, so the views keep whatever the layout
                            // gives them.
                            @Override
                            public void onFailure(CustomerInfoBean customerInfoBean, String code, String message) {

                            }
                        }));
    }
}
