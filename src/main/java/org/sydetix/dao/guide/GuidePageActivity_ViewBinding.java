/*
 * Generated ButterKnife binding that fills guideBanner from banner_guide and routes clicks on
 * btn_next to onClickNext. unbind clears the field and removes the click listener again.
 */
package org.sydetix.dao.guide;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import org.sydetix.R;

public class GuidePageActivity_ViewBinding implements Unbinder {
  private GuidePageActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View btnNextView;

  public GuidePageActivity_ViewBinding(GuidePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuidePageActivity_ViewBinding(final GuidePageActivity target, View source) {
    this.target = target;

    target.guideBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide, "field 'guideBanner'", Banner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    btnNextView = view;
    // ButterKnife's debouncing listener suppresses taps that arrive in quick succession, so one
    // burst of taps calls onClickNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    GuidePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind throws instead of clearing twice.
    this.target = null;

    target.guideBanner = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
