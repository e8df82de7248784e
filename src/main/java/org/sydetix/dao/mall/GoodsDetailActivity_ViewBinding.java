/*
 * Butter Knife binding for GoodsDetailActivity. It assigns the six view fields and attaches
 * debounced click listeners that call clickBuy and clickServer. It keeps the two clickable views
 * so unbind() can detach their listeners along with clearing the fields.
 */
package org.sydetix.dao.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    private GoodsDetailActivity target;

    /**
     * The clickable views are held here because unbind() must call setOnClickListener(null) on
     * them after the activity's own fields are gone.
     */
    private View buyView;
    private View serverView;

    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners can call its methods.
     */
    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        target.mIcon = Utils.findRequiredViewAsType(source, R.id.img_goods_detail_icon, "field 'mIcon'", ImageView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_price, "field 'mPrice'", TextView.class);
        target.mNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_num, "field 'mNum'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_title, "field 'mName'", TextView.class);
        target.mRemark = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_remark, "field 'mRemark'", TextView.class);
        target.mLayoutList = Utils.findRequiredViewAsType(source, R.id.layout_goods_detail_list, "field 'mLayoutList'", LinearLayout.class);
        View view;
        // findRequiredView throws if either button id is missing from the layout. The "method ..."
        // text only appears in that error.
        view = Utils.findRequiredView(source, R.id.tv_goods_detail_buy, "method 'clickBuy'");
        buyView = view;
        // DebouncingOnClickListener lets only the first of several rapid taps through, so one
        // double tap does not start two order screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBuy();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_server, "method 'clickServer'");
        serverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickServer();
            }
        });
    }

    @Override
    public void unbind() {
        GoodsDetailActivity target = this.target;
        // A second unbind() throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcon = null;
        target.mPrice = null;
        target.mNum = null;
        target.mName = null;
        target.mRemark = null;
        target.mLayoutList = null;

        // Detaching the listeners drops their reference to the activity, which the anonymous
        // classes captured.
        buyView.setOnClickListener(null);
        buyView = null;

        serverView.setOnClickListener(null);
        serverView = null;
    }
}
