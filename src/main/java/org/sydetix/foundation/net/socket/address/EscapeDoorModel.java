/*
 * Fetches fallback socket addresses over HTTP from a list of escape-door URLs and emits the
 * addresses parsed from the first response that arrives. The create callback keeps state across
 * every resubscription: the remaining URLs, the current URL and its failure count. Each failed
 * request emits an AndroidException, which retry accepts, so each URL is tried twice before it is
 * dropped and the next one is tried.
 */
package org.sydetix.foundation.net.socket.address;

import android.util.AndroidException;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.sydetix.foundation.net.http.HttpFactory;
import org.sydetix.foundation.utils.LogUtil;

public class EscapeDoorModel {
    private static final String TAG = EscapeDoorModel.class.getSimpleName();
    /**
     * Subscribes on the io scheduler. The retry limit is twice the URL count: with two URLs, four
     * failures remove both and the fifth subscription completes without items. An empty input
     * completes at once.
     */
    public static Flowable<List<SocketAddress>> getEscapeSocketAddressList(List<String> escapeDoorUrls) {

        Flowable<List<SocketAddress>> flowable = Flowable.create(new FlowableOnSubscribe<List<SocketAddress>>() {
            // These fields live in the single callback object, so they survive each resubscription
            // by retry. allUrls is a copy, so removing URLs leaves the caller's list untouched.
            List<String> allUrls = new ArrayList<>(escapeDoorUrls);
            String curUrl;
            int curUrlFailTime;

            @Override
            public void subscribe(final FlowableEmitter<List<SocketAddress>> emitter) throws Exception {
                Request.Builder builder = new Request.Builder();
                // A non-zero fail count means the last attempt on curUrl failed once, so curUrl is
                // tried again instead of taking the head of allUrls.
                if (curUrlFailTime == 0) {
                    if (allUrls.size() <= 0) {
                        emitter.onComplete();
                        return;
                    }
                    curUrl = allUrls.get(0);
                }
                builder.url(curUrl);
                HttpFactory.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        curUrlFailTime++;
                        // The second failure drops the URL and resets the count, so the next
                        // subscription moves on to the new head.
                        if (curUrlFailTime == 2) {
                            allUrls.remove(curUrl);
                            curUrlFailTime = 0;
                        }
                        emitter.onError(new AndroidException("请求: " + curUrl + " 异常", e));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String responseString = response.body().string();
                        // Expects six "&lt;", then seven colon-separated numbers, then six "&gt;",
                        // with optional whitespace inside.
                        Pattern IP_PATTERN = Pattern.compile("(&lt;){6}\\s*\\d+:\\d+:\\d+:\\d+:\\d+:\\d+:\\d+\\s*(&gt;){6}");
                        Matcher ipMatcher = IP_PATTERN.matcher(responseString);
                        List<SocketAddress> escapeDoorAddressList = new ArrayList<>();
                        while (ipMatcher.find()) {
                            String ip = ipMatcher.group();
                            Pattern IP2_PATTERN = Pattern.compile(":\\d+:\\d+:\\d+:\\d+:\\d+:");
                            Matcher ip2Matcher = IP2_PATTERN.matcher(ip);
                            if (ip2Matcher.find()) {
                                String[] ips = ip2Matcher.group().split(":");
                                if (ips.length == 6) {
                                    ip = ips[1] + "." + ips[2] + "." + ips[3] + "." + ips[4];
                                    SocketAddress address = new SmartAddress(ip, Integer.valueOf(ips[5]));
                                    LogUtil.e(address.toString());
                                    if (address.isValid()) {
                                        escapeDoorAddressList.add(address);
                                    }
                                }
                            }
                        }
                        // Only a non-empty result is emitted. A response with no valid address
                        // completes with nothing, and the remaining URLs are not tried.
                        if (escapeDoorAddressList.size() > 0) {
                            emitter.onNext(escapeDoorAddressList);
                        }
                        emitter.onComplete();
                    }
                });
            }
        }, BackpressureStrategy.BUFFER);
        return flowable.subscribeOn(Schedulers.io())
                .retry(escapeDoorUrls.size() * 2, new Predicate<Throwable>() {
                    @Override
                    public boolean test(Throwable throwable) throws Exception {
                        if (throwable instanceof AndroidException) {
                            LogUtil.e(TAG, throwable.getMessage(), throwable);
                            return true;
                        }
                        return false;
                    }
                });
    }
}
