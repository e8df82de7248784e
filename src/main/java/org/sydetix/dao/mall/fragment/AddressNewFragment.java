/*
 * Form for adding a new mall address or editing an existing one, chosen by whether an "address"
 * AddressVO argument is present. initData prefills the fields and sets isAdd before setupHeader
 * reads it to pick the title and button text. clickBtn checks that all six fields are filled, then
 * sends an add or update request. On success it posts "Address" on EventBus so AddressListFragment
 * reloads, and it switches back to that list. The name field is held to 40 bytes in GBK as the
 * user types.
 */
package org.sydetix.dao.mall.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.mall.bean.MallAddress;
import org.sydetix.dao.mall.net.sgmall.SGMallNetCenter;
import org.sydetix.dao.mall.net.sgmall.SGMallNetDelegate;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkRequest;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkResponse;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.telegram.sgnet.ErrorCode;

public class AddressNewFragment extends BaseFragment {
    @BindView(R.id.et_address_name)
    EditText mName;
    @BindView(R.id.et_address_phone)
    EditText mPhone;
    @BindView(R.id.et_address_province)
    EditText mProvince;
    @BindView(R.id.et_address_city)
    EditText mCity;
    @BindView(R.id.et_address_area)
    EditText mArea;
    @BindView(R.id.et_address_add)
    EditText mAddress;
    @BindView(R.id.tv_address_btn)
    TextView mBtn;
    /**
     * Stays true unless initData finds an AddressVO argument. It decides between the add and
     * update requests and chooses the header title and button text.
     */
    private boolean isAdd = true;
    /**
     * Set only in edit mode, and sent as the id in the update request.
     */
    private long addressId;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_new, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // With no arguments, or no "address" entry, the form stays empty in add mode.
        Bundle bundle = getArguments();
        if (bundle != null) {
            SGXmallNetworkResponse.AddressVO data = (SGXmallNetworkResponse.AddressVO) bundle.getSerializable("address");
            if (data != null) {
                addressId = data.addressId;
                mName.setText(data.realName);
                mPhone.setText(data.mobile);
                mProvince.setText(data.province);
                mCity.setText(data.city);
                mArea.setText(data.area);
                mAddress.setText(data.detailedAddress);
                isAdd = false;
            }
        }
        // Must follow the argument parsing, because setupHeader reads isAdd to choose the title
        // and button text.
        setupHeader();
    }

    @OnTextChanged(value = R.id.et_address_name, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // start is where text was inserted and count is how many characters went in. Only
        // insertions are checked, so deletions pass through untouched.
        if (s != null && count > 0) {
            int counter = count;
            String tmp;
            try {
                // Shorten the inserted text until the name fits in 40 GBK bytes
                while (true) {
                    // Keeps the text before the insertion, the first counter inserted characters,
                    // and everything after the insertion, so trimming drops inserted characters
                    // from the end of the insertion first.
                    tmp = s.toString().substring(0, start + counter) + s.toString().substring(start + count);
                    byte[] bytes = tmp.getBytes("GBK");
                    // Example: the existing name is 19 Chinese characters, which take 38 bytes in
                    // GBK, and 3 more are pasted. That gives 44 bytes, then 42 after dropping one,
                    // then 40 after dropping two, which fits, so one pasted character is kept.
                    if (bytes.length <= 40) {
                        break;
                    }
                    if (counter-- <= 0) {
                        break;
                    }
                }
                // setText fires this callback again for the new text. That text already fits, so
                // tmp equals s and the nested call makes no further change.
                if (!tmp.equals(s.toString())) {
                    mName.setText(tmp);
                    // Puts the cursor just after the last inserted character that was kept.
                    mName.setSelection(start + counter);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.tv_address_btn)
    public void clickBtn() {
        // Fields are checked in form order, and only the first empty one is reported before
        // returning. Nothing is sent until all six are non-empty.
        String name = mName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getActivity(), "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        String phone = mPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        String province = mProvince.getText().toString();
        if (TextUtils.isEmpty(province)) {
            Toast.makeText(getActivity(), "请输入省份", Toast.LENGTH_SHORT).show();
            return;
        }
        String city = mCity.getText().toString();
        if (TextUtils.isEmpty(city)) {
            Toast.makeText(getActivity(), "请输入城市", Toast.LENGTH_SHORT).show();
            return;
        }
        String area = mArea.getText().toString();
        if (TextUtils.isEmpty(area)) {
            Toast.makeText(getActivity(), "请输入县区", Toast.LENGTH_SHORT).show();
            return;
        }
        String address = mAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(getActivity(), "请输入详细地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading dialog stays up until the request's callback hides it on either outcome.
        showLoadingProgressDialog("加载中...");
        if (isAdd) {
            SGXmallNetworkRequest.AddAddressReq req = new SGXmallNetworkRequest.AddAddressReq();
            req.realName = name;
            req.mobile = phone;
            req.province = province;
            req.city = city;
            req.area = area;
            // The postcode is always sent as "1", since the form has no postcode field.
            req.postcode = "1";
            req.detailedAddress = address;
            SGMallNetCenter.sendReq(req, new SGMallNetDelegate() {
                @Override
                public void run(SGXmallNetworkResponse response) {
                    hideLoadingProgressDialog();
                    if (response.errorCode == ErrorCode.SUCCESS.getErrorCode()) {
                        Toast.makeText(getActivity(), "新增成功", Toast.LENGTH_SHORT).show();
                        // AddressListFragment.reGetData listens for this exact string and reloads
                        // its list. The list fragment is then shown again.
                        EventBus.getDefault().post("Address");
                        ((BaseActivity) getActivity()).showFragment(AddressListFragment.class.getSimpleName(), true);
                    } else {
                        // On failure the server's own errorMessage is shown, and the form stays
                        // open for another try.
                        Toast.makeText(getActivity(), response.errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            SGXmallNetworkRequest.UpdateAddressReq req = new SGXmallNetworkRequest.UpdateAddressReq();
            req.addressId = addressId;
            req.realName = name;
            req.mobile = phone;
            req.province = province;
            req.city = city;
            req.area = area;
            req.postcode = "1";
            req.detailedAddress = address;
            SGMallNetCenter.sendReq(req, new SGMallNetDelegate() {
                @Override
                public void run(SGXmallNetworkResponse response) {
                    hideLoadingProgressDialog();
                    if (response.errorCode == ErrorCode.SUCCESS.getErrorCode()) {
                        // If the locally saved "mallAddress" is the address just edited, it is
                        // rewritten with the new values. That keeps the saved copy matching the
                        // server.
                        String mAddress = SharedpreferencesUtil.getString(getActivity(), "mallAddress", "");
                        if (!TextUtils.isEmpty(mAddress)) {
                            MallAddress addressModel = JSON.parseObject(mAddress, MallAddress.class);
                            if (addressId == addressModel.getAddressId()) {
                                addressModel.setAddressId(addressId);
                                addressModel.setName(name);
                                addressModel.setPhone(phone);
                                addressModel.setProvince(province);
                                addressModel.setCity(city);
                                addressModel.setArea(area);
                                addressModel.setAddress(address);
                                String add = JSON.toJSONString(addressModel);
                                SharedpreferencesUtil.putString(getActivity(), "mallAddress", add);
                            }
                        }
                        Toast.makeText(getActivity(), "编辑成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post("Address");
                        ((BaseActivity) getActivity()).showFragment(AddressListFragment.class.getSimpleName(), true);
                    } else {
                        Toast.makeText(getActivity(), response.errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    private void setupHeader() {
        mHeaderView.setBackgroundColor(getResources().getColor(R.color.sydetix_mall));
        mHeaderView.setNavigationIcon(R.drawable.main_chats_black);
        mHeaderView.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the header's navigation button needs confirmation, just like the
                // back key, so unsaved input is not dropped by accident.
                showDialog("提示", "确定退出吗?", "确定", "取消", null, new ConfirmDialog.ConfirmClickListener() {
                    @Override
                    public void doConfirm() {
                        dismissDialog();
                        ((BaseActivity) getActivity()).popFragment();
                    }
                });
            }
        });
        TextView mTitle = mHeaderView.findViewById(R.id.tv_header_title);
        mTitle.setTextColor(Color.parseColor("#666666"));
        if (!isAdd) {
            mTitle.setText("编辑地址");
            mBtn.setText("确认编辑");
        } else {
            mTitle.setText("新增地址");
            mBtn.setText("确认新增");
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true marks the back press as handled by this fragment. The fragment is popped
        // only after the user confirms the dialog.
        showDialog("提示", "确定退出吗?", "确定", "取消", null, new ConfirmDialog.ConfirmClickListener() {
            @Override
            public void doConfirm() {
                dismissDialog();
                ((BaseActivity) getActivity()).popFragment();
            }
        });
        return true;
    }
}
