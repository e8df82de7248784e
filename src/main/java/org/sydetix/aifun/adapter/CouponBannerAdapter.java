/*
 * Adapter for an XBanner of coupon pages; for each page it looks up the denomination text view
 * inside that page's view.
 */
package org.sydetix.aifun.adapter;

import android.view.View;
import android.widget.TextView;

import com.stx.xhb.androidx.XBanner;

import org.sydetix.R;

public class CouponBannerAdapter implements XBanner.XBannerAdapter {

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        TextView amountView = view.findViewById(R.id.denominationView);
    }
}
