/*
 * Shows the current user's gift packs. onCreate asks the presenter for the user's accounts.
 * accountGet then requests packs for each account of type 1, and every packRecordsGet answer is
 * appended to the adapter. Rows show the pack's icon, name, expiry and activation code, with a
 * copy button and a row tap that opens CheckGiftActivity. While the list has no items, an empty
 * view appears whose button closes the screen.
 */
package com.branerio.aifun.ui.info.gift;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.chat.check.CheckGiftActivity;
import com.branerio.aifun.ui.info.gift.contract.GiftContract;
import com.branerio.aifun.ui.info.gift.presenter.GiftPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.sydetix.business.trade.UserConfigCenter;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGRpcStructure;

public class GiftActivity extends BaseActivity<GiftContract.Presenter> implements GiftContract.View {
    private ImageView imgBack;
    private RecyclerView recyclerView;
    private GiftAdapter giftAdapter;
    /**
     * Backing list shared with the adapter; it fills only through addData.
     */
    private List<SGAifunGameRpc.Pack> packList = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.activity_gift;
    }

    @Override
    public GiftContract.Presenter onBindPresenter() {
        return new GiftPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(view -> finish());
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        giftAdapter = new GiftAdapter(packList);
        // Shown while the list is empty, including while the account and pack requests are still
        // pending.
        giftAdapter.setEmptyView(getEmptyDataView());
        recyclerView.setAdapter(giftAdapter);
        // Accounts come first because each pack request needs an account id.
        getPresenter().getAccount(UserConfigCenter.getInstance().getClientUserUin());
    }

    /**
     * Inflated against recyclerView without attaching it, so the adapter decides where it goes.
     */
    private View getEmptyDataView() {
        View notDataView = getLayoutInflater().inflate(R.layout.empty_collect_gift, recyclerView, false);
        Button btnGoLook = notDataView.findViewById(R.id.btnGoLook);
        btnGoLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftActivity.this.finish();
            }
        });
        return notDataView;
    }

    @Override
    public void packRecordsGet(List<SGAifunGameRpc.Pack> data) {
        // Appends rather than replaces, since several accounts may each answer.
        giftAdapter.addData(data);
    }

    @Override
    public void accountGet(List<SGRpcStructure.Account> accounts) {
        // Every account of type 1 triggers its own pack request. Each answer is appended to the
        // list, so the packs of all such accounts are shown.
        for (int i = 0; i < accounts.size(); i++) {
            // Accounts of any other type are skipped. An empty account list sends no pack request
            // and leaves the empty view shown.
            if (accounts.get(i).getType() == 1) {
                getPresenter().getPackRecords(accounts.get(i).getAccountId(), UserConfigCenter.getInstance().getClientUserUin());
            }
        }
    }

    private class GiftAdapter extends BaseQuickAdapter<SGAifunGameRpc.Pack, BaseViewHolder> {

        public GiftAdapter(List<SGAifunGameRpc.Pack> data) {
            super(R.layout.item_gift, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, SGAifunGameRpc.Pack pack) {
            ShapeableImageView shapeableImageView = baseViewHolder.findView(R.id.shapeableImageView);
            Glide.with(shapeableImageView.getContext()).load(pack.getGameIconUrl()).into(shapeableImageView);
            baseViewHolder.setText(R.id.tvTitle, pack.getName());
            // exp holds epoch milliseconds as a string and is formatted as year/month/day in the
            // default locale. A non-numeric value makes Long.parseLong throw NumberFormatException
            // during binding.
            baseViewHolder.setText(R.id.tvTime, "有效期： " + TimeUtils.millis2String(Long.parseLong(pack.getExp()), new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())));
            baseViewHolder.setText(R.id.tvActivationCode, "激活码： " + pack.getCode());
            Button btnCtrlC = baseViewHolder.findView(R.id.btnCtrlC);
            // The listener is replaced on every bind, so a recycled row copies the code of the
            // pack it now shows.
            btnCtrlC.setOnClickListener(view -> {
                // Copies the raw code, without the label prefix shown in the row.
                ClipboardUtils.copyText(pack.getCode());
                ToastUtils.showLong("复制激活码成功！");
            });
            ConstraintLayout constraintLayout = baseViewHolder.findView(R.id.constraintLayout);
            constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(GiftActivity.this, CheckGiftActivity.class);
                    // The whole pack travels as JSON under "pack", and the code travels again
                    // under "packInfo".
                    intent.putExtra("pack",new Gson().toJson(pack));
                    intent.putExtra("packInfo", pack.getCode());
                    startActivity(intent);
                }
            });
        }
    }
}
