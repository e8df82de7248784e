/*
 * Runs a two-step key exchange with the server, keeps the resulting AES key and IV, and also
 * builds heartbeat and gateway-list requests, all as one process-wide singleton. startHandshake
 * sends an ECDH public key with an RSA-encrypted sign. handleHandshakeCallback checks the server's
 * ECDSA signature, derives key and IV from the shared secret and sends the confirm.
 * handleConfirmHandshakeCallback finishes the exchange. authStatus tracks progress, and listeners
 * get 0 at start, 1 on success and 2 on any failure.
 */
package org.telegram.tgnet;

import android.text.TextUtils;

import java.security.KeyPair;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.sydetix.base.core.SGApplication;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.cryptography.AESCryptor;
import org.sydetix.foundation.cryptography.Base64Utils;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.sydetix.foundation.cryptography.ECDH_BC;
import org.sydetix.foundation.cryptography.RSAUtils;
import org.sydetix.foundation.cryptography.RandomUtil;
import org.sydetix.foundation.monitor.MonitorManager;
import org.sydetix.foundation.net.socket.XLConstant;
import org.sydetix.foundation.net.socket.address.SmartAddress;
import org.sydetix.foundation.net.socket.address.SocketAddress;
import org.sydetix.foundation.net.socket.address.SocketAddressManager;
import org.sydetix.foundation.net.socket.interfaces.AbstractLayer;
import org.sydetix.foundation.utils.LogUtil;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.telegram.sgnet.SGBaseRpc;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.handler.MsgHandler;

public class HandshakeModel extends AbstractLayer {

    private static final String TAG = HandshakeModel.class.getSimpleName();

    private static final int UNKNOWN_HANDSHAKE = 0;
    private static final int FIRST_HANDSHAKING = 1;
    private static final int FIRST_HANDSHAKE_OK = 2;
    private static final int CONFIRM_HANDSHAKING = 3;
    private static final int CONFIRM_HANDSHAKE_OK = 4;
    private static final int HANDSHAKE_FAIL = 5;
    private static final int HANDSHAKE_TIMEOUT = 6;
    private static final String LAST_GET_IP_LIST_TIME = "GETGATETIME";

    /**
     * Moves 1→2→3→4 on success, to 5 on any failure, and to 6 only through isHandshakeTimeout. It
     * is volatile, so a write on one thread is visible to threads that poll it.
     */
    private volatile int authStatus = UNKNOWN_HANDSHAKE;

    /**
     * Set in handleHandshakeCallback: authKey is the first 16 hex characters of the ECDH secret
     * and authKeyIV the last 16. Both stay empty until then, and again after clearAuthArgs or a
     * failed derivation.
     */
    private String authKey = "";
    private String authKeyIV = "";

    /**
     * Per-attempt material: each genHandshakeReq overwrites priKey, pubKey and nonce, and each
     * accepted response overwrites srvPubKey and srvNonce. Later steps read them, so all must come
     * from the same attempt.
     */
    private String priKey = "";
    private String pubKey = "";
    private String srvPubKey = "";
    private String nonce = "";
    private String srvNonce = "";

    /**
     * Chosen once per instance from the clock and used to index both PUBLICKEYS (request sign) and
     * EC_PUBLICKEYS (response check). It is also sent in the request. With three keys, a time of
     * 1000 ms gives index 1.
     */
    private byte localKeyPos = (byte) (System.currentTimeMillis() % XLConstant.PUBLICKEYS.size());
    // 用于握手时间超时计算
    private long authStartTime = 0;
    private long authEndTime = 0;
    private AtomicLong pingId = new AtomicLong(100);
    private volatile boolean isPing = false;
    /**
     * Time of the last gateway-list request or response, persisted under LAST_GET_IP_LIST_TIME;
     * drives the ten-minute refresh check.
     */
    private volatile long lastGetIpListTime;
    private volatile AtomicBoolean isUpdateIpList;


