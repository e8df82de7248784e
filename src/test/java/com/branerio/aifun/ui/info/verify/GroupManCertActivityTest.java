package com.branerio.aifun.ui.info.verify;

import static org.junit.Assert.assertEquals;
import static stubserver.AppUser.await;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.discovery.jgroup.cert.GroupOwnCertActivity;
import com.branerio.aifun.ui.discovery.jgroup.create.CreateGroupActivity;
import com.branerio.aifun.ui.info.MeTab;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupManCertActivityTest {

    /** A2-10: group-owner certification from the Me tab; without a bound card it leads to the certification form; with a card bound, to the result screen and on to creating a group. */
    @Test
    public void ownerCertificationLeadsToTheFormThenToCreatingAGroup() throws Exception {
        MeTab.login("13911800505");
        MeTab.open().getBinding().groupVerify.performClick();
        GroupManCertActivity cert = MeTab.next(GroupManCertActivity.class);
        await(() -> cert.getViewModel().getAccountLiveData().getValue() != null);
        cert.findViewById(R.id.btApply).performClick();
        GroupOwnCertActivity form = MeTab.next(GroupOwnCertActivity.class);
        assertEquals(5001L, form.getIntent().getLongExtra("pageFrom", 0));

        // a card bound through the wallet's own requests: the owner account carries its number
        MeTab.cashAndCard("13911800505", "1");
        MeTab.open().getBinding().groupVerify.performClick();
        GroupManCertActivity certified = MeTab.next(GroupManCertActivity.class);
        await(() -> certified.getViewModel().getAccountLiveData().getValue() != null);
        certified.findViewById(R.id.btApply).performClick();
        GroupManCertResultActivity result = MeTab.next(GroupManCertResultActivity.class);
        result.getBinding().btnCheckGift.performClick();
        MeTab.next(CreateGroupActivity.class);
    }
}
