/*
 * Adapts guide page beans to the banner library: each bound slot shows the bean's guideImage
 * drawable.
 */
package org.sydetix.dao.guide;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner pages of the guide: each shows its page image.
 */
public class GuidePageAdapter extends BannerImageAdapter<GuidePageBean> {

    public GuidePageAdapter(List<GuidePageBean> dataList) {
        super(dataList);
    }

    @Override
    public void onBindView(BannerImageHolder holder, GuidePageBean data, int position, int size) {
        // Position and size are unused; only the bean decides the image.
        holder.imageView.setImageResource(data.guideImage);
    }
}
