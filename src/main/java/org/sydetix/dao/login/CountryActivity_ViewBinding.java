/*
 * Generated ButterKnife binding that assigns five views found under the source view to
 * CountryActivity fields. It also attaches a debounced click on tv_header_back that calls
 * onClickBack. unbind nulls those fields and detaches the click listener.
 */
package org.sydetix.dao.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class CountryActivity_ViewBinding implements Unbinder {
  private CountryActivity target;

  private View tvHeaderBackView;

  public CountryActivity_ViewBinding(CountryActivity target) {
    // Looks up views under the window's decor view, so the activity must already have called
    // setContentView; CountryActivity binds right after it.
    this(target, target.getWindow().getDecorView());
  }

  public CountryActivity_ViewBinding(final CountryActivity target, View source) {
    this.target = target;

    // findRequiredView fails when the id is missing, with the quoted description in the message;
    // rootLayout and mEmptyLayout are kept as plain View, so no type is checked.
    target.rootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mToolbar'", Toolbar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'contentLayout'", RelativeLayout.class);
    target.edSearchCountry = Utils.findRequiredViewAsType(source, R.id.et_country_select_input, "field 'edSearchCountry'", EditText.class);
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.layout_country_empty, "field 'mEmptyLayout'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_header_back, "method 'onClickBack'");
    // Kept only so unbind can remove the click listener from this view.
    tvHeaderBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    CountryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind throws instead of clearing twice.
    this.target = null;

    target.rootLayout = null;
    target.mToolbar = null;
    target.contentLayout = null;
    target.edSearchCountry = null;
    target.mEmptyLayout = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    tvHeaderBackView.setOnClickListener(null);
    tvHeaderBackView = null;
  }
}
