/*
 * Sends the user's tags to the server and reads them back, each through the shared NettyEndpoint,
 * and hands the results to callbacks the caller supplies. Each method wraps its request in an
 * Observable that never emits. Subscribing after composing with RxTransformer.io2Main() therefore
 * only schedules the send, and the callbacks are called straight from NetCallback rather than
 * through the stream. A reply counts as success only when both the transport errorCode and the
 * body's errorCode are zero.
 */
package com.branerio.aifun.ui.news.tag

import android.util.Log
import com.google.gson.Gson
import com.google.protobuf.ProtocolStringList
import com.bravelin.common.repository.remote.transformer.RxTransformer
import com.branerio.aifun.ui.tag.Tag
import io.reactivex.rxjava3.core.Observable
import org.telegram.sgnet.NetCallback
import org.telegram.sgnet.SGAifunArticleRpc
import org.telegram.tgnet.NettyEndpoint
import org.telegram.tgnet.Response

class TagRepository {

    /**
     * Each tag's tagName is added in list order, duplicates included, and an empty list sends a
     * request with no added tags. For example, transport code 0 with body code 5 calls onError(5).
     */
    fun uploadTag(tags: List<Tag>, onError: (Int) -> Unit, onSuccess: (String) -> Unit) {
        Observable.create<Response<SGAifunArticleRpc.UpdateUserTagsResp>> { _ ->
            val req = SGAifunArticleRpc.UpdateUserTagsReq.newBuilder()
            val list = tags.map { it.tagName }
            for (i in list.indices) {
                req.addAddTags(list[i])
            }
            Log.d("UpdateUserTagsReq", "upload:${Gson().toJson(req)} ")
            NettyEndpoint.getInstance()
                .sendRequest(req.build(), object : NetCallback<SGAifunArticleRpc.UpdateUserTagsResp> {
                    override fun callback(response: Response<SGAifunArticleRpc.UpdateUserTagsResp>) {
                        response.let { it ->
                            Log.d("UpdateUserTagsResp", "upload:${Gson().toJson(response)} ")
                            // Read before the check; on success the body is non-null, so this is
                            // the server's message text.
                            val msg = it.resp?.errorMessage.toString()
                            if (it.errorCode == 0 && it.resp?.errorCode == 0) {
                                onSuccess.invoke(msg)
                            } else {
                                // On failure with a null body, the transport code is passed on.
                                onError.invoke(it.resp?.errorCode ?: it.errorCode)
                            }
                        }
                    }
                })
        }.compose(RxTransformer.io2Main())
            .subscribe()
    }

    /**
     * On success it hands over the body's tagsList. On failure only a body with an errorMessage
     * reaches onError, so a failure with no body calls neither callback.
     */
    fun getUserTags(onSuccess: (ProtocolStringList) -> Unit, onError: (String) -> Unit) {
        Observable.create<Response<SGAifunArticleRpc.GetUserTagsResp>> { _ ->
            val req = SGAifunArticleRpc.GetUserTagsReq.newBuilder()
            Log.d("UpdateUserTagsReq", "upload:${Gson().toJson(req)} ")
            NettyEndpoint.getInstance()
                .sendRequest(req.build(), object : NetCallback<SGAifunArticleRpc.GetUserTagsResp> {
                    override fun callback(response: Response<SGAifunArticleRpc.GetUserTagsResp>) {
                        Log.d("UpdateUserTagsResp", "upload:${Gson().toJson(response)} ")
                        response.let {
                            if (it.errorCode == 0 && it.resp?.errorCode == 0) {
                                response.resp?.let { resp ->
                                    resp.tagsList?.let { tags ->
                                        onSuccess(tags)
                                    }
                                }
                            } else {
                                response.resp?.let { resp ->
                                    resp.errorMessage?.let { message ->
                                        onError(message)
                                    }
                                }
                            }
                        }
                    }
                })
        }.compose(RxTransformer.io2Main())
            .subscribe()
    }

}
