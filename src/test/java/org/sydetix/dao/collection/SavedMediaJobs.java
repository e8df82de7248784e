/*
 * Shared setup for tests of media favourites. saveAndOpen logs in once per process and builds a
 * message carrying the media, both as the media's constructor and as its JSON form. It writes a
 * small file at the path the file loader gives for that dialog, type and key, and stores the
 * message as a favourite. It then opens the favourite from the list. Subclasses call it and work
 * on the detail screen it returns.
 */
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
@RunWith(RobolectricTestRunner.class)
public abstract class SavedMediaJobs {

    /** Saves a chat message  carrying the media (its file in the chat's storage) and opens it from the favourites list. */
    static long uid;

    /**
     * n sets both the message id offset and the send time. fileType and key choose the file's
     * path, which has to be the path the detail screen looks up for the media.
     */
    static CollectionDetailActivity saveAndOpen(int n, SGMediaObject media, int fileType, String key) throws Exception {
        // uid is zero until the first call, so the login runs once and later calls reuse the same
        // user.
        if (uid == 0) {
            uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800002801", "Ann"); // kept for the process
        }
        LMessage m = new LMessage();
        m.srcUin = uid;
        m.destUin = 1001;
        m.msgId = 2800 + n;
        m.msgSendTime = n;
        m.msgCategory = 1;
        m.mediaFlag = true;
        m.mediaConstructor = media.getConstructor();
        m.mediaAttribute = JSON.toJSONString(media);
        m.initDialogIdAndLocalId();
        // The path depends on the dialog id, so it can only be built after initDialogIdAndLocalId.
        // Its parent folders may not exist yet.
        File file = new File(SGFileLoader.getInstance().getMediaFilePath(m.dialogId, fileType, key));
        file.getParentFile().mkdirs();
        // The content is four arbitrary bytes; the file only has to exist at that path.
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        CollectionModel.addCollection(m);
        // The list opens only after the favourite can be read back, so row 0 is this media.
        await(() -> DBOperationCenter.getInstance().loadFirstCollections(10).size() == 1);
        CollectionActivity favourites = Robolectric.buildActivity(CollectionActivity.class, new SGIntent(".dao.collection.CollectionActivity")).setup().get();
        ((ViewGroup) Rows.row((RecyclerView) favourites.findViewById(R.id.listView), 0)).getChildAt(0).performClick();
        // The row click starts the detail screen through an intent, which is used here to build
        // that screen.
        Intent open = shadowOf(favourites).getNextStartedActivity();
        return Robolectric.buildActivity(CollectionDetailActivity.class, open).setup().get();
    }
}
