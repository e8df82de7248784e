package org.sydetix.dao.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.nicky.libeasyemoji.emoji.EmojiFragment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.dao.expression.label.GifLabelEmojiStyle;
import org.sydetix.dao.expression.label.ShowThirdImgDialog;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.net.http.bean.gifbean.GifImgBean;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.AppUser;
import stubserver.Rows;

/** The GIF panels: web search, label tabs and saved stickers (HTTP and the local database; one login). */
@RunWith(RobolectricTestRunner.class)
public class GifPanelsTest {
    private final List<Object> picked = new ArrayList<>();

    @Subscribe
    public void onPicked(GifImgBean gif) {
        picked.add(gif);
    }

    @Subscribe
    public void onPicked(org.sydetix.foundation.db.greendao.bean.Expression expression) {
        picked.add(expression);
    }

    private LoginActivity host(Fragment fragment) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /**
     * D2-33, D2-34, D2-35 (GifSearchActivity has no caller in the tree: started by its class; the label tab is made by
     * its GifLabelEmojiStyle, the saved-sticker page by its newInstance, as the sticker panel does): a web search lists
     * the GIFs and a tap picks one; a label tab lists its GIFs and a long press previews one; saved stickers show after
     * the add tile, which opens the sticker manager, and a tap picks one.
     */
    @Test
    public void gifsAreSearchedBrowsedByLabelAndSavedStickersPicked() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800003301", "Ann");
        EventBus.getDefault().register(this);

        GifSearchActivity search = Robolectric.buildActivity(GifSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search_friend)).setText("cat");
        search.findViewById(R.id.img_search_icon).performClick();
        RecyclerView found = search.findViewById(R.id.search_list);
        await(() -> found.getAdapter().getItemCount() == 2);
        Rows.row(found, 0).performClick();
        assertTrue(search.isFinishing());
        assertTrue(picked.get(0) instanceof GifImgBean);

        GifLabelEmojiStyle happy = new GifLabelEmojiStyle(GifLabelEmojiStyle.TYPE_HAPPY);
        EmojiFragment tab = happy.getCustomFragment(0);
        tab.setData(happy.getPagerData(0));
        host(tab);
        RecyclerView labelled = tab.getView().findViewById(R.id.recycler_view);
        await(() -> labelled.getAdapter() != null && labelled.getAdapter().getItemCount() == 2
                && labelled.findViewHolderForAdapterPosition(1) != null);
        labelled.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShowThirdImgDialog);

        File gif = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.gif");
        Files.write(gif.toPath(), new byte[]{'G', 'I', 'F', '8', '9', 'a'});
        ExpressionManager.getInstance().saveExpression(gif.getPath(), null, uid, ExpressionManager.Category.GIF, 1, 1).blockingFirst();
        EmojiCollectionFragment saved = EmojiCollectionFragment.newInstance();
        LoginActivity page = host(saved);
        RecyclerView stickers = saved.getView().findViewById(R.id.gif_recycler_view);
        assertEquals(2, stickers.getAdapter().getItemCount());
        Rows.row(stickers, 1).findViewById(R.id.iv_image).performClick();
        assertTrue(picked.get(1) instanceof org.sydetix.foundation.db.greendao.bean.Expression);
        Rows.row(stickers, 0).findViewById(R.id.iv_image).performClick();
        assertEquals(ExpressionManagerActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        EventBus.getDefault().unregister(this);
    }
}
