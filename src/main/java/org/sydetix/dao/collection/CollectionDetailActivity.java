/*
 * Hosts one collected message in a single fragment, chosen by the integer "type" extra. The extra
 * is matched against four message kinds: audio, image, text and video. The whole intent extras
 * bundle becomes the fragment's arguments, so each fragment reads the same keys the caller put on
 * the intent. A type that matches none of the four leaves the container empty. A successful
 * forward result returns the user to the main screen.
 */
package org.sydetix.dao.collection;

import android.content.Intent;
import android.os.Bundle;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.collection.fragment.CollectionAudioFragment;
import org.sydetix.dao.collection.fragment.CollectionImgFragment;
import org.sydetix.dao.collection.fragment.CollectionTextFragment;
import org.sydetix.dao.collection.fragment.NewCollectionVideoFragment;
import org.sydetix.dao.collection.model.CollectionModel;
import org.sydetix.dao.common.SGIntent;
import org.telegram.messenger.Consts;

public class CollectionDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // A missing "type" extra reads as 0. The screen then shows a fragment only if 0 equals one
        // of the four message type constants.
        int type = getIntent().getIntExtra("type", 0);
        initFragment(type);
    }


    /**
     * Only one branch runs. Each one attaches its fragment to the same container, tagged with the
     * fragment class's simple name.
     */
    private void initFragment(int type) {
        if (type == Consts.MsgType.AUDIO) {
            CollectionAudioFragment fragment = new CollectionAudioFragment();
            // Passes every extra, not just the type, so the fragment sees the collection data the
            // caller supplied.
            fragment.setArguments(getIntent().getExtras());
            initializeWithFragment(R.id.layout_fragment_container, fragment, CollectionAudioFragment.class.getSimpleName());
        } else if (type == Consts.MsgType.IMAGE) {
            CollectionImgFragment fragment = new CollectionImgFragment();
            fragment.setArguments(getIntent().getExtras());
            initializeWithFragment(R.id.layout_fragment_container, fragment, CollectionImgFragment.class.getSimpleName());
        } else if (type == Consts.MsgType.TEXT) {
            CollectionTextFragment fragment = new CollectionTextFragment();
            fragment.setArguments(getIntent().getExtras());
            initializeWithFragment(R.id.layout_fragment_container, fragment, CollectionTextFragment.class.getSimpleName());
        } else if (type == Consts.MsgType.VIDEO) {
            NewCollectionVideoFragment fragment = new NewCollectionVideoFragment();
            fragment.setArguments(getIntent().getExtras());
            initializeWithFragment(R.id.layout_fragment_container, fragment, NewCollectionVideoFragment.class.getSimpleName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On an OK result for REQUEST_FORWARD, MainActivity is brought forward and the activities
        // above it are cleared.
        if (resultCode == RESULT_OK) {
            if (requestCode == CollectionModel.REQUEST_FORWARD) {
                // The target screen is named by its action string rather than its class.
                Intent intent = new SGIntent("org.sydetix.base.MainActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }
}
