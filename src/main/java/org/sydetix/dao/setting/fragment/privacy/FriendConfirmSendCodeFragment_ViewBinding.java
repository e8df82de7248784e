/*
 * Links FriendConfirmSendCodeFragment to its inflated layout. The constructor looks up each view
 * by id, casts it, stores it in the fragment's fields, and wires the send button to onSendClick;
 * unbind undoes this. Every id is required, so a layout missing one fails the lookup with an
 * exception that names the field.
 */
package org.sydetix.dao.setting.fragment.privacy;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.telegram.ui.Cells.InputCell;

public class FriendConfirmSendCodeFragment_ViewBinding implements Unbinder {
  private FriendConfirmSendCodeFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewBtnSend;

  public FriendConfirmSendCodeFragment_ViewBinding(final FriendConfirmSendCodeFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_friendconfirm_sendcode_tips, "field 'mTvTips'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.ic_friendconfirm_sendcode_input, "field 'mEtCode'", InputCell.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_friendconfirm_sendcode_error, "field 'mTvError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_friendconfirm_sendcode_send, "field 'mBtnSend' and method 'onSendClick'");
    target.mBtnSend = Utils.castView(view, R.id.btn_friendconfirm_sendcode_send, "field 'mBtnSend'", Button.class);
    viewBtnSend = view;
    // The debouncing listener drops a repeat click that arrives before the earlier one has been
    // handled, so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
  }

  @Override
  public void unbind() {
    FriendConfirmSendCodeFragment target = this.target;
    // target is null after the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTips = null;
    target.mEtCode = null;
    target.mTvError = null;
    target.mBtnSend = null;

    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
