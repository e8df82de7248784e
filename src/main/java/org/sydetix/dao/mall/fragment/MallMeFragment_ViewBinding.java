/*
 * Wires MallMeFragment to its layout. The balance text and three password rows become fields on
 * the fragment, and those rows plus the buy button and the trade row all send clicks to the
 * fragment's single onClick, which has to tell them apart by the view it receives. Each clickable
 * view is also kept here so that unbind can detach its listener. Construction needs the inflated
 * view tree; unbind clears the fields and listeners and throws if it is called a second time.
 */
package org.sydetix.dao.mall.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

/**
 * MallMeFragment names its views by R2 numbers: 5408 is btn_mine_buy, 6094 to 6098 are the
 * layout_mine rows, 7076 is the balance text, tv_mine_balance.
 */
public class MallMeFragment_ViewBinding implements Unbinder {
    private MallMeFragment target;

    /**
     * These views are held only for unbind. btnMineBuyView and layoutMineTradeView have no
     * matching field on the fragment, so this binding is the only place that keeps them.
     */
    private View layoutMineEditPwdView;
    private View layoutMineForgetPwdView;
    private View layoutMineSetPwdView;
    private View btnMineBuyView;
    private View layoutMineTradeView;

    public MallMeFragment_ViewBinding(final MallMeFragment target, View source) {
        this.target = target;

        View view;
        target.mBalance = Utils.findRequiredViewAsType(source, R.id.tv_mine_balance, "field 'mBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_mine_edit_pwd, "field 'mLayoutEditPwd' and method 'onClick'");
        target.mLayoutEditPwd = Utils.castView(view, R.id.layout_mine_edit_pwd, "field 'mLayoutEditPwd'", LinearLayout.class);
        layoutMineEditPwdView = view;
        // Butter Knife's debouncing listener drops a click that arrives before its shared flag is
        // reset on the main thread, so a quick double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_mine_forget_pwd, "field 'mLayoutForgetPwd' and method 'onClick'");
        target.mLayoutForgetPwd = Utils.castView(view, R.id.layout_mine_forget_pwd, "field 'mLayoutForgetPwd'", LinearLayout.class);
        layoutMineForgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_mine_set_pwd, "field 'mLayoutSetPwd' and method 'onClick'");
        target.mLayoutSetPwd = Utils.castView(view, R.id.layout_mine_set_pwd, "field 'mLayoutSetPwd'", LinearLayout.class);
        layoutMineSetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is a click-only binding: the button is looked up and given a listener, but it is
        // not stored on the fragment.
        view = Utils.findRequiredView(source, R.id.btn_mine_buy, "method 'onClick'");
        btnMineBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_mine_trade, "method 'onClick'");
        layoutMineTradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MallMeFragment target = this.target;
        // The first call sets target to null, so a second call fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBalance = null;
        target.mLayoutEditPwd = null;
        target.mLayoutForgetPwd = null;
        target.mLayoutSetPwd = null;

        // The listeners are removed so these views no longer point back at the fragment through
        // the anonymous listener objects.
        layoutMineEditPwdView.setOnClickListener(null);
        layoutMineEditPwdView = null;
        layoutMineForgetPwdView.setOnClickListener(null);
        layoutMineForgetPwdView = null;
        layoutMineSetPwdView.setOnClickListener(null);
        layoutMineSetPwdView = null;
        btnMineBuyView.setOnClickListener(null);
        btnMineBuyView = null;
        layoutMineTradeView.setOnClickListener(null);
        layoutMineTradeView = null;
    }
}
