/*
 * Sends the private audio call requests over the shared NettyEndpoint. questChannelKey asks the
 * server to start a call to a destination and hands its reply back through an Observable. The
 * three report methods send reject, cancel and timeout notices for an existing call, each naming
 * the same channel key, channel name and destination id, and handle no reply.
 */
package org.sydetix.dao.videocall.model;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class VoiceCallModel {

    //请求 channelKey
    public static Observable<Response> questChannelKey(long uin) {
        // Each subscription runs this block again on the io scheduler, so subscribing twice sends
        // two start requests. Every response that reaches the callback is emitted with onNext.
        return Observable.create((ObservableOnSubscribe<Response>) e -> {
            SGPrivateChatRpc.StartPrivateAudioCallReq.Builder req = SGPrivateChatRpc.StartPrivateAudioCallReq.newBuilder();
            req.setDestId(uin);
            NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                @Override
                public void callback(Response response) {
                    e.onNext(response);
                }
            });
        }).subscribeOn(Schedulers.io());
    }

    //上报已拒绝
    public static void reportReject(String channelKey, String channelName, long uin) {
        SGPrivateChatRpc.RejectPrivateAudioCallReq.Builder req = SGPrivateChatRpc.RejectPrivateAudioCallReq.newBuilder();
        req.setChannelKey(channelKey);
        req.setChannelName(channelName);
        req.setDestId(uin);
        // A null callback makes this a send with no reply handling, and the cancel and timeout
        // reports below work the same way.
        NettyEndpoint.getInstance().sendRequest(req.build(), null);
    }

    public static void reportCancelVoiceCall(String channelKey, String channelName, long uin) {
        SGPrivateChatRpc.CancelPrivateAudioCallReq.Builder req = SGPrivateChatRpc.CancelPrivateAudioCallReq.newBuilder();
        req.setDestId(uin);
        req.setChannelKey(channelKey);
        req.setChannelName(channelName);
        NettyEndpoint.getInstance().sendRequest(req.build(), null);
    }

    public static void reportCallTimeOut(String channelKey, String channelName, long uin) {
        SGPrivateChatRpc.TimeOutPrivateAudioCallReq.Builder req = SGPrivateChatRpc.TimeOutPrivateAudioCallReq.newBuilder();
        req.setDestId(uin);
        req.setChannelKey(channelKey);
        req.setChannelName(channelName);
        NettyEndpoint.getInstance().sendRequest(req.build(), null);
    }

}
