package com.branerio.aifun.ui.discovery;

import static org.junit.Assert.assertEquals;
import static stubserver.AppUser.await;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.dao.login.LoginActivity;

import stubserver.AppUser;

@RunWith(RobolectricTestRunner.class)
public class GroupIntroduceActivityTest {

    /** A1-28: a group's introduction, notice, member count and log, as the group lists open it. */
    @Test
    public void showsTheGroupsIntroduction() throws Exception {
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911200041", "Ann");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupIntroduceActivity.class)
                .putExtra("groupId", 10000000001L).putExtra("groupOwnerId", 1L);
        GroupIntroduceActivity activity = Robolectric.buildActivity(GroupIntroduceActivity.class, intent).setup().get();
        await(() -> activity.getBinding().includeCoordinator.tvGroupName.getText().length() > 0);
        assertEquals("星海舰队", activity.getBinding().includeCoordinator.tvGroupName.getText().toString());
        assertEquals("星海远征玩家大本营", activity.getBinding().includeCoordinator.tvGroupIntro.getText().toString());
        assertEquals("欢迎新舰长", activity.getBinding().includeCoordinator.tvGroupCementContent.getText().toString());
        assertEquals("880人已加入", activity.getBinding().includeCoordinator.tvJoinedPeopleNumber.getText().toString());
        GroupIntroduceActivity.GroupDynamicAdapter log = (GroupIntroduceActivity.GroupDynamicAdapter) activity.getBinding().includeCoordinator.recyclerview.getAdapter();
        assertEquals("星海舰队 上架了 星海远征", log.getData().get(0).getOpsDesc());
    }
}
