/*
 * Checks that DayRecommendActivity shows today's recommended groups and switches lists when
 * another day in its calendar strip is tapped. The first group title from the adapter is
 * remembered, and after the looper has run for a second the first visible row must show it. The
 * calendar list is then measured and laid out at 1080 by 300 so that the holder for position 1
 * exists. Its cl view is clicked, and the test waits until the adapter's first group differs from
 * today's.
 */
package com.branerio.aifun.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branerio.aifun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.dao.login.LoginActivity;

import java.time.Duration;

import stubserver.AppUser;

@RunWith(RobolectricTestRunner.class)
public class DayRecommendActivityTest {

    /** A1-20: today's recommended groups show first; picking another day shows that day's groups. */
    @Test
    public void showsTheChosenDaysRecommendedGroups() throws Exception {
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911200001", "Ann");
        DayRecommendActivity activity = Robolectric.buildActivity(DayRecommendActivity.class).setup().get();
        RecyclerView groups = activity.getBinding().recyclerview;
        await(() -> activity.getDayRecommendAdapter().getData().size() > 0);
        String today = activity.getDayRecommendAdapter().getData().get(0).getGroupTitle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(today, ((TextView) groups.getChildAt(0).findViewById(R.id.groupName)).getText().toString());

        RecyclerView days = activity.getBinding().rvCalendar;
        // Exact measure specs give the horizontal list a real size; without measure and layout,
        // findViewHolderForAdapterPosition returns null.
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        days.scrollToPosition(1);
        days.layout(0, 0, 1080, 300);
        days.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cl).performClick();
        await(() -> !activity.getDayRecommendAdapter().getData().get(0).getGroupTitle().equals(today));
    }
}
