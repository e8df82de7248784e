package com.branerio.aifun.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.info.fans.MyFansActivity;

import com.google.protobuf.Message;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.sgnet.SGAifunTrendsRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGUserRpc;

import stubserver.AifunView;
import stubserver.ServerSide;

/** Tabs of another user's page, reached from the Me tab's list of users I follow. */
@RunWith(RobolectricTestRunner.class)
public abstract class UserPageJobs {
    static void as(long uid, int cmd, Message req) throws Exception {
        ServerSide.call(uid, cmd, req);
    }

    /** Logs Ann in, who follows Bea, and opens Bea's page from Me, follows, on the tab at that index; returns the tab's view. */
    static View tab(long bea, String name, int index, Class<? extends Fragment> type) throws Exception {
        if (MeTab.uid == 0) {
            MeTab.login("13911200131"); // the app keeps this login for the process: the other tests go on as Ann
        }
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.CAMERA);
        as(MeTab.uid, CmdId.UserFocusReqCmdId_VALUE, SGUserRpc.UserFocusReq.newBuilder().setFocusUserId(bea).setType("1").build());
        MeTab.open().getBinding().clRealMoney.performClick();
        MyFansActivity follows = MeTab.next(MyFansActivity.class);
        View list = follows.findViewById(R.id.recyclerView);
        await(() -> MeTab.rows(list).contains(name));
        MeTab.row(list, name).findViewById(R.id.line_go_to_person).performClick();
        UserActivity page = MeTab.next(UserActivity.class);
        ((ViewPager) page.findViewById(R.id.viewPager)).setCurrentItem(index);
        await(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return page.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().requireView();
    }
}
