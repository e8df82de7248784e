/*
 * Decrypts a received message in place and returns the same object. The pre and post content and
 * the media attribute are decrypted, for the message and for its referenced message if there is
 * one. Any exception stops at the failing field, sets decryptFailFlag, and logs and reports the
 * message to the monitor under "decryptMonitor". A null msg throws before the try.
 */
package org.sydetix.business.receivemsg;

import org.sydetix.foundation.cryptography.AESCryptor;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.monitor.MonitorManager;
import org.sydetix.foundation.utils.LogUtil;

public class ReceiveMsgUtils {

    public static LMessage decryptMessage(LMessage msg, String AESKey, String AESIV) {
        msg.undisposedFlag = false;
        try {
            msg.msgPreContent = decrypt(msg.msgPreContent, AESKey, AESIV);
            msg.msgPostContent = decrypt(msg.msgPostContent, AESKey, AESIV);
            msg.mediaAttribute = decrypt(msg.mediaAttribute, AESKey, AESIV);
            if (msg.referenceMsg != null) {
                msg.referenceMsg.msgPreContent = decrypt(msg.referenceMsg.msgPreContent, AESKey, AESIV);
                msg.referenceMsg.msgPostContent = decrypt(msg.referenceMsg.msgPostContent, AESKey, AESIV);
                msg.referenceMsg.mediaAttribute = decrypt(msg.referenceMsg.mediaAttribute, AESKey, AESIV);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Fields decrypted before the failure keep their plaintext, and the rest stay as
            // received.
            msg.decryptFailFlag = true;
            String log = LogUtil.e2f("[decryptMessage] msgId=" + msg.msgId + " , dialogId=" + msg.dialogId + " , msg=" + msg.toString() + " , exception: " + e.getMessage());
            MonitorManager.getInstance().addReportMonitorLog("decryptMonitor", log);

        }
        return msg;
    }

    private static String decrypt(String msgContent, String AESKey, String AESIV) throws Exception {
        try {
            // Only NumberFormatException is absorbed here; other exceptions reach decryptMessage
            // and set decryptFailFlag.
            return AESCryptor.decryptMsgText(msgContent, AESKey, AESIV);
        } catch (NumberFormatException e) { // 解析失败时原样返回内容
            return msgContent;
        }
    }
}
