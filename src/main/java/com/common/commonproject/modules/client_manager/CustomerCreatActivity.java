/*
 * Lets the user fill in a new customer and submit it to the server. httpCustomerCreat gathers the
 * form text and the stored province, city and district into a parameter map, keeping only
 * non-empty values, and closes the screen on success. The address picker loads the region list
 * once through httpgetAddress, caches it in countryResponse and reuses it on later taps. The
 * picked parts land in mProvince, mCity and mDistrict, which the submit step reads. A
 * source-picker dialog and a remark character counter update their labels as the user edits.
 */
package com.common.commonproject.modules.client_manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkTextWatcher;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.widget.SelectClientTypeDialog;
import com.example.admin.library.AddressChooseDialog;
import com.example.admin.library.CountryResponse.AreaBean;
import com.example.admin.library.OnAddressSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomerCreatActivity extends BaseActivity {


    /**
     * The annotated view fields below are injected by the ButterKnife.bind call in onCreate.
     */
    @BindView(R.id.tv_toolbar_left)
    TextView tv_toolbar_left;
    @BindView(R.id.tv_toolbar_center)
    TextView tvToolbarCenter;
    @BindView(R.id.tv_toolbar_right)
    TextView tv_toolbar_right;
    @BindView(R.id.fl_toobar_left)
    FrameLayout flToobarLeft;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.fl_toobar_right)
    FrameLayout flToobarRight;
    @BindView(R.id.iv_line)
    View ivLine;
    @BindView(R.id.tv_cus_source)
    TextView tv_cus_source;
    @BindView(R.id.et_cus_name)
    EditText et_cus_name;
    @BindView(R.id.et_contack_name)
    EditText et_contack_name;
    @BindView(R.id.et_contact_work)
    EditText et_contact_work;
    @BindView(R.id.et_contack_phone)
    EditText et_contack_phone;
    @BindView(R.id.tv_select_address)
    TextView tv_select_address;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_index)
    EditText et_index;
    @BindView(R.id.tv_index_number)
    TextView tv_index_number;

    /**
     * Region list kept after the first successful fetch, so later address taps skip the network.
     */
    ArrayList<AreaBean> countryResponse;

    /**
     * Opens an empty creation form; no extras are passed.
     */
    public static void startThis(Context context) {
        Intent intent = new Intent(context, CustomerCreatActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_customer_creat;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        tv_toolbar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right toolbar text acts as the submit button.
        tv_toolbar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpCustomerCreat();
            }
        });
        tv_cus_source.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog; its confirm callback writes the chosen source into
                // the label, which httpCustomerCreat later reads.
                SelectClientTypeDialog selectClientTypeDialog = new SelectClientTypeDialog();
                selectClientTypeDialog.setChooseListener(new SelectClientTypeDialog.ChooseListener() {
                    @Override
                    public void confirm(String data) {
                        tv_cus_source.setText(data);
                        selectClientTypeDialog.dismiss();
                    }
                });
                selectClientTypeDialog.show(getFragmentManager(), "selectClientTypeDialog");
            }
        });
        et_index.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Refreshes the counter after every edit; for example, typing 12 characters shows
            // 12/200. In this code the 200 is only part of the label.
            @Override
            public void afterTextChanged(Editable s) {
                String remark = et_index.getText().toString();
                tv_index_number.setText(remark.length() + "/200");
            }
        });

        tv_select_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpgetAddress();
            }
        });
        // Keeps mAddress as the trimmed street text, so the submit step reads the field rather
        // than the view.
        et_address.addTextChangedListener(new DkTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mAddress = et_address.getText().toString().trim();
            }
        });
    }


    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    /**
     * Checks that a customer name is set, builds the request map from the form and the stored
     * address parts, and posts it. Each key is added only for a non-empty value, so no blank
     * entries are sent. The source is skipped while its label still shows the default text 选择.
     */
    public void httpCustomerCreat() {
        String sourceText = tv_cus_source.getText().toString();
        String name = et_cus_name.getText().toString();
        // A blank name stops the submit with a toast; every other field is optional.
        if (TextUtils.isEmpty(name)) {
            DkToastUtils.showToast("请输入客户名称");
            return;
        }
        String contactName = et_contack_name.getText().toString();
        String contactJob = et_contact_work.getText().toString();
        String contactPhone = et_contack_phone.getText().toString();
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(sourceText) && !"选择".equals(sourceText)) {
            params.put("source", sourceText);
        }
        // name is already known to be non-empty here, so this check always passes.
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        if (!TextUtils.isEmpty(contactName)) {
            params.put("contactName", contactName);
        }
        if (!TextUtils.isEmpty(contactJob)) {
            params.put("contactJob", contactJob);
        }
        if (!TextUtils.isEmpty(contactPhone)) {
            params.put("contactPhone", contactPhone);
        }
        // These come from the last address-dialog choice and stay empty until the user picks one.
        if (!TextUtils.isEmpty(mProvince)) {
            params.put("province", mProvince);
        }
        if (!TextUtils.isEmpty(mCity)) {
            params.put("city", mCity);
        }
        if (!TextUtils.isEmpty(mDistrict)) {
            params.put("district", mDistrict);
        }
        if (!TextUtils.isEmpty(mAddress)) {
            params.put("address", mAddress);
        }
        // The remark is read straight from its view rather than from a stored field.
        if (!TextUtils.isEmpty(et_index.getText().toString())) {
            params.put("remark", et_index.getText().toString());
        }
        // On success the server message is shown and the screen closes; on failure only the
        // message is shown, and the form stays filled so the user can retry.
        getApiService().customerCreat(params)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber(mContext, CustomerCreatActivity.class, new DkListener<Object>() {
                    @Override
                    public void onSuccess(Object o, String code, String message) {
                        DkToastUtils.showToast(message);
                        finish();
                    }

                    @Override
                    public void onFailure(Object o, String code, String message) {
                        DkToastUtils.showToast(message);
                    }
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and binds the annotated fields to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Ignores any result that is not OK. Request code 100 copies the content extra into the
     * customer-name field, and other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 100:
                et_cus_name.setText(data.getStringExtra("content"));
                break;

        }
    }


    /**
     * Reuses the cached list when there is one. Otherwise it fetches the list, caches it on
     * success and opens the dialog. A failed fetch leaves the cache null, so the next tap tries
     * again.
     */
    public void httpgetAddress() {
        if (countryResponse != null) {
            showDialog(countryResponse);
            return;
        }
        getApiService().getAddress()
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), new DkListener<ArrayList<AreaBean>>() {
                    @Override
                    public void onSuccess(ArrayList<AreaBean> result, String code, String message) {
                        countryResponse = result;
                        showDialog(result);
                    }

                    @Override
                    public void onFailure(ArrayList<AreaBean> result, String code, String message) {
                        DkToastUtils.showToast(message);
                    }
                }));
    }

    /**
     * Current address choice, empty until the dialog sets it; httpCustomerCreat reads these four
     * fields.
     */
    String mProvince = "";
    String mCity = "";
    String mDistrict = "";
    String mAddress = "";

    public void showDialog(ArrayList<AreaBean> result) {
        AddressChooseDialog addressChooseDialog = new AddressChooseDialog(result, mContext, false);
        addressChooseDialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(String province, String city, String district) {
                mProvince = province;
                mCity = city;
                mDistrict = district;
                // When province and city are the same string, the label leaves out the city; for
                // example, province X, city X and district Y shows XY. The three stored fields
                // still hold each value.
                if (mProvince.equals(mCity)) {
                    tv_select_address.setText(mProvince + mDistrict);
                } else {

                    tv_select_address.setText(mProvince + mCity + mDistrict);
                }
                addressChooseDialog.dismiss();
            }

            @Override
            public void cancle() {

            }
        });
        addressChooseDialog.show();
    }


}
