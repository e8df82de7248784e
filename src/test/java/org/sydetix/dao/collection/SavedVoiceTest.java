/*
 * Saves a voice clip through the shared helper and plays it from its detail screen. Robolectric's
 * media player knows only media that has been registered for a data source. So the clip's
 * collection path is registered with a 3000 ms duration before the play button is pressed.
 */
package org.sydetix.dao.collection;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;
import android.widget.ProgressBar;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.sydetix.R;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;
import java.io.File;

public class SavedVoiceTest extends SavedMediaJobs {

    /** D2-28: a saved voice clip plays from its detail screen. */
    @Test
    public void playsASavedVoiceClip() throws Exception {
        SGMediaObject.Audio audio = new SGMediaObject.Audio();
        audio.audioObjectKey = "voice-2801";
        audio.length = 3;
        CollectionDetailActivity detail = saveAndOpen(1, audio, 2, audio.audioObjectKey);
        // The registered source has to be the collection path for the same type and key the clip
        // was saved under, or the player finds no media info for it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SGFileLoader.getInstance().getCollectionPath(2, audio.audioObjectKey)),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        detail.findViewById(R.id.iv_btn).performClick();
        assertTrue(((ProgressBar) detail.findViewById(R.id.progress_bar)).getMax() > 0); // set once playback starts
    }
}
