package org.sydetix.dao.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.dao.dialogs.MediaSteps;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.dialogs.SGChatActivityTest;
import org.sydetix.dao.expression.label.GifLabelEmojiStyle;
import org.sydetix.dao.expression.label.ShowThirdImgDialog;
import org.sydetix.foundation.net.http.bean.gifbean.GifImgBean;
import org.telegram.sgnet.SGMediaObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.Peer;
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

    /**
     * D2-33, D2-34, D2-35 (GifSearchActivity has no caller in the tree: started by its class; the other two are the
     * chat's sticker-panel tabs): a web search lists the GIFs and a tap picks one; the GIF tab lists its GIFs, a long
     * press previews one and a tap sends it, and each other label has its tab listing its GIFs; saved stickers show after the add tile, which opens the sticker manager,
     * and a tap sends one.
     */
    @Test
    public void gifsAreSearchedBrowsedByLabelAndSavedStickersPicked() throws Exception {
        long uid = MediaSteps.login("13800003301", "Ann");
        EventBus.getDefault().register(this);

        GifSearchActivity search = Robolectric.buildActivity(GifSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search_friend)).setText("cat");
        search.findViewById(R.id.img_search_icon).performClick();
        RecyclerView found = search.findViewById(R.id.search_list);
        await(() -> found.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the main looper has run
        search.findViewById(R.id.img_search_icon).performClick(); // the same word again keeps its GIFs
        assertEquals(2, found.getAdapter().getItemCount());
        Rows.row(found, 0).performClick();
        assertTrue(search.isFinishing());
        assertTrue(picked.get(0) instanceof GifImgBean);

        try (Peer bob = new Peer("13800003302", "Bob")) {
            bob.sendText(uid, "hi");
            await(() -> !DBOperationCenter.getInstance().loadFirstMessage(bob.uid, 50).isEmpty());
            SGChatActivity chat = SGChatActivityTest.open(bob.uid);
            chat.findViewById(R.id.inputbox_emoji).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the main looper has run

            // the chat's GIF tab: a long press previews a GIF, a tap sends it to Bob
            chat.findViewById(R.id.cb_tab_gif).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            EmojiFragment tab = (EmojiFragment) chat.getSupportFragmentManager().findFragmentById(R.id.layout_chat_panel);
            RecyclerView labelled = tab.getView().findViewById(R.id.recycler_view);
            await(() -> labelled.getAdapter() != null && labelled.getAdapter().getItemCount() == 2
                    && labelled.findViewHolderForAdapterPosition(1) != null);
            labelled.findViewHolderForAdapterPosition(1).itemView.performLongClick();
            assertTrue(ShadowDialog.getLatestDialog() instanceof ShowThirdImgDialog);
            labelled.findViewHolderForAdapterPosition(1).itemView.performClick();
            await(() -> bob.messagesFrom(uid).stream().anyMatch(m -> m.getMediaConstructor() == SGMediaObject.ThirdImg.constructor));

            // one tab a label, each with its icon: the 生气 tab lists that label's GIF
            ViewGroup tabs = chat.findViewById(R.id.layout_emoji_tab);
            View angry = null;
            for (int i = 0; i < tabs.getChildCount(); i++) {
                if ("生气".contentEquals(String.valueOf(tabs.getChildAt(i).getContentDescription()))) angry = tabs.getChildAt(i);
            }
            assertEquals(3 + GifLabelEmojiStyle.labels.length - 1, tabs.getChildCount()); // emoji, saved, and the eight labels
            angry.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView angryGifs = ((EmojiFragment) chat.getSupportFragmentManager().findFragmentById(R.id.layout_chat_panel)).getView().findViewById(R.id.recycler_view);
            await(() -> angryGifs.getAdapter() != null && angryGifs.getAdapter().getItemCount() == 1);

            // the chat's saved-sticker tab: the stickers follow the add tile, which opens the sticker manager; a tap sends one
            File gif = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.gif");
            Files.write(gif.toPath(), MediaSteps.gif());
            ExpressionManager.getInstance().saveExpression(gif.getPath(), null, uid, ExpressionManager.Category.GIF, 1, 1).blockingFirst();
            shadowOf(Looper.getMainLooper()).idle();
            chat.findViewById(R.id.cb_tab_collection).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            EmojiCollectionFragment saved = (EmojiCollectionFragment) chat.getSupportFragmentManager().findFragmentById(R.id.layout_chat_panel);
            RecyclerView stickers = saved.getView().findViewById(R.id.gif_recycler_view);
            assertEquals(2, stickers.getAdapter().getItemCount());
            Rows.row(stickers, 1).findViewById(R.id.iv_image).performClick();
            assertTrue(picked.get(picked.size() - 1) instanceof org.sydetix.foundation.db.greendao.bean.Expression);
            await(() -> bob.messagesFrom(uid).stream().anyMatch(m -> m.getMediaConstructor() == SGMediaObject.GifImage.constructor
                    || m.getMediaConstructor() == SGMediaObject.Image.constructor));
            SGChatActivityTest.drain(chat);
            Rows.row(stickers, 0).findViewById(R.id.iv_image).performClick();
            assertEquals(ExpressionManagerActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        }
        EventBus.getDefault().unregister(this);
    }
}
