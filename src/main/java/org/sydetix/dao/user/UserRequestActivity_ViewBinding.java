/*
 * Connects UserRequestActivity's fields and click handlers to its layout and later clears them.
 * The constructor finds each required view by id and assigns it to the matching field. It also
 * attaches debounced listeners on the avatar and the add button that call clickAvatar and
 * clickAddBtn. unbind nulls every field and detaches both listeners, and it may run only once: a
 * second call throws IllegalStateException.
 */
package org.sydetix.dao.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.telegram.ui.Cells.TextItemCell;

public class UserRequestActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private UserRequestActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View viewAvatar;

  private View viewAdd;

  public UserRequestActivity_ViewBinding(UserRequestActivity target) {
    // Binds against the window's decor view, so the content view must be set first; onCreate calls
    // setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public UserRequestActivity_ViewBinding(final UserRequestActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, and the quoted description names the field in the
    // error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mToolbar'", Toolbar.class);
    target.layoutRequest = Utils.findRequiredView(source, R.id.layout_user_profile_request, "field 'layoutRequest'");
    target.layoutRequestBtns = Utils.findRequiredView(source, R.id.layout_user_profile_request_btns, "field 'layoutRequestBtns'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_profile_name, "field 'tvName'", TextView.class);
    target.tvExtraName = Utils.findRequiredViewAsType(source, R.id.tv_user_profile_groupalias, "field 'tvExtraName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_user_profile_icon, "field 'ivAvatar' and method 'clickAvatar'");
    target.ivAvatar = Utils.castView(view, R.id.iv_user_profile_icon, "field 'ivAvatar'", ImageView.class);
    viewAvatar = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not open the image
    // viewer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAvatar();
      }
    });
    target.btnReply = Utils.findRequiredViewAsType(source, R.id.btn_user_profile_request_reply, "field 'btnReply'", Button.class);
    target.btnBlock = Utils.findRequiredViewAsType(source, R.id.btn_user_profile_request_block, "field 'btnBlock'", Button.class);
    target.btnIgnore = Utils.findRequiredViewAsType(source, R.id.btn_user_profile_request_ignore, "field 'btnIgnore'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_user_profile_add, "field 'btnAdd' and method 'clickAddBtn'");
    target.btnAdd = Utils.castView(view, R.id.btn_user_profile_add, "field 'btnAdd'", Button.class);
    viewAdd = view;
    // Debouncing keeps a double tap from sending two add-friend requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddBtn();
      }
    });
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_user_profile_remarks, "field 'tvRemarks'", TextView.class);
    target.cellFirst = Utils.findRequiredViewAsType(source, R.id.cell_user_profile_first, "field 'cellFirst'", TextItemCell.class);
    target.cellFrom = Utils.findRequiredViewAsType(source, R.id.cell_user_profile_from, "field 'cellFrom'", TextItemCell.class);
  }

  @Override
  public void unbind() {
    UserRequestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.layoutRequest = null;
    target.layoutRequestBtns = null;
    target.tvName = null;
    target.tvExtraName = null;
    target.ivAvatar = null;
    target.btnReply = null;
    target.btnBlock = null;
    target.btnIgnore = null;
    target.btnAdd = null;
    target.tvRemarks = null;
    target.cellFirst = null;
    target.cellFrom = null;

    // Listeners are removed so the views no longer call into the released activity.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
