/*
 * Hosts four main pages in a ViewPager, driven by a bottom bar of four ConstraintLayout buttons
 * that each carry a Lottie icon. A button click plays its icon, resets the other three icons to
 * frame zero and moves the pager. A swipe comes back through the page listener, which clicks the
 * matching button, so both paths end in the same state. After the pager is set up, creation posts
 * two dispatcher commands and starts the push service. On first creation only, it opens the
 * forward screen or a chat named in the launch intent.
 */
package com.branerio.aifun.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.bravelin.common.utils.fragment.FragmentPagerSaveAdapter;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.chat.ChatFragment;
import com.branerio.aifun.ui.discovery.DiscoverFragment;
import com.branerio.aifun.ui.info.PersonalFragment;
import com.branerio.aifun.ui.news.NewsFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.sydetix.base.push.PushUtil;
import org.sydetix.base.service.PushService;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.model.TextSizeUtil;
import org.sydetix.foundation.net.socket.DispatcherCommand;
import org.sydetix.im.sdk.SDKManager;

public class MainAifunActivity extends BaseActivity {

    private ViewPager viewPager;
    private ConstraintLayout clHome;
    private ConstraintLayout clDiscovery;
    private ConstraintLayout clChat;
    private ConstraintLayout clMine;
    private LottieAnimationView lottieViewHome;
    private LottieAnimationView lottieViewDiscovery;
    private LottieAnimationView lottieViewChat;
    private LottieAnimationView lottieViewMine;

    /**
     * Shared with the adapter by reference, so the order of this list fixes the tab indices 0 to
     * 3.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.activity_main_aifun;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextSizeUtil.initTextSizeStyle(this);

        clHome = findViewById(R.id.clHome);
        clDiscovery = findViewById(R.id.clDiscovery);
        clChat = findViewById(R.id.clChat);
        clMine = findViewById(R.id.clMine);

        lottieViewHome = findViewById(R.id.lottieViewHome);
        lottieViewDiscovery = findViewById(R.id.lottieViewDiscovery);
        lottieViewChat = findViewById(R.id.lottieViewChat);
        lottieViewMine = findViewById(R.id.lottieViewMine);

        // The handlers read viewPager only when they run, so they can be set before the pager is
        // looked up below. Their first run is the performClick after setAdapter; moving that call
        // above the lookup would throw a NullPointerException.
        clHome.setOnClickListener(view -> {
            lottieViewHome.playAnimation();
            viewPager.setCurrentItem(0);
            lottieViewDiscovery.cancelAnimation();
            // Calling setProgress(0) after cancelAnimation puts each unselected icon back on its
            // first frame, so only the chosen button shows its played state.
            lottieViewDiscovery.setProgress(0);
            lottieViewChat.cancelAnimation();
            lottieViewChat.setProgress(0);
            lottieViewMine.cancelAnimation();
            lottieViewMine.setProgress(0);
        });

        clDiscovery.setOnClickListener(view -> {
            lottieViewDiscovery.playAnimation();
            viewPager.setCurrentItem(1);
            lottieViewHome.cancelAnimation();
            lottieViewHome.setProgress(0);
            lottieViewChat.cancelAnimation();
            lottieViewChat.setProgress(0);
            lottieViewMine.cancelAnimation();
            lottieViewMine.setProgress(0);
        });

        clChat.setOnClickListener(view -> {
            lottieViewChat.playAnimation();
            viewPager.setCurrentItem(2);
            lottieViewDiscovery.cancelAnimation();
            lottieViewDiscovery.setProgress(0);
            lottieViewHome.cancelAnimation();
            lottieViewHome.setProgress(0);
            lottieViewMine.cancelAnimation();
            lottieViewMine.setProgress(0);
        });

        clMine.setOnClickListener(view -> {
            lottieViewMine.playAnimation();
            viewPager.setCurrentItem(3);
            lottieViewHome.cancelAnimation();
            lottieViewHome.setProgress(0);
            lottieViewChat.cancelAnimation();
            lottieViewChat.setProgress(0);
            lottieViewDiscovery.cancelAnimation();
            lottieViewDiscovery.setProgress(0);
        });

        // This order must match the setCurrentItem indices in the click handlers and the cases of
        // onPageSelected: 0 news, 1 discover, 2 chat, 3 personal.
        fragments.add(new NewsFragment());
        fragments.add(new DiscoverFragment());
        fragments.add(new ChatFragment());
        fragments.add(new PersonalFragment());

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new BottomNavigationAdapter(getSupportFragmentManager(), fragments));

        //init default
        clHome.performClick();
        // The listener is added after the default click, so start-up selects page 0 without
        // passing through it. For a tapped button, setCurrentItem lands here and clicks the same
        // button again. That button's second setCurrentItem targets the page already shown, so
        // ViewPager reports no new selection and the loop ends.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions outside 0 to 3 fall through unchanged, so a new page needs a case here
                // as well as its own button.
                switch (position) {
                    case 0:
                        clHome.performClick();
                        break;
                    case 1:
                        clDiscovery.performClick();
                        break;
                    case 2:
                        clChat.performClick();
                        break;
                    case 3:
                        clMine.performClick();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With four pages, a limit of 3 keeps every page within reach of the current one, so no
        // page's view is torn down when the user moves between tabs.
        viewPager.setOffscreenPageLimit(3);
        DispatcherCommand.postDispatcherAppSetup();
        DispatcherCommand.postDispatcherLoginChange(true);
        startService(new Intent(this, PushService.class));
        PushUtil.enablePush(this);
        // What LaunchActivity took in from another app: a shared item in "data", or a partner share held by SDKManager.
        Serializable share = getIntent().getSerializableExtra("data");
        // savedInstanceState is null only on first creation, so a recreated activity, for example
        // after rotation, does not open the forward screen again. The share object is attached
        // only when present.
        if (savedInstanceState == null && (share != null || SDKManager.getInstance().isSDKShareEvent())) {
            Intent forward = new SGIntent("org.sydetix.dao.common.ForwardActivity").putExtra("mode", 2);
            if (share != null) forward.putExtra("data", share);
            startActivity(forward);
        }
        // The chat of a tapped notice or local push, which LaunchActivity passes on.
        long dialogId = getIntent().getLongExtra("dialogId", 0);
        // getLongExtra returns 0 when the extra is missing, so 0 means there is no chat to open.
        // As above, the jump happens only on first creation.
        if (savedInstanceState == null && dialogId != 0) {
            startActivity(new SGIntent("org.sydetix.dao.dialogs.SGChatActivity").putExtra("dialogId", dialogId));
        }
    }

    @Override
    public IBasePresenter onBindPresenter() {
        return null;
    }

    /**
     * Being static, the adapter holds no reference to the activity. getItem and getCount read the
     * activity's list directly, so the page count follows that list's size.
     */
    private static class BottomNavigationAdapter extends FragmentPagerSaveAdapter {
        private final List<Fragment> fragments;

        public BottomNavigationAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
