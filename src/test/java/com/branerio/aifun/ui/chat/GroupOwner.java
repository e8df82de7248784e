package com.branerio.aifun.ui.chat;

import org.sydetix.base.core.TestSGApplication;
import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.sgnet.SGAifunPayRpc;
import org.telegram.sgnet.SGCmd.CmdId;

import stubserver.AifunView;
import stubserver.ServerSide;

/** A certified group owner with a bank card on the stand-in (as certification and the wallet's card binding leave them). */
final class GroupOwner {

    static void certifyWithCard(long uid, String phone) throws Exception {
        AifunView.certify(uid);
        SGAifunPayRpc.GetAccountResp accounts = (SGAifunPayRpc.GetAccountResp) ServerSide.call(uid, CmdId.GetAccountReqCmdId_VALUE,
                SGAifunPayRpc.GetAccountReq.newBuilder().setUserId("" + uid).build());
        String trace = ((SGAifunPayRpc.BindBankCardResp) ServerSide.call(uid, CmdId.BindBankCardReqCmdId_VALUE, SGAifunPayRpc.BindBankCardReq.newBuilder()
                .setAccountId("" + accounts.getRecords(1).getAccountId()).setBankCard("6222020000000001").setBankCode("01020000")
                .setIDCard("110101200001010022").setMobile(phone).setIDname("Ann").build())).getTraceNum();
        ServerSide.call(uid, CmdId.BindBankCardSMSReqCmdId_VALUE, SGAifunPayRpc.BindBankCardSMSReq.newBuilder().setMobile(phone)
                .setTraceNum(trace).setSmsCode(TestSGApplication.server.lastCode(phone)).build());
    }

    /** A group the certified owner created with these games; returns its id. */
    static long group(long uid, String title, long... games) throws Exception {
        SGAifunGroupRpc.CreateGroupReq.Builder req = SGAifunGroupRpc.CreateGroupReq.newBuilder().setTitle(title).setTags("手游");
        for (long g : games) {
            req.addGames(g);
        }
        return ((SGAifunGroupRpc.CreateGroupResp) ServerSide.call(uid, CmdId.CreateGroupReqCmdId_VALUE, req.build())).getGroupId();
    }

    /** Ids of the group's games on the server. */
    static java.util.List<Long> games(long uid, long groupId) {
        try {
            java.util.List<Long> ids = new java.util.ArrayList<>();
            for (org.telegram.sgnet.SGAifunGameRpc.GameBrief g : ((org.telegram.sgnet.SGAifunGameRpc.GetGroupGameListResp) ServerSide.call(uid,
                    CmdId.GetGroupGameListReqCmdId_VALUE, org.telegram.sgnet.SGAifunGameRpc.GetGroupGameListReq.newBuilder()
                            .setGroupId("" + groupId).setPageSize(100).build())).getGamesList()) {
                ids.add(g.getId());
            }
            return ids;
        } catch (java.util.ConcurrentModificationException e) {
            return new java.util.ArrayList<>(); // the server is changing the list right now: ask again
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
