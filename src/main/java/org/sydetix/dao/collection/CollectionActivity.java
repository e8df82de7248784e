package org.sydetix.dao.collection;

import android.content.Intent;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.collection.event.CollectionEvent;
import org.sydetix.dao.collection.fragment.CollectionFragment;
import org.sydetix.foundation.db.greendao.bean.Collection;

/**
 * Hosts the collection list. Started with the boolean extra "isOnlyForward", a tap only picks a
 * collection to send: the confirmed pick comes back as the Parcelable "data" with RESULT_OK.
 */
public class CollectionActivity extends BaseActivity {

    private static boolean isOnlyForward = false;

    public static boolean isIsOnlyForward() {
        return isOnlyForward;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_layout);
        isOnlyForward = getIntent().getBooleanExtra("isOnlyForward", false);
        EventBus.getDefault().register(this);
        initializeWithFragment(R.id.layout_fragment_container, new CollectionFragment(), CollectionFragment.class.getSimpleName());
    }

    /**
     * Action 2 is the confirmed pick of forward-only mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionEvent(CollectionEvent event) {
        if (event.getActionType() == 2 && event.getObj() instanceof Collection) {
            Intent intent = new Intent();
            intent.putExtra("data", (Collection) event.getObj());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isOnlyForward = false;
        EventBus.getDefault().unregister(this);
    }
}
