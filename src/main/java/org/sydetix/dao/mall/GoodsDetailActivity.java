/*
 * Shows one store item passed in as a serialized GoodsDetail extra. onCreate binds views, styles
 * the toolbar, reads the item and, if present, fills the text fields and builds one ImageView per
 * description photo. Tapping an image opens GameImageActivity with a list of ImageInfo entries and
 * a start index. The menu icon copies the item into an SGStoreGoods and hands it to the forward
 * screen. The buy and support buttons, wired through the generated binding, open order
 * confirmation and a web page.
 */
package org.sydetix.dao.mall;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.common.WebViewActivity;
import org.sydetix.dao.common.browsepic.game.GameImageActivity;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkResponse;
import org.sydetix.dao.utils.ArithUtil;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.photoViewer.ImageInfo;
import org.telegram.sgnet.SGMediaObject;

public class GoodsDetailActivity extends BaseActivity {

    @BindView(R.id.img_goods_detail_icon)
    ImageView mIcon;
    @BindView(R.id.tv_goods_detail_title)
    TextView mName;
    @BindView(R.id.tv_goods_detail_price)
    TextView mPrice;
    @BindView(R.id.tv_goods_detail_num)
    TextView mNum;
    @BindView(R.id.tv_goods_detail_remark)
    TextView mRemark;
    @BindView(R.id.layout_goods_detail_list)
    LinearLayout mLayoutList;

