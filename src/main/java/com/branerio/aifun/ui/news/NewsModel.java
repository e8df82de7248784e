package com.branerio.aifun.ui.news;

import com.blankj.utilcode.util.ToastUtils;
import com.google.protobuf.ProtocolStringList;

import io.reactivex.rxjava3.core.Observable;

import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class NewsModel implements NewsContract.Model{
    @Override
    public Observable<ProtocolStringList> getUserTags() {
        // Turns the callback request into an Observable that emits one item per response. It never
        // calls onComplete.
        return Observable.<Response>create(emitter -> {
            //获取用户关注类型
            SGAifunArticleRpc.GetUserTagsReq.Builder req = SGAifunArticleRpc.GetUserTagsReq.newBuilder();
            NettyEndpoint.getInstance().sendRequest(req.build(), response -> {
                emitter.onNext(response);
            });
        }).map(response -> {
            // On a transport or server error the server message, when there is one, is shown as a
            // toast, and the stream ends with an error instead of returning a tag list.
            if (response.errorCode != 0 || response.resp == null || ((SGAifunArticleRpc.GetUserTagsResp)response.resp).getErrorCode() != 0) {
                if (response.resp != null) {
                    ToastUtils.showLong(((SGAifunArticleRpc.GetUserTagsResp)response.getResp()).getErrorMessage());
                }
                throw new IllegalStateException("GetUserTags failed: " + response.errorCode);
            }
            return ((SGAifunArticleRpc.GetUserTagsResp)response.getResp()).getTagsList();
        });
    }
}
