/*
 * Sets the chat text size and the chat background through the General settings pages, then checks
 * each in a chat with a peer who has sent one text. The page helper opens General, taps an entry
 * outside the double-tap window and returns the pushed fragment, looked up by its class's simple
 * name. The sp helper converts sizes to pixels on the test display, and chatBackground opens the
 * chat and returns its background view. The steps run in order: text size, then a bundled
 * background, then a gallery picture. Each later check reads settings saved by the earlier steps.
 */
package org.sydetix.dao.setting.fragment.basicsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.R;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.dialogs.ChatMessageKindsTest;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.dialogs.SGChatActivityTest;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.setting.GeneralActivity;
import org.telegram.messenger.AndroidUtilities;

import java.io.OutputStream;
import java.time.Duration;
import java.util.Base64;

import stubserver.AppUser;
import stubserver.Peer;
import stubserver.Rows;

/** D2-2 and D2-3: the text size and the background chosen under Mine, General show in a chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatLookTest {
    /**
     * Base64 text that the gallery step decodes and writes as the inserted picture's bytes.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=";

    /** Mine, General, then the entry: the page it pushes. */
    private static Fragment page(int entry, Class<? extends Fragment> type) {
        // The base-fragment extra picks the General page that holds the font and background
        // entries tapped below.
        GeneralActivity general = Robolectric.buildActivity(GeneralActivity.class, new Intent("org.sydetix.dao.setting.GeneralActivity")
                .putExtra(GeneralActivity.BASE_FRAGMENT_TAG, GeneralActivity.TYPE_GENDER_SET)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a tap, not a double tap (the app drops taps within 500 ms)
        general.findViewById(entry).performClick();
        // A further second of looper time lets the fragment transaction commit before the lookup.
        // The lookup gives null if nothing with that tag was pushed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return general.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    /**
     * SP units scale by the display's scaled density. With a scaled density of 1, sp(23) is 23
     * pixels.
     */
    private static float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }

    /**
     * Each call opens a new chat activity with that peer, so it shows whatever background is saved
     * at the time of the call.
     */
    private static ImageView chatBackground(long dialog) {
        return SGChatActivityTest.open(dialog).findViewById(R.id.img_chat_bg);
    }

    @Test
    public void textSizeAndBackgroundShowInTheChat() throws Exception {
        // Granted up front so the screens opened below find these permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900002201", "Ann");
        try (Peer bob = new Peer("13900002202", "Bob")) {
            bob.sendText(me, "Hi Ann");
            // Waits until the peer's text is stored locally, so the chat opened later has a
            // message cell to check.
            await(() -> DBOperationCenter.getInstance().loadFirstMessage(bob.uid, 50).size() > 0);

            // D2-2: a tap on the bar's last mark sizes the preview live; Save keeps it and goes back to the main screen
            Fragment size = page(R.id.tv_font_setting, TextSizeFragment.class);
            View bar = size.getView().findViewById(R.id.tSize_seekBar);
            // x is 50 dp left of the bar's right edge. y is 10 dp plus half of 150 dp, that is 85
            // dp down. The test expects this spot to select the bar's last mark, which previews at
            // 23 sp.
            float x = bar.getWidth() - AndroidUtilities.dp(50), y = AndroidUtilities.dp(10) + AndroidUtilities.dp(150) / 2;
            // A down and an up at the same point make a tap rather than a drag.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
            assertEquals(sp(23), ((TextView) size.getView().findViewById(R.id.tv_in)).getTextSize(), 0.1f);
            // Save is the toolbar's right icon. It must store size index 5 and start the main
            // screen by its action.
            shadowOf(size.getActivity()).clickMenuItem(R.id.toolbar_right_icon);
            assertEquals(5, UserConfigCenter.getInstance().getCurrentUser().textSize);
            assertEquals("org.sydetix.main.MainAifunActivity", shadowOf(size.getActivity()).getNextStartedActivity().getAction());

            // D2-3: a bundled background, previewed and set
            Fragment backgrounds = page(R.id.tv_bg_setting, SetupBackgroundFragment.class);
            // Row 2 of the background list is expected to hold the bundled picture made from
            // local_background_two. Idling lets the preview fragment be pushed.
            Rows.row(backgrounds.getView().findViewById(R.id.bg_list), 2).findViewById(R.id.img_bg_view).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            FragmentActivity host = backgrounds.requireActivity();
            host.getSupportFragmentManager().findFragmentByTag(PreViewBackgroundFragment.class.getSimpleName())
                    .getView().findViewById(R.id.btn_set).performClick();
            assertTrue(host.isFinishing());

            ImageView bundled = chatBackground(bob.uid);
            // The chat background was created from that resource id. The peer's text in the last
            // cell uses the 23 sp size saved in the earlier step.
            assertEquals(R.drawable.local_background_two, shadowOf(bundled.getDrawable()).getCreatedFromResId());
            TextView text = ChatMessageKindsTest.lastCell((SGChatActivity) bundled.getContext()).findViewById(R.id.tv_chat_text_content);
            assertEquals("Hi Ann", text.getText().toString());
            assertEquals(sp(23), text.getTextSize(), 0.1f);

            // D2-3: a picture picked from the gallery
            Fragment gallery = page(R.id.tv_bg_setting, SetupBackgroundFragment.class);
            // The gallery row starts a pick for result, which the test answers itself below.
            gallery.getView().findViewById(R.id.rl_select_sdcard).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            GeneralActivity general = (GeneralActivity) gallery.getActivity();
            Intent pick = shadowOf(general).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            // a picture in the device's gallery, saved there through MediaStore as a camera app saves one
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "sea.png");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            // Inserting into MediaStore's external images table gives a content uri the app can
            // open as a picked picture.
            Uri picture = general.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = general.getContentResolver().openOutputStream(picture)) {
                out.write(Base64.getDecoder().decode(PNG));
            }
            // Hands the pick back as RESULT_OK with the picture's uri, then idles so the preview
            // fragment is pushed before Set is clicked.
            shadowOf(general).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
            shadowOf(Looper.getMainLooper()).idle();
            general.getSupportFragmentManager().findFragmentByTag(PreViewBackgroundFragment.class.getSimpleName())
                    .getView().findViewById(R.id.btn_set).performClick();
            assertTrue(general.isFinishing());

            ImageView picked = chatBackground(bob.uid);
            // A picked picture shows as a BitmapDrawable not made from a resource, which the
            // shadow reports as id -1. The wait covers loading that finishes after the chat opens.
            await(() -> picked.getDrawable() instanceof BitmapDrawable && shadowOf(picked.getDrawable()).getCreatedFromResId() == -1);
        }
    }
}
