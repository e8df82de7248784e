/*
 * Shows the user's mall addresses in a ListView and hands a chosen address back to the host
 * activity as a result with code 10092. getData fills the shared dataList from the mall server,
 * and AddressAdapter renders that same list. Each row can delete its address on the server or open
 * AddressNewFragment to edit it. The header button opens AddressNewFragment in add mode.
 * AddressNewFragment posts the string "Address" on EventBus after a save, which reGetData receives
 * to clear and reload the list, so the fragment registers with EventBus in initView and
 * unregisters in onDestroy.
 */
package org.sydetix.dao.mall.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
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

public class AddressListFragment extends BaseFragment {
    @BindView(R.id.address_list)
    ListView mAddressList;
    @BindView(R.id.layout_address_empty)
    LinearLayout mEmptyView;
    /**
     * Backing list for AddressAdapter and the source for both result paths. getData appends to it,
     * reGetData clears it, and a successful delete removes one entry, so the adapter must be
     * notified after each change.
     */
    private List<SGXmallNetworkResponse.AddressVO> dataList = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_list, container, false);
        ButterKnife.bind(this, view);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void initData() {
        setupHeader();
        // A tap returns the tapped address to the calling activity under result code 10092 and
        // closes it. The index i matches dataList because the adapter reads that list directly.
        mAddressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.putExtra("address", (Serializable) dataList.get(i));
                getActivity().setResult(10092, intent);
                getActivity().finish();
            }
        });
        getData();
    }

    /**
     * Requests page 1 with a page size of 20, and no later page is ever requested. On an error
     * code or a null response, the empty layout replaces the list. The same happens when the
     * address list is null or empty.
     */
    private void getData() {
        SGXmallNetworkRequest.GetAddressListReq req = new SGXmallNetworkRequest.GetAddressListReq();
        req.pageNo = 1;
        req.pageSize = 20;
        SGMallNetCenter.sendReq(req, new SGMallNetDelegate() {
            @Override
            public void run(SGXmallNetworkResponse response) {
                if (response == null || response.errorCode != ErrorCode.SUCCESS.getErrorCode()) {
                    mAddressList.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    SGXmallNetworkResponse.GetAddressListResp resp = (SGXmallNetworkResponse.GetAddressListResp) response;
                    if (resp.addressList == null || resp.addressList.size() <= 0) {
                        mAddressList.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                        mAddressList.setVisibility(View.VISIBLE);
                        // addAll appends rather than replaces, so a reload only avoids duplicate
                        // rows because reGetData clears dataList first.
                        dataList.addAll(resp.addressList);
                        // A fresh adapter is set on every successful load. reGetData's instanceof
                        // check therefore finds one only after the first load has filled the list.
                        mAddressList.setAdapter(new AddressAdapter());
                    }
                }
            }
        });
    }

    private void setupHeader() {
        mHeaderView.setBackgroundColor(getResources().getColor(R.color.sydetix_mall));
        mHeaderView.setNavigationIcon(R.drawable.main_chats_black);
        mHeaderView.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button returns an address only when exactly one exists. With zero or
                // several, the activity finishes with no result set.
                if (dataList.size() == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("address", (Serializable) dataList.get(0));
                    getActivity().setResult(10092, intent);
                }
                getActivity().finish();
            }
        });
        TextView mTitle = mHeaderView.findViewById(R.id.tv_header_title);
        mTitle.setTextColor(Color.parseColor("#666666"));
        mTitle.setText("我的地址");
    }

    @OnClick(R.id.tv_address_list_btn)
    public void clickBtn() {
        // The new fragment gets no arguments, so AddressNewFragment stays in add mode.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.pushFragment(new AddressNewFragment(), AddressNewFragment.class.getSimpleName());
    }

    /**
     * Runs on the main thread for any String posted on EventBus, but it acts only on "Address",
     * which AddressNewFragment posts after a successful add or edit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reGetData(String obj) {
        if (obj.equals("Address")) {
            // Clearing and notifying before refetching keeps the visible list in step with
            // dataList while the request is in flight. It also stops getData's addAll from
            // duplicating rows.
            dataList.clear();
            if (mAddressList.getAdapter() instanceof BaseAdapter) {
                ((BaseAdapter) mAddressList.getAdapter()).notifyDataSetChanged();
            }
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so a destroyed fragment no longer receives
        // "Address" events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Adapter over dataList. Count, item and id all come straight from the list, and the id is the
     * position.
     */
    private class AddressAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public Object getItem(int i) {
            return dataList.get(i);
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row reuses the AddressHolder stored in its tag, so findViewById runs only
            // when a row is first inflated.
            AddressHolder holder;
            if (view == null) {
                holder = new AddressHolder();
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_address_list, viewGroup, false);
                holder.mName = view.findViewById(R.id.item_address_name);
                holder.mPhone = view.findViewById(R.id.item_address_phone);
                holder.mDetail = view.findViewById(R.id.item_address_detail);
                holder.mDel = view.findViewById(R.id.item_address_del);
                holder.mEdit = view.findViewById(R.id.item_address_edit);
                view.setTag(holder);
            } else {
                holder = (AddressHolder) view.getTag();
            }
            SGXmallNetworkResponse.AddressVO data = dataList.get(i);
            holder.mName.setText(data.realName);
            holder.mPhone.setText(data.mobile);
            // The address line is the four parts joined with no separator. For example, "A", "B",
            // "C" and "D" display as "ABCD".
            holder.mDetail.setText(data.province + data.city + data.area + data.detailedAddress);
            // Listeners are set again on every bind, so a recycled row acts on the address it now
            // shows, captured as data.
            holder.mDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletion happens only after the user confirms the dialog. A loading dialog
                    // then covers the request until its callback hides it.
                    showDialog("删除地址", "确定删除该地址吗?", "确定", "取消", null, new ConfirmDialog.ConfirmClickListener() {
                        @Override
                        public void doConfirm() {
                            dismissDialog();
                            showLoadingProgressDialog("删除中...");
                            SGXmallNetworkRequest.DeleteAddressReq req = new SGXmallNetworkRequest.DeleteAddressReq();
                            req.addressId = data.addressId;
                            SGMallNetCenter.sendReq(req, new SGMallNetDelegate() {
                                @Override
                                public void run(SGXmallNetworkResponse response) {
                                    hideLoadingProgressDialog();
                                    if (response == null || response.errorCode != ErrorCode.SUCCESS.getErrorCode()) {
                                        Toast.makeText(getActivity(), "删除失败,请重试", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // If the locally saved "mallAddress" JSON refers to the
                                        // deleted address id, that saved entry is removed too, so
                                        // it no longer points at a deleted address.
                                        String mAddress = SharedpreferencesUtil.getString(getActivity(), "mallAddress", "");
                                        if (!TextUtils.isEmpty(mAddress)) {
                                            MallAddress addressModel = JSON.parseObject(mAddress, MallAddress.class);
                                            if (data.addressId == addressModel.getAddressId()) {
                                                SharedpreferencesUtil.remove(getActivity(), "mallAddress");
                                            }
                                        }
                                        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                                        // The row is removed locally instead of reloading. The
                                        // removed element is the AddressVO captured for this row.
                                        dataList.remove(data);
                                        AddressAdapter.this.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    });
                }
            });
            holder.mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row's AddressVO goes under the key "address". AddressNewFragment reads
                    // that key to switch into edit mode and prefill its fields.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address", data);
                    AddressNewFragment newFragment = new AddressNewFragment();
                    newFragment.setArguments(bundle);
                    BaseActivity activity = (BaseActivity) getActivity();
                    activity.pushFragment(newFragment, AddressNewFragment.class.getSimpleName());
                }
            });
            return view;
        }
    }

    /**
     * Caches one row's views so getView can rebind them without looking them up again.
     */
    private static class AddressHolder {
        private TextView mName;
        private TextView mPhone;
        private TextView mDetail;
        private TextView mDel;
        private TextView mEdit;
    }
}
