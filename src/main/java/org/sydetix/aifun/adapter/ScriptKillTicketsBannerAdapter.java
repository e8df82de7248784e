/*
 * XBanner adapter whose loadBanner callback leaves each banner page's view as inflated, binding
 * nothing.
 */
package org.sydetix.aifun.adapter;

import android.view.View;

import com.stx.xhb.androidx.XBanner;

public class ScriptKillTicketsBannerAdapter implements XBanner.XBannerAdapter {
    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
    }
}
