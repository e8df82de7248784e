/*
 * Connects ChatRecordSearchActivity's annotated fields and click handlers to the views of its
 * layout. The constructor looks up each view by id, assigns it to the matching activity field, and
 * attaches DebouncingOnClickListener instances that forward to onClickEvent or onClick. Views that
 * carry a listener are also kept here so unbind can detach them. unbind then nulls every bound
 * field and may run only once per instance.
 */
package org.sydetix.business.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ChatRecordSearchActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private ChatRecordSearchActivity target;

    /**
     * Each holds a view with an attached click listener only so unbind can remove it; search_image
     * and search_file have no activity field, so these are their only references.
     */
    private View view16de;
    private View view1c13;
    private View view1997;
    private View view199b;
    private View view199c;
    private View view1998;
    private View view1994;

    /**
     * Uses the window's decor view as root, so the content view must already be set, as it is in
     * onCreate before binding.
     */
    public ChatRecordSearchActivity_ViewBinding(ChatRecordSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChatRecordSearchActivity_ViewBinding(final ChatRecordSearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the field when the id is absent,
        // so a layout that drops any of these ids fails here rather than on later use.
        target.mSearchBar = Utils.findRequiredView(source, R.id.search_bar, "field 'mSearchBar'");
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'mEtInput'", EditText.class);
        // The delete icon and cancel text share onClickEvent, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.img_search_del, "field 'mDelIcon' and method 'onClickEvent'");
        target.mDelIcon = Utils.castView(view, R.id.img_search_del, "field 'mDelIcon'", ImageView.class);
        view16de = view;
        // DebouncingOnClickListener ignores taps that arrive before the previous one has been
        // handled, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'mCancel' and method 'onClickEvent'");
        target.mCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'mCancel'", TextView.class);
        view1c13 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", ViewGroup.class);
        target.searchKeyView = Utils.findRequiredViewAsType(source, R.id.search_key, "field 'searchKeyView'", TextView.class);
        target.navView = Utils.findRequiredView(source, R.id.search_nav, "field 'navView'");
        target.titleKeyText = Utils.findRequiredViewAsType(source, R.id.tv_title_key, "field 'titleKeyText'", TextView.class);
        // The member, link, image and file entries all forward to onClick, again distinguished by
        // id.
        view = Utils.findRequiredView(source, R.id.search_group_member, "field 'groupMemberText' and method 'onClick'");
        target.groupMemberText = Utils.castView(view, R.id.search_group_member, "field 'groupMemberText'", TextView.class);
        view1997 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_link1, "field 'linkText1' and method 'onClick'");
        target.linkText1 = Utils.castView(view, R.id.search_link1, "field 'linkText1'", TextView.class);
        view199b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_link2, "field 'linkText2' and method 'onClick'");
        target.linkText2 = Utils.castView(view, R.id.search_link2, "field 'linkText2'", TextView.class);
        view199c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.placeholderView = Utils.findRequiredViewAsType(source, R.id.placeholder_view, "field 'placeholderView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.search_image, "method 'onClick'");
        view1998 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_file, "method 'onClick'");
        view1994 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChatRecordSearchActivity target = this.target;
        // A second call throws, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchBar = null;
        target.mEtInput = null;
        target.mDelIcon = null;
        target.mCancel = null;
        target.empty = null;
        target.searchKeyView = null;
        target.navView = null;
        target.titleKeyText = null;
        target.groupMemberText = null;
        target.linkText1 = null;
        target.linkText2 = null;
        target.placeholderView = null;

        // Removing the listeners drops the views' references to the activity through the
        // forwarding callbacks.
        view16de.setOnClickListener(null);
        view16de = null;
        view1c13.setOnClickListener(null);
        view1c13 = null;
        view1997.setOnClickListener(null);
        view1997 = null;
        view199b.setOnClickListener(null);
        view199b = null;
        view199c.setOnClickListener(null);
        view199c = null;
        view1998.setOnClickListener(null);
        view1998 = null;
        view1994.setOnClickListener(null);
        view1994 = null;
    }
}
