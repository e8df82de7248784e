/*
 * Hosts a single ChatScriptListFragment in the rootLayout container after applying the text size
 * style, and newIntent builds the explicit intent that opens this screen.
 */
package org.sydetix.aifun.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.common.model.TextSizeUtil;

public class ChatScriptListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_script_list);
        TextSizeUtil.initTextSizeStyle(this);
        ChatScriptListFragment messageListFragment=new ChatScriptListFragment();
        // The fragment's canonical class name is passed as its tag.
        initializeWithFragment(R.id.rootLayout, messageListFragment, ChatScriptListFragment.class.getCanonicalName());
    }
    public static Intent newIntent(Context context) {
        return new Intent(context, ChatScriptListActivity.class);
    }
}