    @Override
    public int getLayer() {
        return 0;
    }

    /**
     * The constructor reads SharedPreferences through SGApplication.applicationContext, so that
     * context must be set before the first call.
     */
    public static HandshakeModel getInstance() {
        return Holder.INSTANCE;
    }

    private HandshakeModel() {
        // A missing stored time defaults to now, so a first run waits the full ten minutes before
        // a refresh is due.
        lastGetIpListTime = SharedpreferencesUtil.getLong(SGApplication.applicationContext, LAST_GET_IP_LIST_TIME, System.currentTimeMillis());
        isUpdateIpList = new AtomicBoolean(false);
    }

    /**
     * 清理登录数据
     */
    public void clearAuthArgs() {
        // UNKNOWN_HANDSHAKE makes isNeedHandshake true and the empty key makes hasAESKeyAndIV
        // false, so the next connection starts over.
        authStatus = UNKNOWN_HANDSHAKE;

        authKey = "";
        authKeyIV = "";
        priKey = "";
        pubKey = "";
        srvPubKey = "";
        nonce = "";
        srvNonce = "";
        resetPingState();
    }

    public boolean hasAESKeyAndIV() {
        return !TextUtils.isEmpty(authKey) && !TextUtils.isEmpty(authKeyIV);
    }

    public String getAESKey() {
        return authKey;
    }

    public String getAuthKeyIV() {
        return authKeyIV;
    }

    public void resetHandShakeStatus() {
        // 0 is UNKNOWN_HANDSHAKE; unlike clearAuthArgs, this keeps the derived key and IV.
        authStatus = 0;
    }

    /**
     * Checks and mutates: states 1, 2, 3 and 5 count as timed out once more than 6000 ms have
     * passed since authStartTime, and are then set to 6, so later calls return true at once. For
     * example, a start at t=0 checked at 6500 gives true. State 4 never times out.
     */
    public boolean isHandshakeTimeout() {
        boolean ret = false;
        if (authStatus == HANDSHAKE_TIMEOUT) {
            ret = true;
        } else if (authStatus >= FIRST_HANDSHAKING && authStatus != CONFIRM_HANDSHAKE_OK) {
            if ((System.currentTimeMillis() - authStartTime) > 6 * 1000) {
                ret = true;
                authStatus = HANDSHAKE_TIMEOUT;
            }
        }
        return ret;
    }

    /**
     * 检查握手是否成功
     *
     * @return 握手成功标志
     */
    public boolean isHandshakeOk() {
        return authStatus == CONFIRM_HANDSHAKE_OK;
    }

    /**
     * 是否需要发起新的握手
     */
    public boolean isNeedHandshake() {
        // UNKNOWN or FAIL return true without calling isHandshakeTimeout; in every other state
        // that call may switch the status to HANDSHAKE_TIMEOUT.
        return (authStatus == UNKNOWN_HANDSHAKE || authStatus == HANDSHAKE_FAIL || isHandshakeTimeout());
    }

    /**
     * 设置此时状态为握手状态，并发起握手请求。设置的时候是单线程，发起握手之后怎么样就不保证了，直接抛错到外面
     *
     * @throws InterruptedException
     */
    public void startHandshake() throws InterruptedException {
        authStatus = FIRST_HANDSHAKING;

        // The start is stamped before key generation, so key generation time counts toward the
        // 6-second limit.
        authStartTime = System.currentTimeMillis();
        callback(0, null);
        final NetMessage message = genHandshakeReq();
        // genHandshakeReq returns null when key generation or signing throws, so the attempt fails
        // without sending anything.
        if (message == null) {
            authStatus = HANDSHAKE_FAIL;
            callback(2, null);
            return;
        }
        // A successful send only logs; the exchange moves on when the response reaches
        // handleHandshakeCallback.
        XLMessageHelper.sendNetMessage(message, new XLMessageHelper.Callback() {
            @Override
            public void onSuccess() {
                LogUtil.d(TAG, "[startHandshake] send ok for req=" + message.toString());
            }

            @Override
            public void onFail(Throwable throwable) {
                LogUtil.e2f(TAG, "[startHandshake] fail. req=" + message.toString(), throwable);
                authStatus = HANDSHAKE_FAIL;
                HandshakeModel.this.callback(2, throwable);
            }
        });
    }

