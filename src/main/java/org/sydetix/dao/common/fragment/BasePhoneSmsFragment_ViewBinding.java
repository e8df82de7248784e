/*
 * ButterKnife binder for BasePhoneSmsFragment. The constructor finds each required view in the
 * inflated layout, assigns it to the fragment's field, and wires the code field's text watcher and
 * both click handlers to the fragment's methods. It keeps its own references to the views that
 * carry listeners so unbind can detach them. unbind may run only once; it nulls the fragment's
 * view fields and removes every listener it added.
 */
package org.sydetix.dao.common.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class BasePhoneSmsFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind and serves as the already-cleared marker.
   */
  private BasePhoneSmsFragment target;

  /**
   * Listener-bearing views are kept here because unbind nulls the fragment's own fields before
   * detaching listeners.
   */
  private View etPhoneSmsCodeView;
  private TextWatcher codeTextWatcher;
  private View tvPhoneSmsGetView;
  private View btnPhoneSmsConfirmView;

  public BasePhoneSmsFragment_ViewBinding(final BasePhoneSmsFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or has the wrong type, and the quoted text names the
    // field in that error.
    target.mTvTopTips = Utils.findRequiredViewAsType(source, R.id.tv_phone_sms_from_tips, "field 'mTvTopTips'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_phone_sms_tips, "field 'mTvTips'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_phone_sms_code, "field 'mEtCode' and method 'onTextChanged'");
    target.mEtCode = Utils.castView(view, R.id.et_phone_sms_code, "field 'mEtCode'", EditText.class);
    etPhoneSmsCodeView = view;
    // Only onTextChanged is forwarded; the before and after callbacks do nothing.
    codeTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(codeTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_phone_sms_get, "field 'mTvGetCode' and method 'clickGetCode'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_phone_sms_get, "field 'mTvGetCode'", TextView.class);
    tvPhoneSmsGetView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before calling
    // clickGetCode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetCode();
      }
    });
    target.mTvRegetCodeTime = Utils.findRequiredViewAsType(source, R.id.tv_phone_sms_reget_time, "field 'mTvRegetCodeTime'", TextView.class);
    target.mTvErrorTips = Utils.findRequiredViewAsType(source, R.id.tv_phone_sms_error, "field 'mTvErrorTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_phone_sms_confirm, "field 'mBtnConfirm' and method 'clickConfirm'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_phone_sms_confirm, "field 'mBtnConfirm'", Button.class);
    btnPhoneSmsConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    BasePhoneSmsFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTopTips = null;
    target.mTvTips = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mTvRegetCodeTime = null;
    target.mTvErrorTips = null;
    target.mBtnConfirm = null;

    ((TextView) etPhoneSmsCodeView).removeTextChangedListener(codeTextWatcher);
    codeTextWatcher = null;
    etPhoneSmsCodeView = null;
    // Click listeners are removed so the views no longer reference the fragment.
    tvPhoneSmsGetView.setOnClickListener(null);
    tvPhoneSmsGetView = null;
    btnPhoneSmsConfirmView.setOnClickListener(null);
    btnPhoneSmsConfirmView = null;
  }
}
