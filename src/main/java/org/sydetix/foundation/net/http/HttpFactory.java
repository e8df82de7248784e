package org.sydetix.foundation.net.http;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.sydetix.foundation.net.http.api.ApiService;
import org.sydetix.foundation.net.http.api.EncryptApi;
import org.sydetix.foundation.net.http.api.NormalCryptApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit services for the base URL each caller gives. All of them share one OkHttp
 * client that carries the interceptors added with addOkhttpInterceptor. String bodies are sent as
 * they are; answers are read as JSON.
 */
public class HttpFactory {

    private static final int TIMEOUT_SECONDS = 15;

    private static final List<Interceptor> interceptors = new ArrayList<>();

    private static volatile HttpFactory instance;

    private OkHttpClient okHttpClient;

    public static HttpFactory getInstance() {
        if (instance == null) {
            synchronized (HttpFactory.class) {
                if (instance == null) {
                    instance = new HttpFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Clients built after this call carry the interceptor.
     */
    public static void addOkhttpInterceptor(Interceptor interceptor) {
        synchronized (HttpFactory.class) {
            interceptors.add(interceptor);
            if (instance != null) {
                instance.okHttpClient = null;
            }
        }
    }

    public OkHttpClient getOkHttpClient() {
        synchronized (HttpFactory.class) {
            if (okHttpClient == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
                okHttpClient = builder.build();
            }
            return okHttpClient;
        }
    }

    public ApiService API(String baseUrl) {
        return create(baseUrl, getOkHttpClient(), ApiService.class);
    }

    public NormalCryptApi NormalAPI(String baseUrl) {
        return create(baseUrl, getOkHttpClient(), NormalCryptApi.class);
    }

    public NormalCryptApi NormalCryptAPI(String baseUrl) {
        return create(baseUrl, getOkHttpClient(), NormalCryptApi.class);
    }

    /**
     * Every request of the returned service carries the request's cmdId in the "cmdId" header.
     */
    public EncryptApi CryptAPI(String baseUrl, final String cmdId) {
        OkHttpClient client = getOkHttpClient().newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("cmdId", cmdId).build()))
                .build();
        return create(baseUrl, client, EncryptApi.class);
    }

    /**
     * Requests run on the io scheduler, results arrive on the main thread.
     */
    public <T> ObservableTransformer<T, T> setThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static <S> S create(String baseUrl, OkHttpClient client, Class<S> service) {
        // Retrofit needs a base URL ending in "/".
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