    /**
     * Null when the intent carries no "data" extra. In that case initView never runs, and
     * clickServer and the share branch of onOptionsItemSelected do nothing.
     */
    private SGXmallNetworkResponse.GoodsDetail data;
    /**
     * Filled in initView with one entry per description image, in the order the image views are
     * added. Entry k therefore matches child k of mLayoutList, and the click handler relies on
     * that.
     */
    private ArrayList<ImageInfo> imageInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // Binding must happen right after setContentView and before initView, which reads the
        // bound fields.
        ButterKnife.bind(this);
        setupHeader();
        data = (SGXmallNetworkResponse.GoodsDetail) getIntent().getSerializableExtra("data");
        if (data != null) {
            initView();
        }
    }

    private void initView() {
        ImageLoader.getInstance().displayImage(this, data.goodsSmallPhotoUrl, mIcon, 0);
        // The price goes through ArithUtil.formatPrice and gets a currency-sign prefix. The sold
        // count is shown as an unformatted number after a fixed label.
        mPrice.setText("￥ " + ArithUtil.formatPrice(data.price));
        mNum.setText("已售" + data.soldNumber);
        mName.setText(data.goodsName);
        mRemark.setText(data.goodsDescription);
        // The list is rebuilt only when there is at least one photo URL. Otherwise mLayoutList
        // keeps whatever its layout already holds.
        if (data.descPhotoUrlList != null && data.descPhotoUrlList.size() > 0) {
            // Clearing the old children keeps child indexes in line with imageInfos, which starts
            // empty and gets one entry per view added below.
            mLayoutList.removeAllViews();
            for (int i = 0; i < data.descPhotoUrlList.size(); i++) {
                // This local mIcon hides the header-image field only inside the loop. The listener
                // set after the loop is attached to the field.
                ImageView mIcon = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mIcon.setLayoutParams(params);
                mLayoutList.addView(mIcon);
                ImageLoader.getInstance().displayImage(this, data.descPhotoUrlList.get(i), mIcon, 0);

                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setImageUrl(data.descPhotoUrlList.get(i));
                imageInfos.add(imageInfo);
                // A final copy of i is needed so the anonymous listener can capture it. Each
                // listener keeps its own position.
                final int index = i;
                mIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Bounds are measured at click time, not when the views are built, because
                        // scrolling changes where each image sits on screen. Example: tapping the
                        // third image measures all children, stores rect k on imageInfos entry k,
                        // and opens the viewer at index 2.
                        for (int k = 0; k < mLayoutList.getChildCount(); k++) {
                            View view = mLayoutList.getChildAt(k);
                            Rect rect = new Rect();
                            view.getGlobalVisibleRect(rect);
                            imageInfos.get(k).setBounds(rect);
                        }
                        showImg(index, imageInfos);
                    }
                });
            }
        }
        // The header image opens the viewer with a fresh single-entry list made from the small
        // photo URL and the icon's current on-screen rect, starting at index 0.
        mIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ImageInfo> imageInfos = new ArrayList<>();
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setImageUrl(data.goodsSmallPhotoUrl);
                Rect rect = new Rect();
                mIcon.getGlobalVisibleRect(rect);
                imageInfo.setBounds(rect);
                imageInfos.add(imageInfo);

                Intent intent = new Intent(GoodsDetailActivity.this, GameImageActivity.class);
                intent.putExtra("currentIndex", 0);
                intent.putParcelableArrayListExtra("imageInfo", imageInfos);
                startActivity(intent);
            }
        });
    }

    /**
     * The toolbar becomes the support action bar with its built-in title hidden, so only the
     * custom title TextView shows. The navigation icon arrives as android.R.id.home in
     * onOptionsItemSelected.
     */
    private void setupHeader() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.header_bar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.sydetix_mall));
        toolbar.setNavigationIcon(R.drawable.main_chats_black);
        TextView mTitle = findViewById(R.id.tv_header_title);
        mTitle.setTextColor(Color.parseColor("#333333"));
        mTitle.setText("商品详情");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @OnClick(R.id.tv_goods_detail_buy)
    public void clickBuy() {
        // The same serialized GoodsDetail is passed on under the same "data" key this activity
        // reads.
        Intent intent = new Intent(this, OrderConfirmActivity.class);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    @OnClick(R.id.btn_server)
    public void clickServer() {
        // With no item loaded there is no support URL, so the tap is ignored.
        if (data == null) {
            return;
        }
        // WebViewActivity gets the title, the item's supportH5Url under "key.url", and
        // showMenu=false.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "联系客服");
        intent.putExtra("key.url", data.supportH5Url);
        intent.putExtra("showMenu", false);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The shared header_right_btn menu is inflated, and its single icon is swapped for the
        // send icon.
        getMenuInflater().inflate(R.menu.header_right_btn, menu);
        MenuItem item = menu.findItem(R.id.toolbar_right_icon);
        item.setIcon(R.drawable.store_ic_send);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen and consumes the event. The right icon only acts when
        // an item is loaded.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.toolbar_right_icon && data != null) {
            // Every GoodsDetail field is copied by hand into the SGStoreGoods message type. A
            // field added to one type must be added here too, or it will not be forwarded.
            SGMediaObject.SGStoreGoods goods = new SGMediaObject.SGStoreGoods();
            goods.goodsNo = data.goodsNo;
            goods.goodsName = data.goodsName;
            goods.descPhotoUrlList = data.descPhotoUrlList;
            goods.displayType = data.displayType;
            goods.expressFlag = data.expressFlag;
            goods.goodsBigPhotoUrl = data.goodsBigPhotoUrl;
            goods.goodsSmallPhotoUrl = data.goodsSmallPhotoUrl;
            goods.goodsDescription = data.goodsDescription;
            goods.goodsDetailToken = data.goodsDetailToken;
            goods.h5Url = data.h5Url;
            goods.price = data.price;
            goods.soldNumber = data.soldNumber;
            goods.supportH5Url = data.supportH5Url;
            goods.validFlag = data.validFlag;
            goods.virtualFlag = data.virtualFlag;

            // The forward screen is started by action string rather than by class, with mode 2 and
            // the goods object in the extras. This branch then falls through to super instead of
            // returning true.
            Intent intent = new Intent("org.sydetix.dao.common.ForwardActivity");
            Bundle b = new Bundle();
            b.putInt("mode", 2);
            b.putSerializable("data", goods);
            intent.putExtras(b);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    //图片浏览
    private void showImg(int index, ArrayList<ImageInfo> imageInfos) {
        // Uses the same "currentIndex" and "imageInfo" extra keys as the header-image handler, so
        // GameImageActivity receives both kinds of launch the same way.
        Intent intent = new Intent(this, GameImageActivity.class);
        intent.putExtra("currentIndex", index);
        intent.putParcelableArrayListExtra("imageInfo", imageInfos);
        startActivity(intent);
    }
}
