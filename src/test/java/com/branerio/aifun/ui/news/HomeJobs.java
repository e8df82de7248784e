/*
 * Shared helpers for the Home tests. ann() logs a user in through MeTab once and grants the
 * runtime permissions the screens ask for. home() brings up the main activity and hands back its
 * Home fragment. Subclasses such as the guide and search tests inherit the Robolectric runner
 * declared here.
 */
package com.branerio.aifun.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.MainAifunActivity;
import com.branerio.aifun.ui.guide.GuideActivity;
import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.info.collect.CollectActivity;
import com.branerio.aifun.ui.info.collect.EssayListFragment;
import com.branerio.aifun.ui.news.detail.DetailActivity;
import com.branerio.aifun.ui.news.follow.FollowingFragment;
import com.branerio.aifun.ui.news.recommend.model.RecommendModel;
import com.branerio.aifun.ui.news.tag.EditTagActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.login.UserSPManager;
import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunTrendsRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGUserRpc;

import stubserver.AifunView;
import stubserver.ServerSide;

/** Jobs of the Home tab (followed feed, tags), an article opened from my collection, and the first-login guide. */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeJobs {

    /** Logs Ann in (each test class runs in its own process). */
    static void ann() throws Exception {
        // MeTab.uid stays 0 until a login, so a second call in the same process skips logging in
        // again.
        if (MeTab.uid == 0) {
            MeTab.login("13911201021");
        }
        // Granting these up front keeps screens that check them from stopping on a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.CAMERA);
    }

    /**
     * Runs MainAifunActivity through create, start and resume and returns the NewsFragment among
     * its top-level fragments.
     */
    static NewsFragment home() {
        MainAifunActivity main = Robolectric.buildActivity(MainAifunActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainAifunActivity.class)).setup().get();
        // Optional.get throws NoSuchElementException if the main activity holds no NewsFragment,
        // which fails the test at this point.
        return (NewsFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NewsFragment).findFirst().get();
    }
}
