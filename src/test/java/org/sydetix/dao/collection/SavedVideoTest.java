package org.sydetix.dao.collection;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;
import android.widget.VideoView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.sydetix.R;
import org.telegram.sgnet.SGMediaObject;

public class SavedVideoTest extends SavedMediaJobs {

    /** D2-29: a saved video opens from its thumbnail into the player, which plays the saved file. */
    @Test
    public void playsASavedVideo() throws Exception {
        SGMediaObject.Video video = new SGMediaObject.Video();
        video.videoObjectKey = "video-2901";
        video.thumbnailObjectKey = "thumb-2901";
        CollectionDetailActivity detail = saveAndOpen(2, video, 3, video.videoObjectKey);
        ((android.view.View) detail.findViewById(R.id.img).getParent()).performClick();
        CollectionVideoPlayActivity player = Robolectric.buildActivity(CollectionVideoPlayActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        VideoView view = player.findViewById(R.id.video);
        await(() -> shadowOf(view).getVideoPath() != null); // asked to play; the view starts once the file is prepared
        assertTrue(shadowOf(view).getVideoPath().endsWith(video.videoObjectKey));
    }
}
