/*
 * Hosts the member record search screen. It reads a dialog id and a user id from the intent and
 * finishes at once if either is zero or missing. Otherwise it installs
 * ChatMemberRecordSearchFragment for them.
 */
package org.sydetix.business.search;

import android.os.Bundle;

import butterknife.ButterKnife;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;

public class ChatMemberRecordSearchActivity extends BaseActivity {

    private long mDialogId;
    private long userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_member_record_search);
        ButterKnife.bind(this);
        mDialogId = getIntent().getLongExtra("dialogId", 0);
        userId = getIntent().getLongExtra("userId", 0);
        if (mDialogId == 0 || userId == 0) {
            finish();
            return;
        }
        initializeWithFragment(R.id.content, ChatMemberRecordSearchFragment.newInstance(mDialogId, userId), ChatMemberRecordSearchFragment.TAG);
    }
}
