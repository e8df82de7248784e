package org.sydetix.dao.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.base.push.PushUtil;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.model.ContactSelectModel;
import org.sydetix.dao.dialogs.view.GroupAliasActivity;
import org.sydetix.dao.login.model.CountryModel;
import org.sydetix.dao.utils.QrCodeUtils;
import org.sydetix.dao.dialogs.model.ChatClickEventModel;
import org.telegram.ui.Cells.InputCell;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.Response;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import java.net.URL;

import stubserver.AppUser;
import stubserver.Peer;
import stubserver.ServerSide;

/** Account requests beside login, from the screens and models that send them. */
@RunWith(RobolectricTestRunner.class)
public class AccountServerJobsTest {

    /** The first value of the model's observable, which may come on the main thread. */
    private static <T> T first(Observable<T> o) throws InterruptedException {
        AtomicReference<T> value = new AtomicReference<>();
        o.subscribe(value::set);
        await(() -> value.get() != null);
        return value.get();
    }

    private static String get(String path) throws Exception {
        try (InputStream in = new URL(TestSGApplication.server.http.baseUrl() + path).openStream()) {
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /**
     * D1-7 country list, F2 push token, D1-13/D1-53 a user's QR code, C32 a contact's new nickname,
     * D1-36 group alias, D1-28 someone else's invite link, D1-10 web login.
     */
    @Test
    public void accountRequestsAreAnswered() throws Exception {
        assertTrue(CountryModel.getInstance().getCountryListFromServer().blockingFirst());
        assertEquals("Japan", CountryModel.getInstance().getCountryNameByCode("81"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        long me = AppUser.login(login, "13900001501", "Ann");
        try (Peer bob = new Peer("13900001502", "Bob")) {
            PushUtil.updatePushToken("token-1");
            await(() -> ServerSide.pushToken(me) != null && ServerSide.pushToken(me).startsWith("lite:token-1"));

            String qr = ServerSide.qrcode(bob.uid);
            assertEquals(QrCodeUtils.MODE_USER, QrCodeUtils.getModeFromResultText(qr));
            Response scanned = first(ContactSelectModel.scanQrCode(qr, QrCodeUtils.MODE_USER));
            assertEquals(0, scanned.errorCode);
            assertEquals(bob.uid, ((SGContactRpc.ScanUserQrcodeResp) scanned.resp).getUser().getUid());

            ServerSide.call(bob.uid, CmdId.AddFriendReqCmdId_VALUE, SGContactRpc.AddFriendReq.newBuilder().setUid(me).build());
            ServerSide.call(bob.uid, CmdId.UpdateUserNickNameReqCmdId_VALUE, SGUserRpc.UpdateUserNickNameReq.newBuilder().setUserNickName("Robert").build());
            await(() -> "Robert".equals(DistributionCenter.getInstance().getOrCreateDialog(bob.uid).dialogTitle));

            long groupId = ServerSide.createGroup(me, bob.uid);
            GroupAliasActivity alias = Robolectric.buildActivity(GroupAliasActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), GroupAliasActivity.class).putExtra("dialogId", groupId)).setup().get();
            ((InputCell) alias.findViewById(R.id.ic_simple_edittext)).setText("Captain");
            shadowOf(alias).clickMenuItem(R.id.toolbar_right_icon);
            await(alias::isFinishing);
            assertEquals("Captain", ServerSide.alias(groupId, me));

            long bobsGroup = ServerSide.createGroup(bob.uid);
            SGMediaObject.GroupInvitation invitation = new SGMediaObject.GroupInvitation();
            invitation.groupUin = bobsGroup;
            invitation.inviteFromUin = bob.uid;
            invitation.createTime = System.currentTimeMillis();
            while (shadowOf(login).getNextStartedActivity() != null) {
                // screens the login started before
            }
            ChatClickEventModel.getInstance().verifyGroupChatInvitationLink(login, invitation, bob.uid);
            await(() -> shadowOf(login).peekNextStartedActivity() != null);
            Intent join = shadowOf(login).getNextStartedActivity();
            assertEquals(join.toString(), 1, join.getByteExtra("JoinGroupParams.GroupInvitation.Status", (byte) 0));

            String web = JSON.parseObject(get("w/new")).getString("qrcode");
            assertEquals(QrCodeUtils.MODE_WEB_LOGIN, QrCodeUtils.getModeFromResultText(web));
            WebLoginActivity webLogin = Robolectric.buildActivity(WebLoginActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), WebLoginActivity.class).putExtra("data", web)).setup().get();
            webLogin.findViewById(R.id.tv_login).performClick();
            await(webLogin::isFinishing);
            assertTrue(JSON.parseObject(get("w/" + web.substring(web.lastIndexOf('/') + 1))).getBooleanValue("confirmed"));
        }
    }
}
