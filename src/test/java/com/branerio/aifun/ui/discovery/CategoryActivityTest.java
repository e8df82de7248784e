package com.branerio.aifun.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;
import static stubserver.Rows.row;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.discovery.game.GameTypeFragment;
import com.branerio.aifun.ui.discovery.game.GameTypeListFragment;
import com.branerio.aifun.ui.discovery.game.GroupTypeFragment;
import com.branerio.aifun.ui.discovery.game.GroupTypeListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.dao.login.LoginActivity;

import java.time.Duration;

import stubserver.AppUser;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        return type.cast(fragments.stream().filter(type::isInstance).findFirst().get());
    }

    /** A1-21, A1-22: the group tab lists a tag's groups and opens one's introduction; the game tab lists a category's games. */
    @Test
    public void browsesGroupsByTagAndGamesByCategory() throws Exception {
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911200031", "Ann");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putExtra("groupTagsList", "[\"剧本杀\",\"手游\"]").putExtra("gameCategoryList", "[\"策略\",\"推理\"]");
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        java.util.List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        GroupTypeListFragment groups = find(find(pages, GroupTypeFragment.class).getChildFragmentManager().getFragments(), GroupTypeListFragment.class);
        GameTypeListFragment games = find(find(pages, GameTypeFragment.class).getChildFragmentManager().getFragments(), GameTypeListFragment.class);
        RecyclerView groupList = groups.getBinding().recyclerview;
        await(() -> ((BaseQuickAdapter<?, ?>) groupList.getAdapter()).getData().size() == 1 && games.gameAdapter.getData().size() == 1);
        assertEquals("星海远征", games.gameAdapter.getData().get(0).getGameName());

        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        row(groupList, 0).findViewById(R.id.cl1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GroupIntroduceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10000000003L, next.getLongExtra("groupId", 0));
    }
}
