package org.sydetix.dao.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.R;
import org.sydetix.dao.login.LoginActivity;

import stubserver.AppUser;

/** The mall home reads four goods types and a goods item shown by its H5 page. */
@RunWith(RobolectricTestRunner.class)
public class MallServerJobsTest {

    /** D2-36 the home's four types and goods, D2-39 the H5 goods opens MallWebViewActivity on its page. */
    @Test
    public void homeShowsFourTypesAndAnH5Goods() throws Exception {
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900001601", "Ann");
        MallMainActivity mall = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        // a layout pass, on which the pager creates its pages
        View root = mall.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        await(() -> mall.findViewById(R.id.tv_fragment_happy) != null
                && "Fun".equals(((TextView) mall.findViewById(R.id.tv_fragment_happy)).getText().toString()));
        RecyclerView list = mall.findViewById(R.id.mall_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);

        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder h5 = adapter.createViewHolder(list, adapter.getItemViewType(4));
        adapter.bindViewHolder(h5, 4);
        assertEquals("Lucky draw", ((TextView) h5.itemView.findViewById(R.id.tv_mall_goods_name)).getText().toString());
        h5.itemView.performClick();
        Intent started = shadowOf(mall).getNextStartedActivity();
        assertEquals(MallWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("key.url").endsWith("/pub/h5/goods/G4001.html"));
    }
}
