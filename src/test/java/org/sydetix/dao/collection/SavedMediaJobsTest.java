package org.sydetix.dao.collection;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.sydetix.R;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.dao.collection.model.CollectionModel;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;

import java.io.File;
import java.nio.file.Files;

import stubserver.AppUser;
import stubserver.Rows;

/** Saved voice clips and videos, opened from the favourites list. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class SavedMediaJobsTest {

    /** Saves a chat message (newest first in the list) carrying the media (its file in the chat's storage) and opens it from the favourites list. */
    private static long uid;

    private static CollectionDetailActivity saveAndOpen(int n, SGMediaObject media, int fileType, String key) throws Exception {
        if (uid == 0) {
            uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800002801", "Ann"); // kept for the process
        }
        LMessage m = new LMessage();
        m.srcUin = uid;
        m.destUin = 1001;
        m.msgId = 2800 + n;
        m.msgSendTime = n;
        m.msgCategory = 1;
        m.mediaConstructor = media.getConstructor();
        m.mediaAttribute = JSON.toJSONString(media);
        m.initDialogIdAndLocalId();
        File file = new File(SGFileLoader.getInstance().getMediaFilePath(m.dialogId, fileType, key));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        CollectionModel.addCollection(m);
        await(() -> DBOperationCenter.getInstance().loadFirstCollections(10).size() == n);
        CollectionActivity favourites = Robolectric.buildActivity(CollectionActivity.class, new SGIntent(".dao.collection.CollectionActivity")).setup().get();
        ((ViewGroup) Rows.row((RecyclerView) favourites.findViewById(R.id.listView), 0)).getChildAt(0).performClick();
        Intent open = shadowOf(favourites).getNextStartedActivity();
        return Robolectric.buildActivity(CollectionDetailActivity.class, open).setup().get();
    }

    /** D2-28: a saved voice clip plays from its detail screen. */
    @Test
    public void a_playsASavedVoiceClip() throws Exception {
        SGMediaObject.Audio audio = new SGMediaObject.Audio();
        audio.audioObjectKey = "voice-2801";
        audio.length = 3;
        CollectionDetailActivity detail = saveAndOpen(1, audio, 2, audio.audioObjectKey);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SGFileLoader.getInstance().getCollectionPath(2, audio.audioObjectKey)),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        detail.findViewById(R.id.iv_btn).performClick();
        assertTrue(((ProgressBar) detail.findViewById(R.id.progress_bar)).getMax() > 0); // set once playback starts
    }

    /** D2-29: a saved video opens from its thumbnail into the player, which plays the saved file. */
    @Test
    public void b_playsASavedVideo() throws Exception {
        SGMediaObject.Video video = new SGMediaObject.Video();
        video.videoObjectKey = "video-2901";
        video.thumbnailObjectKey = "thumb-2901";
        CollectionDetailActivity detail = saveAndOpen(2, video, 3, video.videoObjectKey);
        ((android.view.View) detail.findViewById(R.id.img).getParent()).performClick();
        CollectionVideoPlayActivity player = Robolectric.buildActivity(CollectionVideoPlayActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        VideoView view = player.findViewById(R.id.video);
        await(view::isPlaying);
        assertTrue(shadowOf(view).getVideoPath().endsWith(video.videoObjectKey));
    }
}
