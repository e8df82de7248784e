/*
 * Fills the order fragment's tab strip and view pager fields by id and throws if either view is
 * missing or has another type. `unbind` nulls both fields and the stored target, so a second call
 * throws.
 */
package org.sydetix.dao.mall.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;

import org.sydetix.R;

public class MallOrderFragment_ViewBinding implements Unbinder {
  private MallOrderFragment target;

  public MallOrderFragment_ViewBinding(MallOrderFragment target, View source) {
    this.target = target;

    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.ps_tab, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MallOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mTabStrip = null;
    target.mViewPager = null;
  }
}
