package org.sydetix.aifun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.branerio.aifun.ui.news.detail.DetailActivity;
import com.lxj.xpopup.XPopup;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.aifun.cell.ChatEssayCell;
import org.sydetix.aifun.dialog.ChooseRoleDialog;
import org.sydetix.aifun.dialog.CouponSheetDialog;
import org.sydetix.aifun.dialog.TicketSheetDialog;
import org.sydetix.business.sendmsg.SendMsgBean;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.sgnet.SGMediaObject;

import stubserver.AppUser;
import stubserver.Rows;

/** The socket test runs first: a later app instance in the same JVM cannot reach the server again. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class AifunCardsTest {

    /** D2-60: an article card in a chat shows its title and a tap opens the article. */
    @Test
    public void a_anArticleCardOpensTheArticle() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppUser.login(activity, "13800006001", "Ann");
        SGMediaObject.ArticlePacket article = new SGMediaObject.ArticlePacket();
        article.articleId = 42;
        article.articleName = "Night at the manor";
        LMessage message = SendMsgBean.createEssayMsg(1001, article);
        ChatEssayCell cell = new ChatEssayCell(activity, false);
        cell.initCellLayout(0, message);
        cell.onBindView(0, message);
        assertTrue(stubserver.Screen.text(cell).contains("Night at the manor"));

        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the screens login opened
        }
        cell.onContentClicked(activity, 0, message);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened;
        do {
            opened = shadowOf(activity).getNextStartedActivity();
        } while (opened.getComponent() == null || !opened.getComponent().getClassName().equals(DetailActivity.class.getName()));
        assertEquals(42, opened.getLongExtra("articleId", 0));
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 800);
    }

    /**
     * D2-61 (the three sheets have no caller in the tree: shown here directly): the role sheet locks the role
     * tapped; the coupon and ticket sheets list their ten placeholder rows and close.
     */
    @Test
    public void b_roleCouponAndTicketSheets() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        new XPopup.Builder(activity).asCustom(new ChooseRoleDialog(activity)).show();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView roles = ShadowDialog.getLatestDialog().findViewById(R.id.roleListView);
        assertEquals(4, roles.getAdapter().getItemCount());
        layout(roles);
        Button lock = roles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clickRole);
        assertEquals("锁定角色", lock.getText().toString());
        lock.performClick();
        layout(roles);
        assertEquals("取消锁定", ((Button) roles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clickRole)).getText().toString());

        CouponSheetDialog coupons = new CouponSheetDialog(activity);
        coupons.show();
        RecyclerView couponList = coupons.findViewById(R.id.couponListView);
        assertEquals(10, couponList.getAdapter().getItemCount());
        assertFalse(Rows.row(couponList, 0).findViewById(R.id.receiveButton).isShown());
        coupons.findViewById(R.id.closeButton).performClick();
        assertFalse(coupons.isShowing());

        TicketSheetDialog tickets = new TicketSheetDialog(activity);
        tickets.show();
        assertEquals(10, ((RecyclerView) tickets.findViewById(R.id.ticketListView)).getAdapter().getItemCount());
        tickets.findViewById(R.id.closeButton).performClick();
        assertFalse(tickets.isShowing());
    }
}