    public NetMessage genHandshakeReq() {
        SGBaseRpc.HandshakeReq.Builder handshakeReqReqBuilder = SGBaseRpc.HandshakeReq.newBuilder();
        StringBuffer buffer = new StringBuffer();
        try {
            // A fresh key pair for each attempt; priKey is kept for the ECDH step in
            // handleHandshakeCallback.
            KeyPair key = ECDH_BC.genEcdhKeyPair();
            priKey = Base64Utils.encode(ECDH_BC.getPrivateKeyBytes(key.getPrivate()));
            pubKey = Base64Utils.encode(ECDH_BC.getPublicKeyBytes(key.getPublic()));
            handshakeReqReqBuilder.setPubKey(pubKey);
            buffer.append(pubKey);

            long timestamp = System.currentTimeMillis();
            handshakeReqReqBuilder.setTimestamp(timestamp);
            buffer.append(timestamp);

            handshakeReqReqBuilder.setPubkeyIndex(localKeyPos);
            buffer.append(localKeyPos);

            // The nonce is never set as its own request field; it travels only inside the
            // encrypted sign, and it is checked again in the response signature.
            nonce = RandomUtil.generateString(10);

            buffer.append(nonce);
            // Payload is nonce + "|" + SHA-256 of pubKey, timestamp, localKeyPos and nonce joined
            // in that order. It is then RSA-encrypted with the server key at localKeyPos and
            // Base64 encoded.
            byte[] signBytes = (nonce + "|" + CryptUtils.EncryptBySHA256(buffer.toString())).getBytes();
            byte[] encryptData = RSAUtils.encryptData(signBytes, RSAUtils.loadPublicKey(XLConstant.PUBLICKEYS.get(localKeyPos)));
            handshakeReqReqBuilder.setSign(Base64.encode(encryptData));

            LogUtil.d(TAG,
                    "[startHandshake] genHandshakeReq : \n" + handshakeReqReqBuilder.toString() +
                            "\n authStartTime:" + authStartTime +
                            "\n authEndTime:" + authEndTime);
        } catch (Exception e) {
            // Partial state is reported under loginMonitor; returning null makes startHandshake
            // fail the attempt.
            String log = LogUtil.e2f(TAG, "[startHandshake] startHandshake init rsa authKey error.\n"
                    + "[ pubKey: " + pubKey
                    + " localKeyPos: " + localKeyPos + " nonce: " + nonce + " ]", e);
            MonitorManager.getInstance().addReportMonitorLog("loginMonitor", log);
            return null;
        }

        NetMessage message = new NetMessage(MsgHelper.wrap(handshakeReqReqBuilder.build()));
        message.cmdId = 268439555;
        message.setMessageSeq(0L);
        // Handshake messages are flagged unencrypted; the AES key and IV only exist after the
        // response.
        message.isReqEncrypt = false;
        message.uin = UserConfigCenter.getInstance().getClientUserUin();
        return message;
    }

    /**
     * Called only after key and IV are set. A failed send marks HANDSHAKE_FAIL and reports 2; a
     * successful one waits for handleConfirmHandshakeCallback.
     */
    private void confirmHandshake() throws InterruptedException {
        authStatus = CONFIRM_HANDSHAKING;
        final NetMessage req = genConfirmHandshake();
        XLMessageHelper.sendNetMessage(req, new XLMessageHelper.Callback() {
            @Override
            public void onSuccess() {
                LogUtil.d(TAG, "[confirmHandshake] send ok "
                        + "\n authStartTime:" + authStartTime
                        + "\n authEndTime:" + authEndTime
                        + "\n req=" + req.toString());
            }

            @Override
            public void onFail(Throwable throwable) {
                authStatus = HANDSHAKE_FAIL;
                LogUtil.e2f(TAG, "[confirmHandshake] snd fail authStartTime:" + authStartTime + " authEndTime:" + authEndTime + " req=" + req.toString(), throwable);
                HandshakeModel.this.callback(2, throwable);
            }
        });
    }

