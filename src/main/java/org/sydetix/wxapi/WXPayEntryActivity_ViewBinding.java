/*
 * Wires WXPayEntryActivity to its layout. The constructor assigns the toolbar and acknowledgement
 * button and routes button clicks to clickKnownBtn, and unbind clears the fields and listener
 * once.
 */
package org.sydetix.wxapi;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  private View knownBtnView;

  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    // Without an explicit root, lookups start from the window's decor view, so the content view
    // must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    View view;
    // A missing view with this id makes the lookup throw, naming the field in its message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_wxpay_entry_known, "field 'mBtnKnown' and method 'clickKnownBtn'");
    target.mBtnKnown = Utils.castView(view, R.id.btn_wxpay_entry_known, "field 'mBtnKnown'", Button.class);
    knownBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKnownBtn();
      }
    });
  }

  @Override
  public void unbind() {
    WXPayEntryActivity target = this.target;
    // Unbinding twice throws here rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mBtnKnown = null;

    // Detaching the listener drops the button's hold on the activity through the anonymous class.
    knownBtnView.setOnClickListener(null);
    knownBtnView = null;
  }
}
