/*
 * Binds a group to a game and unbinds it. It records a download of game 101, opens "my games" on
 * its second page and follows the title action into the bind screen. From there it rebinds through
 * a dialog that lists groups: it joins one, binds it, then unbinds after confirming. Each tap is a
 * server round trip, so every step waits for the row text to change.
 */
package com.branerio.aifun.ui.info.mygame;

import static stubserver.AppUser.await;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.mygame.GroupBindGameActivity;
import com.branerio.aifun.ui.info.mygame.MyGameActivity;
import com.branerio.aifun.ui.search.game.model.GameModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubserver.Screen;
import com.branerio.aifun.ui.info.MeTab;

@RunWith(RobolectricTestRunner.class)
public class GroupBindGameActivityTest {

    /** A2-22: my game's related group is joined, bound (its title shows) and unbound again. */
    @Test
    public void bindsAndUnbindsAGroupToMyGame() throws Exception {
        MeTab.login("13911800603");
        MeTab.get(new GameModel().sendGameDownloadRecord("" + MeTab.uid, "0", "101"));
        MeTab.open().getBinding().clGame.performClick();
        MyGameActivity games = MeTab.next(MyGameActivity.class);
        ((ViewPager) games.findViewById(R.id.viewPager)).setCurrentItem(1);
        games.findViewById(R.id.tvTitleRight).performClick();
        GroupBindGameActivity bind = MeTab.next(GroupBindGameActivity.class);
        View mine = bind.findViewById(R.id.recyclerView);
        await(() -> MeTab.rows(mine).contains("星海远征") && MeTab.rows(mine).contains("重新绑定"));
        MeTab.tap(mine, "重新绑定");
        // The group list is in the dialog that "重新绑定" opened.
        View groups = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        await(() -> MeTab.rows(groups).contains("星海舰队"));
        MeTab.tap(groups, "加入");
        // Once the group is joined, its row offers "绑定" instead of "加入".
        await(() -> MeTab.rows(groups).contains("绑定"));
        MeTab.tap(groups, "绑定");
        // A bound game row shows the group's title and an unbind action.
        await(() -> MeTab.rows(mine).contains("解绑") && MeTab.rows(mine).contains("星海舰队"));
        MeTab.tap(mine, "解绑");
        Screen.withText(ShadowDialog.getLatestDialog(), "确定").performClick();
        // Unbinding brings the rebind action back.
        await(() -> MeTab.rows(mine).contains("重新绑定"));
    }
}
