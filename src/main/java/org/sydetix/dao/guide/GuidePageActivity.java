/*
 * Shows a three-page image carousel with a circle indicator as the app's guide. The only way out
 * is the next button, which records first login through UserSPManager and closes with a fade.
 * LoginActivity reads that flag through isFirstLogin before opening the guide.
 */
package org.sydetix.dao.guide;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.R;
import org.sydetix.dao.login.UserSPManager;
import org.sydetix.foundation.utils.CommonUtil;

public class GuidePageActivity extends AppCompatActivity {

    @BindView(R.id.banner_guide)
    Banner guideBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        ButterKnife.bind(this);
        CommonUtil.setWindowStatusBarColor(this, R.color.white);
        List<GuidePageBean> dataList = new ArrayList<>();

        // Only the image is set; title and subTitle are passed as 0 for each page.
        dataList.add(new GuidePageBean(R.drawable.image_guide_page_1, 0, 0));
        dataList.add(new GuidePageBean(R.drawable.image_guide_page_2, 0, 0));
        dataList.add(new GuidePageBean(R.drawable.image_guide_page_3, 0, 0));

        // Registering the activity as lifecycle observer lets the banner follow the activity's
        // start, stop and destroy.
        guideBanner.addBannerLifecycleObserver(this)
                .setAdapter(new GuidePageAdapter(dataList))
                .setIndicator(new CircleIndicator(this));
    }

    @OnClick(R.id.btn_next)
    public void onClickNext() {
        // Recorded before finishing, so the flag is set even though the activity closes right
        // after.
        UserSPManager.setFirstLogin();
        GuidePageActivity.this.finish();
        GuidePageActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Left empty so the back key does nothing; the next button is the only exit.
     */
    @Override
    public void onBackPressed() {
    }
}
