/*
 * Image browser screen that builds one GameImageFragment for the entry at the requested position
 * in mImageInfo. It adds no images before or after the current list, because both loading hooks
 * return null.
 */
package org.sydetix.dao.common.browsepic.game;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.sydetix.dao.common.browsepic.ImageBaseActivity;
import org.sydetix.foundation.photoViewer.ImageInfo;

public class GameImageActivity extends ImageBaseActivity {

    @Override
    protected List<ImageInfo> getHeaderOnLoadingImages(List<ImageInfo> curImages) {
        return null;
    }

    @Override
    protected List<ImageInfo> getTailOnLoadingImages(List<ImageInfo> curImages) {
        return null;
    }

    @Override
    protected Fragment getImageFragmentItem(int position) {
        return GameImageFragment.getInstance(mImageInfo.get(position));
    }
}
