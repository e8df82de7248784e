/*
 * Butter Knife view binding for DetailMoneyFlowActivity. The constructor looks up three views by
 * id and writes them into the activity's fields. unbind() clears those fields and can only run
 * once per binding.
 */
package org.sydetix.dao.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class DetailMoneyFlowActivity_ViewBinding implements Unbinder {
    private DetailMoneyFlowActivity target;

    public DetailMoneyFlowActivity_ViewBinding(DetailMoneyFlowActivity target) {
        // With no explicit root, it searches the window's decor view, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public DetailMoneyFlowActivity_ViewBinding(DetailMoneyFlowActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong class. The
        // quoted string only names the field in that error message.
        target.topDes = Utils.findRequiredViewAsType(source, R.id.tv_money_detail_category, "field 'topDes'", TextView.class);
        target.tvTopPrice = Utils.findRequiredViewAsType(source, R.id.tv_money_detail_price, "field 'tvTopPrice'", TextView.class);
        target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DetailMoneyFlowActivity target = this.target;
        // A second unbind() finds target already null and throws, instead of silently clearing it
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topDes = null;
        target.tvTopPrice = null;
        target.lvContent = null;
    }
}