    public boolean handleHandshakeCallback(SGBaseRpc.HandshakeResp resp) throws InterruptedException {
        boolean ret = false;
        // A null response, a nonzero error code, or an empty nonce or public key fails the attempt
        // before any key fields change.
        if (null == resp || resp.getErrorCode() != 0 || TextUtils.isEmpty(resp.getNonce()) || TextUtils.isEmpty(resp.getPubKey())) {
            LogUtil.e2f(TAG, "[handshakeCallback] check fail resp=" + resp);
            authStatus = HANDSHAKE_FAIL;
            callback(2, resp);
        } else {
            srvPubKey = resp.getPubKey();
            srvNonce = resp.getNonce();
            StringBuffer buffer = new StringBuffer();
            buffer.append(srvPubKey);
            buffer.append(srvNonce);
            buffer.append(nonce);

            // The signature covers srvPubKey + srvNonce + our nonce, so a response only verifies
            // against this attempt's nonce.
            ret = ECDH_BC.checkECDSA(Base64Utils.decode(XLConstant.EC_PUBLICKEYS.get(localKeyPos)), buffer.toString().getBytes(), Base64Utils.decode(resp.getSign()));
            if (ret) {
                authStatus = FIRST_HANDSHAKE_OK;

                String tmpAuthKey = null;
                byte[] keyBuf = ECDH_BC.doECDH(Base64Utils.decode(priKey), Base64Utils.decode(srvPubKey));
                if (null != keyBuf && keyBuf.length > 0) {
                    tmpAuthKey = ECDH_BC.bytesToHex(keyBuf);
                    int length;
                    // The hex secret must be longer than 16 characters. A 32-byte secret gives 64
                    // characters: key = chars 0–15, IV = chars 48–63. A 20-character secret makes
                    // them overlap at chars 4–15.
                    if (TextUtils.isEmpty(tmpAuthKey) || (length = tmpAuthKey.length()) <= 16) {
                        LogUtil.e2f(TAG, "[handshakeCallback] shared key too short resp=" + resp);
                        authKey = "";
                        authKeyIV = "";
                        ret = false;
                        authStatus = HANDSHAKE_FAIL;
                        callback(2, resp);
                    } else {
                        authKey = tmpAuthKey.substring(0, 16);
                        authKeyIV = tmpAuthKey.substring(length - 16);
                        LogUtil.d(TAG, "[handshakeCallback] check ok resp=" + resp);
                        // ret stays true only on this path; confirmHandshake may throw
                        // InterruptedException out of this method.
                        confirmHandshake();
                    }
                } else {
                    LogUtil.e2f(TAG, "[handshakeCallback] shared key empty resp=" + resp);
                    ret = false;
                    authStatus = HANDSHAKE_FAIL;
                    callback(2, resp);
                }
            } else {
                LogUtil.e2f(TAG, "[handshakeCallback] check fail resp=" + resp);
                authStatus = HANDSHAKE_FAIL;
                callback(2, resp);
            }
        }

        return ret;
    }

