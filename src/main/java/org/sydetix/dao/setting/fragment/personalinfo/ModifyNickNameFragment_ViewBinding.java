/*
 * Connects ModifyNickNameFragment to its layout by looking up four views and storing them in the
 * fragment's fields. It forwards text edits in the nickname field to onTextChanged and clicks on
 * the clear icon to clearInput. The edit field and the icon are also kept here, so unbind can
 * detach both listeners and clear the fragment's view fields.
 */
package org.sydetix.dao.setting.fragment.personalinfo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ModifyNickNameFragment_ViewBinding implements Unbinder {
  private ModifyNickNameFragment target;

  private View editTextView;
  private TextWatcher editTextWatcher;
  private View imgClearView;

  public ModifyNickNameFragment_ViewBinding(final ModifyNickNameFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id raises an error whose message uses the given
    // description.
    target.lv_nick_email = Utils.findRequiredViewAsType(source, R.id.lv_nick_email, "field 'lv_nick_email'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_nick_email, "field 'editText' and method 'onTextChanged'");
    target.editText = Utils.castView(view, R.id.et_nick_email, "field 'editText'", EditText.class);
    editTextView = view;
    // Only onTextChanged is forwarded; the before and after callbacks do nothing.
    editTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'imgClear' and method 'clearInput'");
    target.imgClear = Utils.castView(view, R.id.iv_clear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearInput();
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_notify, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    ModifyNickNameFragment target = this.target;
    // A second unbind call throws, because the target is cleared on the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.lv_nick_email = null;
    target.editText = null;
    target.imgClear = null;
    target.tvEmpty = null;

    ((TextView) editTextView).removeTextChangedListener(editTextWatcher);
    // Removing the watcher and the click listener stops the views from calling back into the
    // fragment after unbinding.
    editTextWatcher = null;
    editTextView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
  }
}
