// Stand-in server, phone-book matching (ImportContactsReq): of the numbers sent, the registered users who let
// others find them by phone number (digits compared, a leading 86 dropped), with that number.
package stubserver;

import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGContactRpc;

class PhoneBook {
    PhoneBook(StubServer s) {
        s.on(CmdId.ImportContactsReqCmdId_VALUE, (c, b) -> {
            long me = c.user();
            SGContactRpc.ImportContactsResp.Builder resp = SGContactRpc.ImportContactsResp.newBuilder();
            for (String telephone : SGContactRpc.ImportContactsReq.parseFrom(b).getTelephoneList()) {
                String phone = telephone.replaceAll("\\D", "").replaceFirst("^86", "");
                Long uid = s.accounts.byPhone.get(phone);
                if (uid != null && uid != me && s.profiles.of(uid).findMe) {
                    resp.addUser(s.contacts.seenBy(me, uid).toBuilder().setPhone(phone));
                }
            }
            return resp.build();
        });
    }
}
