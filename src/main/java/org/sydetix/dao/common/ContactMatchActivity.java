/*
 * Sets the contact match layout and hands a new ContactsMatchFragment to initializeWithFragment,
 * with R.id.root and the fragment's canonical class name.
 */
package org.sydetix.dao.common;

import android.os.Bundle;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.fragment.ContactsMatchFragment;

public class ContactMatchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_match);
        ContactsMatchFragment match = new ContactsMatchFragment();
        initializeWithFragment(R.id.root, match, ContactsMatchFragment.class.getCanonicalName());
    }
}
