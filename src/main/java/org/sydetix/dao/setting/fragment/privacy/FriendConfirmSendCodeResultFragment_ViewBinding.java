/*
 * Connects FriendConfirmSendCodeResultFragment to its layout. It finds the tips text and the OK
 * button by id (both required), stores them in the fragment, and routes OK clicks to clickOk
 * through a debouncing listener, so a quick double tap finishes the activity once. unbind clears
 * the fields and the listener and may run only once.
 */
package org.sydetix.dao.setting.fragment.privacy;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class FriendConfirmSendCodeResultFragment_ViewBinding implements Unbinder {
  private FriendConfirmSendCodeResultFragment target;

  /**
   * Held so unbind can remove the listener from the same view.
   */
  private View viewBtnOk;

  public FriendConfirmSendCodeResultFragment_ViewBinding(
      final FriendConfirmSendCodeResultFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_friendconfirm_sendcode_result_tips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_friendconfirm_sendcode_result_ok, "field 'mBtnOk' and method 'clickOk'");
    target.mBtnOk = Utils.castView(view, R.id.btn_friendconfirm_sendcode_result_ok, "field 'mBtnOk'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOk();
      }
    });
  }

  @Override
  public void unbind() {
    FriendConfirmSendCodeResultFragment target = this.target;
    // A repeat unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTips = null;
    target.mBtnOk = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