    /**
     * Reads srvPubKey, srvNonce, authKey and authKeyIV, so it must follow a successful
     * handleHandshakeCallback. The sign is SHA-256 of srvPubKey + srvNonce, AES-encrypted with the
     * derived key and IV.
     */
    public NetMessage genConfirmHandshake() {
        SGBaseRpc.ConfirmHandshakeReq.Builder confirmHandshakeReqReqBuilder = SGBaseRpc.ConfirmHandshakeReq.newBuilder();
        StringBuffer buffer = new StringBuffer();
        confirmHandshakeReqReqBuilder.setTimestamp(System.currentTimeMillis());
        buffer.append(srvPubKey);
        buffer.append(srvNonce);
        String sign = Base64.encode(AESCryptor.encrypt(CryptUtils.EncryptBySHA256(buffer.toString()).getBytes(), authKey, authKeyIV));
        confirmHandshakeReqReqBuilder.setSign(sign);
        LogUtil.d(TAG, "[confirmHandshake] genConfirmHandshake: " + confirmHandshakeReqReqBuilder.toString() +
                "\n authStartTime:" + authStartTime + "\n authEndTime:" + authEndTime);
        NetMessage message = new NetMessage(MsgHelper.wrap(confirmHandshakeReqReqBuilder.build()));
        message.cmdId = 268439556;
        message.setMessageSeq(0L);
        message.isReqEncrypt = false;
        message.uin = UserConfigCenter.getInstance().getClientUserUin();
        return message;
    }

    public void handleConfirmHandshakeCallback(SGBaseRpc.ConfirmHandshakeResp resp) throws InterruptedException {
        if (null == resp || resp.getErrorCode() != 0) {
            LogUtil.e2f(TAG, "[confirmHandshakeCallback] check fail resp=" + resp);
            authStatus = HANDSHAKE_FAIL;
            callback(2, resp);
        } else {
            // State 4 ends timeout checks and makes isHandshakeOk true.
            authStatus = CONFIRM_HANDSHAKE_OK;
            authEndTime = System.currentTimeMillis();
            LogUtil.d(TAG, "[confirmHandshakeCallback]  check ok resp=" + resp
                    + "\n authStartTime:" + authStartTime
                    + "\n authEndTime:" + authEndTime
                    + "\n consume time : " + (authEndTime - authStartTime) + "ms");
            callback(1, null);
        }
    }

    public NetMessage genPing() {
        SGBaseRpc.HeartbeatReq.Builder heartBeatBuilder = SGBaseRpc.HeartbeatReq.newBuilder();
        heartBeatBuilder.setPingId(pingId.addAndGet(1L));
        heartBeatBuilder.setDisconnectDelay(60L);

        NetMessage message = new NetMessage(MsgHelper.wrap(heartBeatBuilder.build()));
        message.cmdId = 268439553;
        message.setMessageSeq(0L);
        // Unlike the two handshake messages, heartbeat and gateway-list requests are flagged
        // isReqEncrypt.
        message.isReqEncrypt = true;
        message.uin = UserConfigCenter.getInstance().getClientUserUin();
        return message;
    }

    /**
     * No send callback is passed, so isPing stays set until resetPingState runs (clearAuthArgs
     * also calls it).
     */
    public NetMessage sendPing() throws InterruptedException {
        setupPingState();
        NetMessage XLNetworkRequest = genPing();
        XLMessageHelper.sendNetMessage(XLNetworkRequest, null);
        return XLNetworkRequest;
    }

    public boolean isPinging() {
        return isPing;
    }

    public boolean isPingTimeout() {
        // Measured from MsgHandler.msgBusyTime, not from the last ping, and isPing is ignored.
        return ((System.currentTimeMillis() - MsgHandler.msgBusyTime) > 60 * 1000);
    }

    public void setupPingState() {
        isPing = true;
    }

    public void resetPingState() {
        isPing = false;
    }

    private NetMessage genGetGatewayIp() {
        SGUserRpc.GetGatewayIpListReq.Builder msgBuilder = SGUserRpc.GetGatewayIpListReq.newBuilder();
        NetMessage message = new NetMessage(MsgHelper.wrap(msgBuilder.build()));
        message.cmdId = 1073876995;
        message.setMessageSeq(0L);
        message.isReqEncrypt = true;
        message.uin = UserConfigCenter.getInstance().getClientUserUin();
        return message;
    }

