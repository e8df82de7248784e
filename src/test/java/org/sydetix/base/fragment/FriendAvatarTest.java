package org.sydetix.base.fragment;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;
import android.os.Looper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.sydetix.R;
import org.sydetix.dao.user.UserImageActivity;
import org.sydetix.dao.user.UserInfoActivity;
import org.sydetix.foundation.db.greendao.bean.User;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import java.io.File;
import java.time.Duration;

public class FriendAvatarTest extends FriendProfileJobs {

    /** D2-57: Bob's avatar opens full screen, fetches the original from cloud storage, and a long press saves it. */
    @Test
    public void showsAFriendsAvatarAndSavesIt() throws Exception {
        UserInfoActivity profile = profile(bob2);
        profile.findViewById(R.id.iv_avatar).performClick();
        UserImageActivity image = Robolectric.buildActivity(UserImageActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        File original = new File(SGFileLoader.getInstance().getAvatarPath("avatar/bob-big"));
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the download starts 300 ms after opening
            return original.length() == 4;
        });
        image.findViewById(R.id.img_user_img).performLongClick();
        await(() -> LocaleController.getString("SaveSuccess", R.string.SaveSuccess).equals(ShadowToast.getTextOfLatestToast()));
    }
}
