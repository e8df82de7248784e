package com.branerio.aifun.ui.info.user;

import static stubserver.AppUser.await;

import android.widget.NumberPicker;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.MeTab;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class UserInfoBirthdayTest {

    /** A2-17: a year turned on the wheel picker becomes the birthday the server gives back on the next visit. */
    @Test
    public void setsTheBirthdayWithTheWheel() throws Exception {
        UserInfoActivity activity = MeTab.profile("13911800503");
        activity.findViewById(R.id.constraintLayout4).performClick();
        NumberPicker year = ShadowDialog.getLatestDialog().findViewById(R.id.year);
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        turn.invoke(year, 1995, true); // as a fling of the wheel does
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        await(() -> "1995-7-6".contentEquals(MeTab.text(activity, R.id.tv_birthDay).getText()));
        activity.finish();
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class, activity.getIntent()).setup().get();
        await(() -> "1995-7-6".contentEquals(MeTab.text(again, R.id.tv_birthDay).getText()));

        // confirmed with the wheels untouched: the date they show is the one saved
        again.findViewById(R.id.constraintLayout4).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        await(() -> "1990-7-6".contentEquals(MeTab.text(again, R.id.tv_birthDay).getText()));
    }
}
