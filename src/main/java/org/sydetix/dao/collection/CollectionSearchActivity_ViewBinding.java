/*
 * Wires CollectionSearchActivity's annotated fields and click handlers to views found under a
 * given root view. The one-argument constructor uses the activity window's decor view as that
 * root. Each clickable view gets a DebouncingOnClickListener that forwards to clickSearchType or
 * clickCancel. unbind undoes this: it nulls the activity's view fields, detaches every listener,
 * and throws if called a second time.
 */
package org.sydetix.dao.collection;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class CollectionSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private CollectionSearchActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners later.
   */
  private View imgSearchDelView;
  private View tvSearchCancelView;
  private View searchImageView;
  private View searchVideoView;
  private View searchFileView;
  private View searchLinkView;

  public CollectionSearchActivity_ViewBinding(CollectionSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionSearchActivity_ViewBinding(final CollectionSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'mEtInput'", EditText.class);
    // img_search_del is both the mDelIcon field and a click source for clickSearchType. It is
    // looked up once, then cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.img_search_del, "field 'mDelIcon' and method 'clickSearchType'");
    target.mDelIcon = Utils.castView(view, R.id.img_search_del, "field 'mDelIcon'", ImageView.class);
    imgSearchDelView = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession after one has
    // been handled, so a double tap does not run clickSearchType twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchType(p0);
      }
    });
    target.titleKeyText = Utils.findRequiredViewAsType(source, R.id.tv_title_key, "field 'titleKeyText'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.navView = Utils.findRequiredView(source, R.id.search_nav, "field 'navView'");
    // tv_search_cancel has no field on the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'clickCancel'");
    tvSearchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_image, "method 'clickSearchType'");
    searchImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_video, "method 'clickSearchType'");
    searchVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_file, "method 'clickSearchType'");
    searchFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_link, "method 'clickSearchType'");
    searchLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchType(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionSearchActivity target = this.target;
    // Reading and clearing target first makes a repeated unbind fail fast instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInput = null;
    target.mDelIcon = null;
    target.titleKeyText = null;
    target.tvEmpty = null;
    target.listView = null;
    target.navView = null;

    // Removing the listeners stops these views from keeping references to the activity after
    // unbind.
    imgSearchDelView.setOnClickListener(null);
    imgSearchDelView = null;
    tvSearchCancelView.setOnClickListener(null);
    tvSearchCancelView = null;
    searchImageView.setOnClickListener(null);
    searchImageView = null;
    searchVideoView.setOnClickListener(null);
    searchVideoView = null;
    searchFileView.setOnClickListener(null);
    searchFileView = null;
    searchLinkView.setOnClickListener(null);
    searchLinkView = null;
  }
}
