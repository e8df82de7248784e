package org.sydetix.foundation.net.http.bean.gifbean;

import java.util.List;

/**
 * One page of GIF search results.
 */
public class GifImgListBean {

    public List<GifImgBean> images;

    public PageNation pagination;
}
