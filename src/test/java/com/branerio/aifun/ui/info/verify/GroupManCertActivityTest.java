package com.branerio.aifun.ui.info.verify;

import static org.junit.Assert.assertEquals;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.discovery.jgroup.cert.GroupOwnCertActivity;
import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.info.verify.GroupManCertActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupManCertActivityTest {

    /** A2-10: group-owner certification from the Me tab; without a bound card it leads to the certification form. */
    @Test
    public void ownerCertificationLeadsToTheForm() throws Exception {
        MeTab.login("13911800505");
        MeTab.open().getBinding().groupVerify.performClick();
        GroupManCertActivity cert = MeTab.next(GroupManCertActivity.class);
        cert.findViewById(R.id.btApply).performClick();
        GroupOwnCertActivity form = MeTab.next(GroupOwnCertActivity.class);
        assertEquals(5001L, form.getIntent().getLongExtra("pageFrom", 0));
    }
}
