/*
 * Bottom sheet with the transparent dialog style listing coupons in a vertical RecyclerView
 * separated by a line decoration; its close button dismisses it.
 */
package org.sydetix.aifun.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.sydetix.R;
import org.sydetix.aifun.adapter.CouponAdapter;
import org.sydetix.dao.setting.util.LineDecoration;

public class CouponSheetDialog extends BottomSheetDialog {
    public CouponSheetDialog(@NonNull Context context) {
        super(context,R.style.TransparentBottomDialog);
        // Content is set in the constructor, so the views looked up in onCreate already exist when
        // it runs.
        setContentView(R.layout.dialog_coupon);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RecyclerView couponListView = findViewById(R.id.couponListView);
        ImageButton closeButton = findViewById(R.id.closeButton);

        couponListView.setLayoutManager(new LinearLayoutManager(getContext()));

        couponListView.setAdapter(new CouponAdapter(getContext()));
        // Separates rows with the h16 divider drawable.
        couponListView.addItemDecoration(new LineDecoration(getContext(),R.drawable.list_divider_h16));

        closeButton.setOnClickListener(v -> dismiss());
    }
}
