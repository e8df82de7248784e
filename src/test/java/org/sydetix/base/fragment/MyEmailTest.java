package org.sydetix.base.fragment;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.sydetix.R;
import org.sydetix.base.MainActivity;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.setting.GeneralActivity;
import org.sydetix.dao.setting.fragment.personalinfo.ModifyEmailFragment;
import org.sydetix.foundation.db.greendao.bean.User;
import stubserver.ServerView;

public class MyEmailTest extends FriendProfileJobs {

    /** D2-10: Mine, personal info, email: a valid address is saved on the server and shown. */
    @Test
    public void setsMyEmail() throws Exception {
        ann();
        long me = UserConfigCenter.getInstance().getClientUserUin();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.lv_personal_info).performClick();
        GeneralActivity general = Robolectric.buildActivity(GeneralActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle(); // lets the click debouncer take clicks again
        general.findViewById(R.id.lv_email).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ModifyEmailFragment email = (ModifyEmailFragment) general.getSupportFragmentManager().findFragmentByTag(ModifyEmailFragment.class.getSimpleName());
        ((EditText) email.getView().findViewById(R.id.et_nick_email)).setText("ann@example.org");
        email.mHeaderView.getMenu().performIdentifierAction(R.id.toolbar_right_icon, 0);
        await(() -> "ann@example.org".equals(ServerView.user(me).getEmail()));
        await(() -> "ann@example.org".contentEquals(((TextView) general.findViewById(R.id.tv_person_email)).getText()));
        assertFalse(email.isAdded() && !email.isRemoving());
    }
}
