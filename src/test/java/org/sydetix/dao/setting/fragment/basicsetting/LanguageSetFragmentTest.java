/*
 * Checks the language page reached from General. The click helper spaces each tap outside the
 * app's double-click window and runs the posted work afterwards. Save is read from the fragment's
 * header menu and must stay disabled until a language other than the saved one is picked. Saving
 * Simplified Chinese must store zh_CN in two places and start the main screen alone on a new,
 * cleared task.
 */
package org.sydetix.dao.setting.fragment.basicsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.R;
import org.sydetix.dao.setting.GeneralActivity;
import org.sydetix.foundation.language.LanguageHelper;
import org.telegram.messenger.LocaleController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LanguageSetFragmentTest {

    /** Clicks after the app's 500 ms double-click window and lets ButterKnife's debounce reset. */
    private static void click(View v) {
        // Idling after the click runs posted work, such as fragment transactions, so the caller
        // sees the effect at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** D2-1: Save stays off until another language is picked; saving zh-CN stores it and restarts the main screen on a fresh task. */
    @Test
    public void pickingSimplifiedChinese_savesItAndRestartsTheMainScreen() {
        GeneralActivity activity = Robolectric.buildActivity(GeneralActivity.class, new Intent()
                .putExtra(GeneralActivity.BASE_FRAGMENT_TAG, GeneralActivity.TYPE_GENDER_SET)).setup().get();
        click(activity.findViewById(R.id.tv_lan_setting));
        LanguageSetFragment fragment = (LanguageSetFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(LanguageSetFragment.class.getSimpleName());
        MenuItem save = fragment.mHeaderView.getMenu().findItem(R.id.toolbar_right_icon);
        // Save is off while the saved language is still selected.
        assertFalse(save.isEnabled());

        click(activity.findViewById(R.id.select_rcn));
        assertTrue(save.isEnabled());
        // Picking English again turns Save off. So Save tracks whether the pick differs from the
        // saved language, not whether anything was clicked.
        click(activity.findViewById(R.id.select_english));
        assertFalse(save.isEnabled());
        click(activity.findViewById(R.id.select_rcn));
        // Fires Save through the header menu directly, the same route the toolbar icon takes.
        fragment.mHeaderView.getMenu().performIdentifierAction(R.id.toolbar_right_icon, 0);

        // The choice must land both in the app's stored language and in LocaleController's current
        // language.
        assertEquals("zh_CN", LanguageHelper.getLanguageName(activity));
        assertEquals("zh_CN", LocaleController.getInstance().getCurrentLanguageName());
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.sydetix.main.MainAifunActivity", main.getAction());
        // The flags must be exactly new task plus clear task, with no others. The null check then
        // proves no second activity was started.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
