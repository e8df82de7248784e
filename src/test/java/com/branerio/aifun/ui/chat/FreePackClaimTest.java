package com.branerio.aifun.ui.chat;

import static org.junit.Assert.assertEquals;
import static stubserver.AppUser.await;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.chat.gift.GroupGiftDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGCmd.CmdId;

import stubserver.AppUser;
import stubserver.ServerSide;

/** GroupGiftDetailActivity as a group's gift cell or gift list opens it for a free pack. */
@RunWith(RobolectricTestRunner.class)
public class FreePackClaimTest {

    /** A1-39: a free pack of the group is claimed with one tap: the claim reaches the server, the code shows, and the next tap copies it. */
    @Test
    public void claimsAFreePackAndCopiesTheCode() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911201391", "Lord");
        GroupOwner.certifyWithCard(uid, "13911201391");
        long groupId = GroupOwner.group(uid, "推理", 104);
        ServerSide.call(uid, CmdId.AddPackReqCmdId_VALUE, SGAifunGameRpc.AddPackReq.newBuilder().setGroupId(groupId).setPackIds("7005").build());
        GroupGiftDetailActivity activity = Robolectric.buildActivity(GroupGiftDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GroupGiftDetailActivity.class).putExtra("packId", 7005L).putExtra("groupId", groupId).putExtra("GroupGift", 1001)).setup().get();
        TextView button = activity.findViewById(R.id.btnBuy);
        assertEquals("领取礼包", button.getText().toString());
        await(() -> !"".equals(ReflectionHelpers.getField(activity, "mAccountId")) && ReflectionHelpers.getField(activity, "mPack") != null);

        button.performClick();
        TextView code = activity.findViewById(R.id.tvRedeemCode);
        await(() -> activity.findViewById(R.id.cl_redeem_code).getVisibility() == View.VISIBLE);
        SGAifunGameRpc.GetMyPackResp mine = (SGAifunGameRpc.GetMyPackResp) ServerSide.call(uid, CmdId.GetMyPackReqCmdId_VALUE,
                SGAifunGameRpc.GetMyPackReq.getDefaultInstance());
        assertEquals(mine.getPack(0).getCode(), code.getText().toString());
        assertEquals("复制兑换码", button.getText().toString());
        button.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
