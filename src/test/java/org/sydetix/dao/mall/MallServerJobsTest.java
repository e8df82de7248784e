package org.sydetix.dao.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.mall.net.sgmall.SGMallNetCenter;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkRequest;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkResponse;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.telegram.sgnet.ErrorCode;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.AppUser;

/** The mall home's first page as MallHomeFragment.initData asks for it: four goods types and a goods item shown by its H5 page. */
@RunWith(RobolectricTestRunner.class)
public class MallServerJobsTest {

    /** D2-36 the four types initType reads, and the error answer when the mall server is out of reach; D2-39 an H5 goods (displayType 1) whose page the stand-in serves. */
    @Test
    public void homeHasFourTypesAndAnH5Goods() throws Exception {
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900001601", "Ann");
        SGXmallNetworkRequest.EnterXmallMainReq req = new SGXmallNetworkRequest.EnterXmallMainReq();
        req.pageNo = 1;
        req.pageSize = 10;
        AtomicReference<SGXmallNetworkResponse> got = new AtomicReference<>();
        SGMallNetCenter.sendReq(req, got::set);
        await(() -> got.get() != null);
        SGXmallNetworkResponse.EnterXmallMainResp home = (SGXmallNetworkResponse.EnterXmallMainResp) got.get();
        assertEquals(4, home.typeList.size());
        SGXmallNetworkResponse.GoodsDetail h5 = home.goodsList.stream().filter(g -> g.displayType == 1).findFirst().get();
        assertTrue(h5.h5Url.endsWith("/pub/h5/goods/G4001.html"));
        try (java.io.InputStream in = new java.net.URL(h5.h5Url).openStream()) {
            assertTrue(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("Lucky draw"));
        }

        // the mall server out of reach: the request still gets its answer, a network error (the home shows its empty view)
        android.content.Context context = RuntimeEnvironment.getApplication();
        String plaza = SharedpreferencesUtil.getString(context, "plaza.url", "");
        int closed;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        SharedpreferencesUtil.putString(context, "plaza.url", "http://" + java.net.InetAddress.getLoopbackAddress().getHostAddress() + ":" + closed + "/");
        assertEquals(ErrorCode.SEND_ERR.getErrorCode(), MallSteps.mall(req).errorCode);
        SharedpreferencesUtil.putString(context, "plaza.url", plaza);
    }
}
