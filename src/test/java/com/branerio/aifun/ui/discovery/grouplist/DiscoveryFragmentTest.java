package com.branerio.aifun.ui.discovery.grouplist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.discovery.jgroup.create.CreateGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.login.LoginActivity;

import stubserver.AifunView;
import stubserver.AppUser;
import stubserver.Rows;
import stubserver.ServerSide;

/** Nothing in the code creates DiscoveryFragment (its host is gone): the test hosts it in a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest {

    /** A1-29: the groups tab lists recommended groups and joins one into its chat; a certified owner's create entry opens group creation. */
    @Test
    public void listsRecommendedGroupsJoinsAndGatesCreation() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911201291", "Ann");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DiscoveryFragment page = new DiscoveryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View list = page.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof com.branerio.aifun.ui.discovery.jgroup.list.GroupListFragment)
                .findFirst().get().requireView();
        // the user pulls the list down (the placeholder refresh layout has no header whose animation would end in a refresh)
        com.scwang.smart.refresh.layout.SmartRefreshLayout pull = list.findViewById(R.id.smartRefresh);
        ((com.scwang.smart.refresh.layout.listener.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(pull, "mRefreshListener")).onRefresh(pull);
        RecyclerView groups = list.findViewById(R.id.recyclerView);
        await(() -> groups.getAdapter().getItemCount() > 0);
        View row = Rows.row(groups, 0);
        assertEquals("星海舰队", ((android.widget.TextView) row.findViewById(R.id.tvGroupName)).getText().toString());

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        row.findViewById(R.id.clAdd).performClick();
        assertEquals(10000000001L, next(app, SGChatActivity.class).getLongExtra("dialogId", 0));
        assertEquals(true, ServerSide.members(10000000001L).contains(uid));

        AifunView.certify(uid);
        page.requireView().findViewById(R.id.clCreate).performClick();
        next(app, CreateGroupActivity.class);
    }

    /** The screen of the class, once started, after whatever else the app started. */
    private static Intent next(ShadowApplication app, Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent i; found[0] == null && (i = app.getNextStartedActivity()) != null; ) {
                found[0] = i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
