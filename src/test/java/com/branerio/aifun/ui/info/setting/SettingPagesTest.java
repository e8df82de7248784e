/*
 * Opens the message and download settings pages from Settings. Each page's back button must finish
 * it.
 */
package com.branerio.aifun.ui.info.setting;

import static org.junit.Assert.assertTrue;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.info.down.DownloadActivity;
import com.branerio.aifun.ui.info.msg.MsgActivity;
import com.branerio.aifun.ui.info.setting.SettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingPagesTest {

    /** A2-14: the message and download settings pages open from Settings and close with back. */
    @Test
    public void messageAndDownloadPages() throws Exception {
        MeTab.login("13911800506");
        MeTab.open().getBinding().ivSetting.performClick();
        SettingActivity settings = MeTab.next(SettingActivity.class);
        settings.findViewById(R.id.constraintLayout2).performClick();
        MsgActivity msg = MeTab.next(MsgActivity.class);
        msg.findViewById(R.id.imgBack).performClick();
        // The back button finishes the page rather than opening another.
        assertTrue(msg.isFinishing());
        settings.findViewById(R.id.constraintLayout3).performClick();
        // The settings activity is still usable after the first page closes.
        DownloadActivity download = MeTab.next(DownloadActivity.class);
        download.findViewById(R.id.imgBack).performClick();
        assertTrue(download.isFinishing());
    }
}
