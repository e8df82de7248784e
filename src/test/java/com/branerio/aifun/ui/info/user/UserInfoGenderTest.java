/*
 * Opens the profile, taps the gender row and picks the sheet's first option. It waits until the
 * server records gender 1 and the label shows "男".
 */
package com.branerio.aifun.ui.info.user;

import static stubserver.AppUser.await;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.MeTab;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.ServerView;

@RunWith(RobolectricTestRunner.class)
public class UserInfoGenderTest {

    /** A2-16: the gender sheet's "男" is sent and shown. */
    @Test
    public void setsTheGender() throws Exception {
        UserInfoActivity activity = MeTab.profile("13911800502");
        activity.findViewById(R.id.constraintLayout3).performClick();
        // The mTakePhotosTv item on this sheet is the option sent as gender 1.
        MeTab.sheet(activity, R.id.mTakePhotosTv);
        await(() -> ServerView.user(MeTab.uid).getGender() == 1);
        await(() -> "男".contentEquals(MeTab.text(activity, R.id.tv_sex).getText()));
    }
}
