/*
 * Shows the details of one design customer. The constructor hands in a customer id and a
 * UListDesignBean, and init copies bean fields into the text views. httpCustomerDetail instead
 * fetches a CustomerInfoBean for mCustomerId and fills the text views, a contact list and a
 * salesman list. The id and bean are written to the saved-state bundle and read back in onCreate,
 * which is how a fragment rebuilt through the no-argument constructor gets its data again.
 */
package com.common.commonproject.modules.main.fragment.spread;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.CustomerInfoBean;
import com.common.commonproject.bean.LableValueBean;
import com.common.commonproject.bean.UListDesignBean;
import com.common.commonproject.modules.client_manager.adapter.LableValueAdapter;
import com.common.commonproject.modules.client_manager.adapter.LableValueContactAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkSPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint suppression covers the argument-taking constructor. Android recreates fragments through
 * the public no-argument constructor, so those arguments survive only through the saved-state
 * bundle.
 */
@SuppressLint("ValidFragment")
public class SpreadDesignInfoFragment extends BaseFragment {

    /**
     * These view fields are assigned by SpreadDesignInfoFragment_ViewBinding from the inflated
     * layout and set back to null when it unbinds.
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
     * Customer id sent by httpCustomerDetail; the empty default is also the fallback when the
     * saved bundle holds no id.
     */
    public String mCustomerId = "";

    @Override
    protected int setLayout() {
        return R.layout.fragment_spread_design_info;
    }
    /**
     * Bean shown by init. It stays null after the no-argument constructor until onCreate restores
     * it, and init dereferences it without a check.
     */
    UListDesignBean mData;
    public SpreadDesignInfoFragment() {
    }

    @SuppressLint("ValidFragment")
    public SpreadDesignInfoFragment(String customerId, UListDesignBean data) {
        mCustomerId = customerId;
        mData = data;
    }

    /**
     * The values are read before super.onCreate. getString falls back to the current id when the
     * key is absent, while getSerializable replaces mData even when it returns null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCustomerId = savedInstanceState.getString("customer_id", mCustomerId);
            mData = (UListDesignBean) savedInstanceState.getSerializable("data");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Stores the same two keys that onCreate reads; putSerializable requires UListDesignBean to be
     * Serializable.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("customer_id", mCustomerId);
        outState.putSerializable("data", mData);
    }

    /**
     * Fills the text views straight from mData without a request. The "" + prefix turns each field
     * into a string, so a null field shows as the text "null". Which bean field goes to which view
     * is fixed here; for example, tv_degree shows address and tv_address shows mobile.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        // Nested scrolling is turned off on both lists, so they do not take part in nested
        // scrolling with a parent scroll container.
        rv_contact.setNestedScrollingEnabled(false);
        rv_sale.setNestedScrollingEnabled(false);
        tv_company_name.setText("" + mData.companyName);
        tv_source.setText("" + mData.ownerCategoryTitle);
        tv_degree.setText("" + mData.address);
        tv_back_rate.setText("" + mData.nickName);
        tv_address.setText("" + mData.mobile);
        tv_address_detail.setText("" + mData.ownerDepartmentTitle);
    }

    /**
     * Requests the customer detail for mCustomerId. On success it overwrites the views that init
     * filled and builds both lists; on failure nothing changes, so the init values stay.
     */
    public void httpCustomerDetail() {
        RetrofitHelper.getInstance().customerDetail(mCustomerId)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber(mContext, SpreadDesignInfoFragment.class, false, new DkListener<CustomerInfoBean>() {
                    @Override
                    public void onSuccess(CustomerInfoBean data, String code, String message) {
                        tv_company_name.setText(data.name);
                        tv_source.setText(data.source);
                        // When province and city are the same string, the province is left out.
                        // Province "X", city "X", district "Y" shows "XY", while province "P",
                        // city "X", district "Y" shows "PXY".
                        if (data.province.equals(data.city))
                            tv_degree.setText(data.city + data.district);
                        else
                            tv_degree.setText(data.province + data.city + data.district);
                        tv_back_rate.setText("" + data.name);
                        tv_address.setText(data.city + data.district);
                        tv_address_detail.setText(data.address);

                        tv_area.setText(data.regionTitle);

                        List<CustomerInfoBean.ContactListBean> contactList = data.contactList;
                        List<CustomerInfoBean.SalesmanListBean> salesmanList = data.salesmanList;

                        // Layout managers and adapters are created anew on every successful
                        // response, replacing any earlier ones.
                        rv_contact.setLayoutManager(new LinearLayoutManager(mContext));
                        rv_sale.setLayoutManager(new LinearLayoutManager(mContext));

                        ArrayList<LableValueBean> contactList1 = new ArrayList<>();
                        ArrayList<LableValueBean> salesmanList1 = new ArrayList<>();

                        // Every contact becomes one row. Phone and job go through "" +, so null
                        // values appear as "null".
                        for (int i = 0; i < contactList.size(); i++) {
                            CustomerInfoBean.ContactListBean contactListBean = contactList.get(i);
                            LableValueBean lableValueBean = new LableValueBean();
                            lableValueBean.lable = contactListBean.name;
                            lableValueBean.value = "" + contactListBean.phone;
                            lableValueBean.job = "" + contactListBean.job;
                            contactList1.add(lableValueBean);
                        }

                        // only the salesman entry of the current user is shown
                        String userId = DkSPUtils.getString("user_id", "");
                        // The stored user id and each salesman's userId are compared as strings.
                        // With no stored id, the default "" matches only a salesman whose userId
                        // converts to an empty string.
                        for (int i = 0; i < salesmanList.size(); i++) {
                            CustomerInfoBean.SalesmanListBean contactListBean = salesmanList.get(i);
                            LableValueBean lableValueBean = new LableValueBean();
                            lableValueBean.lable = contactListBean.nickName;
                            lableValueBean.value = "" + contactListBean.phone;
                            String userId1 = "" + contactListBean.userId;
                            if (userId1.equals(userId)) {
                                salesmanList1.add(lableValueBean);
                            }
                        }

                        // Contacts use the card item layout with LableValueContactAdapter;
                        // salesmen use the plain item layout with LableValueAdapter.
                        LableValueContactAdapter lableValueAdapter = new LableValueContactAdapter(R.layout.item_lable_value_card, contactList1);
                        rv_contact.setAdapter(lableValueAdapter);
                        LableValueAdapter lableValueAdapter2 = new LableValueAdapter(R.layout.item_lable_value, salesmanList1);
                        rv_sale.setAdapter(lableValueAdapter2);
                    }

                    @Override
                    public void onFailure(CustomerInfoBean customerInfoBean, String code, String message) {
                    }

                }));
    }

}
