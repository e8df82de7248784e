package org.sydetix.dao.dialogs;

import static org.junit.Assert.assertEquals;
import static stubserver.AppUser.await;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.business.event.SGChatEvent;
import org.sydetix.business.sendmsg.SendMsgBean;
import org.sydetix.dao.expression.ExpressionManager;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubserver.AppUser;
import stubserver.ServerSide;

@RunWith(RobolectricTestRunner.class)
public class ChatGifStickerTest {

    /** D2-31: a GIF received in a group chat is saved as my sticker from its long-press menu. */
    @Test
    public void savesAReceivedGifAsASticker() throws Exception {
        long bea = TestSGApplication.server.accounts.register("13800003102", "Bea");
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800003101", "Ada");
        long groupId = ServerSide.createGroup(me, bea);
        new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Pictures/Screenshots").mkdirs(); // watched by the chat's screenshot observer
        SGChatActivity chat = Robolectric.buildActivity(SGChatActivity.class, new Intent().putExtra("dialogId", groupId)).setup().get();
        SGMediaObject.GifImage gif = new SGMediaObject.GifImage();
        gif.originalObjectKey = "gif/3101";
        gif.width = 40;
        gif.height = 30;
        File file = new File(SGFileLoader.getInstance().getMediaFilePath(groupId, 0, gif.originalObjectKey));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{'G', 'I', 'F', '8', '9', 'a'});
        LMessage received = SendMsgBean.createBasicLMessage(groupId, "");
        received.mediaFlag = true;
        received.mediaConstructor = SGMediaObject.GifImage.constructor;
        received.mediaAttribute = gif.toJSONString();
        received.isOut = false;
        received.srcUin = bea;
        received.receiveState = 1;
        EventBus.getDefault().post(new SGChatEvent(groupId, SGChatEvent.EVENT_SGCHAT_ADDMSG, received));
        List<LMessage> messages = ChatActionMenuTest.field(chat, "mMessages");
        await(() -> messages.contains(received));

        ChatActionMenuTest.row(ChatActionMenuTest.menu(chat, messages.indexOf(received)), chat.getString(R.string.SaveExpression)).performClick();
        await(() -> ExpressionManager.getInstance().getExpressionList(ExpressionManager.Category.GIF) != null
                && ExpressionManager.getInstance().getExpressionList(ExpressionManager.Category.GIF).size() == 1);
        assertEquals(40, ExpressionManager.getInstance().getExpressionList(ExpressionManager.Category.GIF).get(0).width);
    }
}
