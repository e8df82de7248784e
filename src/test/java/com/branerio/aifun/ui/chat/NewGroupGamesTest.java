package com.branerio.aifun.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.discovery.jgroup.create.CreateGroupActivity;
import com.branerio.aifun.ui.discovery.jgroup.game.GroupGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.sydetix.dao.login.LoginActivity;

import stubserver.AifunView;
import stubserver.AppUser;

/** Games picked for a group being created (CreateGroupActivity → GroupGameActivity). */
@RunWith(RobolectricTestRunner.class)
public class NewGroupGamesTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The add-games sheet: waits for its list, checks all and confirms. */
    private static void addAll() throws Exception {
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        sheet.findViewById(R.id.tvCheckAll).performClick();
        sheet.findViewById(R.id.btnConfirm).performClick();
        idle();
    }

    /** A1-31: a certified owner with a card picks games for the group being created; all unadded games are offered, the form counts them, and the group the form creates carries them on the server. */
    @Test
    public void picksGamesForANewGroup() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911201311", "Lord");
        GroupOwner.certifyWithCard(uid, "13911201311");
        CreateGroupActivity form = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        await(() -> ReflectionHelpers.getField(form, "mOwnerAccount") != null); // the owner's account, asked for on open
        form.findViewById(R.id.clGroupGame).performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(GroupGameActivity.class.getName(), next.getComponent().getClassName());
        GroupGameActivity games = Robolectric.buildActivity(GroupGameActivity.class, next).setup().get();
        games.findViewById(R.id.tvAdd).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick(); // before the games arrive: the sheet stays
        addAll();
        games.findViewById(R.id.mbtSubmit).performClick();
        idle();
        assertEquals("您已成功关联4款游戏", ((TextView) form.findViewById(R.id.tvGroupAssociation)).getText().toString());

        // the rest of the form (name, avatar photo, tags), then the group is created with its games
        ((EditText) form.findViewById(R.id.edTitle)).setText("星海联盟");
        form.findViewById(R.id.clCamera).performClick();
        idle();
        form.getSupportFragmentManager().findFragmentByTag("BottomDialog").requireView().findViewById(R.id.mTakePhotosTv).performClick();
        idle();
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        idle();
        form.findViewById(R.id.mGroupTagCl).performClick();
        Intent tags = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(tags, 2001, new Intent().putExtra("tags", "手游"));
        form.findViewById(R.id.mbtSubmit).performClick();
        await(() -> AifunView.ownedGroup(uid, "星海联盟") != 0);
        long group = AifunView.ownedGroup(uid, "星海联盟");
        await(() -> new java.util.HashSet<>(GroupOwner.games(uid, group)).equals(java.util.Set.of(101L, 102L, 103L, 104L)));
    }
}
