/*
 * Exercises the invite screen in two modes against a stub phone-book provider. The first path
 * starts at the add-friend screen's invite button and opens the contact list from the intent that
 * button started. It then selects one contact and checks the SMS intent that the bottom bar
 * starts. The second path builds the screen directly in pick mode and checks the contact it hands
 * back as its result. Both paths use the tap helper, which waits for the provider's rows before
 * clicking.
 */
package org.sydetix.dao.contacts.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.R;
import org.sydetix.base.ShareTextInTest;
import org.sydetix.dao.common.ContactMatchActivityTest;
import org.sydetix.dao.contacts.bean.Contact;
import org.telegram.messenger.LocaleController;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** D1-17: "add friends" invites a phone-book contact by SMS; the search screen's picker returns one number. */
@RunWith(RobolectricTestRunner.class)
public class InviteContactActivityTest {

    /** Taps the phone-book row of the name, as a finger does (the list hands over its own row, as it shows it). */
    private static void tap(InviteContactActivity screen, String name) throws InterruptedException {
        StickyListHeadersListView list = screen.findViewById(R.id.invite_contact_stickyList);
        await(() -> list.getCount() == 3); // the whole phone book (ContactMatchActivityTest.PhoneBook)
        ListView rows = list.getWrappedList();
        for (int i = 0; i < list.getCount(); i++) {
            // Every row whose display name equals the given name is clicked, so a duplicated name
            // would be clicked more than once. The row view is built fresh by the wrapped list's
            // adapter, because performItemClick needs a view, a position and an id.
            if (name.equals(((Contact) list.getAdapter().getItem(i)).displayName)) rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, rows.getItemIdAtPosition(i));
        }
    }

    @Test
    public void aContactIsInvitedBySmsOrPicked() throws Exception {
        // Registers the stub phone book under the contacts authority, so the screen's contact
        // queries read its rows.
        Robolectric.setupContentProvider(ContactMatchActivityTest.PhoneBook.class, ContactsContract.AUTHORITY);
        ShareTextInTest.loggedIn("13912001701");
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class, new Intent("org.sydetix.dao.contacts.view.AddFriendActivity")
                .setClass(RuntimeEnvironment.getApplication(), AddFriendActivity.class)).setup().get();
        add.findViewById(R.id.layout_invite).performClick();
        // The invite screen is built from the exact intent the add-friend screen started, so the
        // extras it gets are the real ones.
        InviteContactActivity invite = Robolectric.buildActivity(InviteContactActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        tap(invite, "Bob Phone");
        // One tapped contact makes the selection counter read 1.
        assertEquals("1", ((TextView) invite.findViewById(R.id.tv_invite_nums)).getText().toString());
        invite.findViewById(R.id.layout_invite_bottom).performClick();
        Intent sms = shadowOf(invite).getNextStartedActivity();
        assertEquals("sms", sms.getData().getScheme());
        // The SMS recipient is the tapped contact's number, carried in the scheme-specific part of
        // the sms URI.
        assertTrue(sms.getData().getSchemeSpecificPart().contains("13912001402"));
        assertEquals(LocaleController.getString("InviteText", R.string.InviteText), sms.getStringExtra("sms_body"));

        // picking one number (as the search screen asks) returns it
        InviteContactActivity pick = Robolectric.buildActivity(InviteContactActivity.class, new Intent()
                .setClass(RuntimeEnvironment.getApplication(), InviteContactActivity.class).putExtra("result", (byte) 2)).setup().get();
        tap(pick, "Nobody");
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals("13912009999", ((Contact) shadowOf(pick).getResultIntent().getParcelableExtra("result")).mainPhoneNum);
    }
}
