/*
 * Provides one shared instance that builds and caches Retrofit service proxies. Each call to
 * getApi builds a key from the service class, the base URL, the timeout, the HTTPS flag and the
 * interceptor, and returns the cached proxy for that key if one exists. Otherwise createApi builds
 * a Retrofit over a new OkHttpClient and caches it. That client carries the timeouts, optional
 * system-trust TLS, the logging network interceptor and the request interceptor. The io2main and
 * io2io transformers set which RxJava schedulers the calls run on.
 */
package com.app.mobile.basic.core.http;

import android.text.TextUtils;

import com.app.mobile.basic.core.http.domain.RequestParams;
import com.app.mobile.basic.core.http.interceptor.LogInterceptor;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.tls.OkHostnameVerifier;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitHttpClient {

    /**
     * Created lazily on the first getInstance call and kept for the process; the proxy cache lives
     * inside it.
     */
    private static RetrofitHttpClient mRetrofitHttpClient;
    private HashMap<String, Object> mServiceMap;

    public static RetrofitHttpClient getInstance() {
        if (mRetrofitHttpClient == null) {
            mRetrofitHttpClient = new RetrofitHttpClient();
        }
        return mRetrofitHttpClient;
    }

    private RetrofitHttpClient() {
        mServiceMap = new HashMap<>();
    }

    public final <S> S getApi(Class<S> serviceClass, RequestParams requestParams) {
        return getApi(serviceClass, requestParams, null);
    }

    public final <S> S getApi(Class<S> serviceClass, RequestParams requestParams, String domain) {
        String serviceKey = serviceClass.getName() + "|" + (TextUtils.isEmpty(domain) ? requestParams.getUrl() : domain)
                + "|" + requestParams.getRequestTimeOut() + "|" + requestParams.isHttps() + "|" + requestParams.getInterceptor();
        if (mServiceMap.containsKey(serviceKey)) {
            // The unchecked cast holds because the key starts with the service class name, so a
            // hit always stores a proxy of that class.
            return (S) mServiceMap.get(serviceKey);
        }
        Object api = createApi(serviceClass, requestParams, domain);
        mServiceMap.put(serviceKey, api);
        return (S) api;
    }

    /**
     * Dropping the cached proxies makes the next getApi rebuild each one with the current
     * settings.
     */
    public final void clear() {
        if (mServiceMap != null) {
            mServiceMap.clear();
        }
    }


    /**
     * Http通信线程切换
     */
    public final <T> FlowableTransformer<T, T> io2main() {
        // subscribeOn runs the upstream HTTP work on the IO pool, and observeOn delivers the
        // results on the Android main thread.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Http通信线程切换
     */
    public final <T> FlowableTransformer<T, T> io2io() {
        // Emissions stay on the IO pool, so subscribers must not touch views directly.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * 创建相关的Api
     */
    private <S> S createApi(Class<S> serviceClass, RequestParams requestParams, String domain) {
        // As in getApi's key, an empty domain falls back to the params URL, so the key and the
        // base URL agree.
        if (TextUtils.isEmpty(domain)) {
            domain = requestParams.getUrl();
        }
        // Retrofit rejects a base URL that does not end in "/", so the stored or given URL must
        // end with a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(domain)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createOkHttpClient(requestParams))
                .build();
        return retrofit.create(serviceClass);
    }

    /**
     * 初始化，生成OkHttpClient
     */
    private OkHttpClient createOkHttpClient(RequestParams requestParams) {
        // The timeout is taken in seconds and applied alike to connect, write and read.
        long timeout = requestParams.getRequestTimeOut();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder = configureHttps(builder, requestParams);
        // LogInterceptor is added as a network interceptor, so it runs after the application
        // interceptor and sees each request as sent on the wire. Connection failures are not
        // retried and go straight to the subscriber as errors.
        OkHttpClient.Builder okHttpBuilder =
                builder.connectTimeout(timeout, TimeUnit.SECONDS)
                        .writeTimeout(timeout, TimeUnit.SECONDS)
                        .readTimeout(timeout, TimeUnit.SECONDS)
                        .addNetworkInterceptor(new LogInterceptor())
                        .addInterceptor(requestParams.getInterceptor() == null ?
                                chain -> {
                                    // With no custom interceptor, this one rebuilds the request
                                    // unchanged and passes it on.
                                    Request request = chain.request();
                                    Request.Builder requestBuilder = request.newBuilder();
                                    return chain.proceed(requestBuilder.build());
                                } : requestParams.getInterceptor())
                        .retryOnConnectionFailure(false);
        return okHttpBuilder.build();
    }

    private OkHttpClient.Builder configureHttps(OkHttpClient.Builder builder, RequestParams requestParams) {
        // When HTTPS is off, the builder comes back untouched and keeps OkHttp's default TLS
        // handling.
        if (requestParams.isHttps()) {
            X509TrustManager systemTrust = null;
            SSLContext sslContext = null;
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the platform's default trust anchors; the
                // first trust manager is then used as the X509 one.
                factory.init((KeyStore) null);
                systemTrust = (X509TrustManager) factory.getTrustManagers()[0];
                sslContext = SSLContext.getInstance("SSL");
                sslContext.init(
                        null, new TrustManager[]{systemTrust}, new SecureRandom());
            } catch (NoSuchAlgorithmException | KeyStoreException | KeyManagementException e) {
                e.printStackTrace();
            }
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            // OkHttp's standard verifier, which matches the host name against the certificate.
            final HostnameVerifier checkedHostname = OkHostnameVerifier.INSTANCE;
            return builder.sslSocketFactory(sslSocketFactory, systemTrust)
                    .hostnameVerifier(checkedHostname);
        } else {
            return builder;
        }

    }
}
