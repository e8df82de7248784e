/*
 * Maps a contact-selection action code from Consts.CONTACT_SELECT to a new handler bound to the
 * given dialog id. Each call builds a fresh handler, so nothing is cached or shared between calls.
 */
package org.sydetix.dao.common.selectcontact;

import org.sydetix.dao.common.selectcontact.impl.AddGroupAdminHandler;
import org.sydetix.dao.common.selectcontact.impl.AddMemberHandler;
import org.sydetix.dao.common.selectcontact.impl.AtMemberHandler;
import org.sydetix.dao.common.selectcontact.impl.ChatSearchSelectMemberHandler;
import org.sydetix.dao.common.selectcontact.impl.CreateGroupHandler;
import org.sydetix.dao.common.selectcontact.impl.DeleteMemberHandler;
import org.sydetix.dao.common.selectcontact.impl.NewChatHandler;
import org.sydetix.dao.common.selectcontact.impl.SendContactCardHandler;
import org.telegram.messenger.Consts;

/**
 * Picks the selection handler for a CONTACT_SELECT action; an unknown action gives null.
 */
public class SelectContactActivityModel {

    /**
     * The eight known action codes each map to one handler class, and any other code returns null,
     * so callers must check the result before using it. The type is byte so the switch compares
     * directly against the byte constants.
     */
    public static ISelectContactHandler getHandlerByOperateType(long dialogId, byte operateType) {
        switch (operateType) {
            case Consts.CONTACT_SELECT.GROUP_CREATE:
                return new CreateGroupHandler(dialogId);
            case Consts.CONTACT_SELECT.GROUP_INSERT:
                return new AddMemberHandler(dialogId);
            case Consts.CONTACT_SELECT.GROUP_NEWCHAT:
                return new NewChatHandler(dialogId);
            case Consts.CONTACT_SELECT.GROUP_DELETE:
                return new DeleteMemberHandler(dialogId);
            case Consts.CONTACT_SELECT.GROUP_ADMIN:
                return new AddGroupAdminHandler(dialogId);
            case Consts.CONTACT_SELECT.GROUP_AT_OPERATE:
                return new AtMemberHandler(dialogId);
            case Consts.CONTACT_SELECT.GROUP_SEARCH_MEMBER:
                return new ChatSearchSelectMemberHandler(dialogId);
            case Consts.CONTACT_SELECT.PRIVATE_CONTACT_CARD:
                return new SendContactCardHandler(dialogId);
            default:
                return null;
        }
    }
}