    public boolean isNeedUpdateGatewayIpList() {
        long cur = System.currentTimeMillis();
        return ((cur - lastGetIpListTime) > 10 * 60 * 1000);
    }

    public void setupUpdateGatewayIpList() {
        isUpdateIpList.set(true);
        // Stamping at request time keeps the ten-minute check quiet while the answer is pending;
        // it is persisted only on response.
        lastGetIpListTime = System.currentTimeMillis();
    }

    public void resetUpdateGatewayIpList() {
        isUpdateIpList.set(false);
    }

    public void sendUpdateGatewayIpList() throws InterruptedException {
        setupUpdateGatewayIpList();
        NetMessage message = genGetGatewayIp();
        LogUtil.d(TAG, "[sendUpdateGatewayIpList] req :" + message.toString());
        XLMessageHelper.sendNetMessage(message, null);
    }

    public void updateGatewayIpList(SGUserRpc.GetGatewayIpListResp resp) {
        resetUpdateGatewayIpList();
        LogUtil.i(TAG, "[updateDCSettings] <============ ipList:" + resp);
        // Stamped and persisted before the response is checked, so a null, error or unparsable
        // response still counts as a refresh.
        lastGetIpListTime = System.currentTimeMillis();
        SharedpreferencesUtil.putLong(SGApplication.applicationContext, LAST_GET_IP_LIST_TIME, lastGetIpListTime);
        try {
            if (null != resp && resp.getErrorCode() == 0) {
                // Each of the four lists is replaced only when it has entries; an empty list keeps
                // the stored addresses.
                if (resp.getIpListCount() > 0) {
                    List<String> ipList = resp.getIpListList();
                    List<SocketAddress> socketAddresses = getAddress(ipList);
                    // 更新本地IP列表
                    SocketAddressManager.getInstance(SGApplication.applicationContext).updateAddressList(socketAddresses, 0);
                }

                if (resp.getAntiDosAttackIpListCount() > 0) {
                    List<String> ipList = resp.getAntiDosAttackIpListList();
                    List<SocketAddress> socketAddresses = getAddress(ipList);
                    // 更新防Dos攻击IP
                    SocketAddressManager.getInstance(SGApplication.applicationContext).updateAntiDosAttackIpList(socketAddresses);
                }

                if (resp.getTiebaUrlCount() > 0) {
                    // 逃生门更新
                    List<String> urls = resp.getTiebaUrlList();
                    SocketAddressManager.getInstance(SGApplication.applicationContext).updateEscapeDoorUrl(urls);
                }

                if (resp.getForeignIpListCount() > 0) {
                    List<String> ipList = resp.getForeignIpListList();
                    List<SocketAddress> socketAddresses = getAddress(ipList);
                    // 更新海外IP列表
                    SocketAddressManager.getInstance(SGApplication.applicationContext).updateForeignIpList(socketAddresses);
                }
            }
        } catch (Exception e) {
            // An exception, such as a non-numeric port in getAddress, skips the remaining list
            // updates; it is logged and reported, not rethrown.
            e.printStackTrace();
            MonitorManager.getInstance().addMonitorLog(TAG, e.toString());
        }
    }

    public static List<SocketAddress> getAddress(List<String> ipList) {
        List<SocketAddress> socketAddresses = new ArrayList<>(ipList.size());
        for (String ip : ipList) {
            if (TextUtils.isEmpty(ip)) {
                continue;
            }
            int pos = ip.indexOf(":");
            SocketAddress address = new SmartAddress(ip.substring(0, pos), Integer.parseInt(ip.substring(pos + 1)));
            if (address.isValid()) {
                socketAddresses.add(address);
            }
        }
        return socketAddresses;
    }

    /**
     * The JVM creates INSTANCE once, on first access from getInstance.
     */
    static class Holder {
        static final HandshakeModel INSTANCE = new HandshakeModel();
    }
}
