/*
 * Sends a group-creation request over the shared NettyEndpoint and turns its reply into the new
 * group id. The request is built inside Observable.create, so nothing is sent until something
 * subscribes. The reply callback emits either the raw Response or an error, and a map step then
 * extracts the id on the main thread.
 */
package com.branerio.aifun.ui.discovery.jgroup.create.model;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.branerio.aifun.ui.discovery.jgroup.create.contract.CreateGroupContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class CreateGroupModel implements CreateGroupContract.Model {
    private static final String TAG = "CreateGroupModel";


    @Override
    public Observable<Long> createGroup(String title, String smallAvatarUrl, String originalAvatarUrl, String groupTags, String description, List<Long> games) {
        // Builder fields are copied from the arguments; games must be non-null because its size is
        // read, and an empty list adds no games.
        return Observable.create((ObservableOnSubscribe<Response>) emitter -> {
            SGAifunGroupRpc.CreateGroupReq.Builder createGroupReq = SGAifunGroupRpc.CreateGroupReq.newBuilder();
            Log.d(TAG, "createGroupReq: " + new Gson().toJson(createGroupReq));
            createGroupReq.setTitle(title);
            createGroupReq.setSmallAvatarUrl(smallAvatarUrl);
            createGroupReq.setOriginalAvatarUrl(originalAvatarUrl);
            createGroupReq.setDescription(description);
            for (int i = 0; i < games.size(); i++) {
                createGroupReq.addGames(games.get(i));
            }
            createGroupReq.setTags(groupTags);
            NettyEndpoint.getInstance().sendRequest(createGroupReq.build(), (response) -> {
                LogUtils.eTag("123",new Gson().toJson(response));
                // Success needs all three checks: transport errorCode 0, a non-null payload and a
                // CreateGroupResp errorCode of 0. Any other reply becomes an error with a fixed
                // message, which the presenter shows as a toast.
                if (response.errorCode == 0 && response.resp != null && ((SGAifunGroupRpc.CreateGroupResp) response.resp).getErrorCode() == 0) {
                    // Only onNext or onError is sent for a reply, never onComplete, so subscribers
                    // see a value but no completion signal.
                    emitter.onNext(response);
                } else {
                    emitter.onError(new Throwable("服务器错误"));
                }
            });
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).map(response -> {
            // The payload was already cast to CreateGroupResp in the success check, so only such
            // replies reach this step, which runs after observeOn on the Android main thread.
            SGAifunGroupRpc.CreateGroupResp createGroupResp = (SGAifunGroupRpc.CreateGroupResp) response.getResp();
            return createGroupResp.getGroupId();
        });
    }
}
