/*
 * Runs the app's HTTP stack against a local JDK server in the same process. serve records each
 * request and answers with whatever reply, content type, delay and gzip flag the test has set. api
 * stores a base URL, timeout and HTTPS flag in the default preferences and has the client rebuilt
 * from them. call subscribes an Outcome and waits for either a success or a failure. The tests
 * cover parsing and logging, service caching per address, refusals, timeouts and TLS refusal.
 */
package com.app.mobile.basic.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.app.mobile.basic.common.GPlantConstants.SpKey;
import com.app.mobile.basic.core.http.domain.BaseResponse;
import com.app.mobile.basic.core.http.domain.RequestBody;
import com.app.mobile.basic.core.http.domain.RequestParams;
import com.app.mobile.basic.core.http.listener.ResponseSubscriber;
import com.app.mobile.basic.core.http.utils.RxUtils;
import com.quanerel.housekeeping.AppTestBase;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import io.reactivex.Flowable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public class HttpLayerTest extends AppTestBase {

    /**
     * The three endpoints cover a JSON body, a form body and a raw text answer, so each kind of
     * body can be checked in the log.
     */
    interface EchoApi {
        @POST("echo")
        Flowable<BaseResponse<Map<String, String>>> echo(@Body okhttp3.RequestBody body);

        @FormUrlEncoded
        @POST("form")
        Flowable<BaseResponse<Object>> form(@Field("a") String a, @Field("b") String b);

        @GET("text")
        Flowable<ResponseBody> text();
    }

    private HttpServer server;
    /**
     * These fields are volatile because the server's handler threads read them while the test
     * thread changes them between calls.
     */
    private volatile String reply = "{\"code\":\"200\",\"msg\":\"ok\",\"data\":{\"name\":\"张三\"}}";
    private volatile String replyType = "application/json;charset=UTF-8";
    private volatile long delay;
    private volatile boolean gzip;
    /**
     * Synchronized because handler threads append while the test thread reads. Each entry is the
     * request's Content-Type, a space, then the body.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    /** Answers every request with the current reply after the current delay; returns host:port/. */
    private String serve(HttpServer httpServer) throws Exception {
        // Port 0 lets the system pick a free port; a server passed in, such as the HTTPS one, is
        // used as given.
        server = httpServer == null ? HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0) : httpServer;
        // A cached pool lets a delayed answer sleep without holding up other requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // The loop ends when read returns -1 at the end of the body.
            for (int n; (n = exchange.getRequestBody().read(buf)) > 0; ) in.write(buf, 0, n);
            requests.add(exchange.getRequestHeaders().getFirst("Content-Type") + " " + in.toString("UTF-8"));
            try {
                // The request is recorded before the sleep, so it counts as received even if the
                // client times out before the answer.
                Thread.sleep(delay);
            } catch (InterruptedException ignored) {
            }
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", replyType);
            if (gzip) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (GZIPOutputStream zip = new GZIPOutputStream(zipped)) {
                    zip.write(out);
                }
                out = zipped.toByteArray();
                // The header is set only when the body is compressed, so the client can tell a
                // zipped body from a plain one.
                exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            }
            // The length is taken from the final bytes, zipped or not, so the client reads exactly
            // that many.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        return "127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        // JUnit makes a new instance for each test, so only the last server started in that test
        // is stopped here.
        if (server != null) server.stop(0);
    }

    /** What the settings screen would store; the client is built anew from it. */
    private EchoApi api(String url, int timeout, boolean https) {
        // commit writes synchronously, so the values are stored before the client is rebuilt.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString(SpKey.SP_HTTP_KEY_URL, url)
                .putInt(SpKey.SP_HTTP_KEY_TIME_OUT, timeout).putBoolean(SpKey.SP_HTTP_KEY_IS_HTTPS, https).commit();
        // The tests expect the next getApi after clear to reflect the settings just stored.
        RetrofitHttpClient.getInstance().clear();
        // The tests reach the local server through this service, so the stored URL is expected to
        // take precedence over the placeholder URL in RequestParams.
        return RetrofitHttpClient.getInstance().getApi(EchoApi.class, new RequestParams().setUrl("http://default.invalid/"));
    }

    /** Records what reaches the subscriber's callbacks. */
    static class Outcome<T> extends ResponseSubscriber<T> {
        T success;
        String failure;
        /**
         * Stays null until onFail runs, so call can treat it as the failure signal and success as
         * the other.
         */
        Boolean isException;
        String code;
        final List<String> toasts;

        Outcome() {
            this(new ArrayList<>());
        }

        private Outcome(List<String> toasts) {
            // The base subscriber gets the list's add as its toast sink, so any toast it issues is
            // recorded.
            super(toasts::add);
            this.toasts = toasts;
        }

        @Override
        public void onSuccess(T response) {
            success = response;
        }

        @Override
        public void onFail(String errMsg, boolean exception) {
            failure = errMsg;
            isException = exception;
        }

        /**
         * Records the server's code; the refusal test expects this call alongside onFail.
         */
        @Override
        public void errorHandle(String code, String message) {
            this.code = code;
        }
    }

    private <T> Outcome<T> call(Flowable<T> flowable) {
        Outcome<T> outcome = flowable.compose(RxUtils.io2main()).subscribeWith(new Outcome<>());
        // Either field being set ends the wait, and results are read only after that.
        waitUntil(() -> outcome.success != null || outcome.isException != null);
        return outcome;
    }

    private static boolean logged(String text) {
        // Matches by substring across every log item Robolectric has captured so far, whatever its
        // tag or level.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) if (item.msg.contains(text)) return true;
        return false;
    }

    @Test
    public void requestGoesToTheUrlFromSettingsAndTheAnswerIsParsed() throws Exception {
        String address = serve(null);
        EchoApi api = api("http://" + address, 30, false);
        // Without a URL argument, the cached service for the settings URL comes back as the same
        // instance.
        assertSame(api, RetrofitHttpClient.getInstance().getApi(EchoApi.class, new RequestParams()));
        Outcome<BaseResponse<Map<String, String>>> outcome = call(api.echo(RequestBody.build(Collections.singletonMap("name", "<张三>"))));
        assertEquals("张三", outcome.success.getData().get("name"));
        // The body goes out as UTF-8 JSON, with the angle brackets written literally rather than
        // as Unicode escapes.
        assertEquals("application/json;charset=UTF-8 {\"name\":\"<张三>\"}", requests.get(0));
        // The response logger names the full request URL and prints the JSON body.
        assertTrue(logged("Received response for http://" + address + "echo"));
        assertTrue(logged("\"name\":\"张三\""));

        // form fields are logged; a body that is not JSON passes the log untouched
        call(api.form("1", "2"));
        assertTrue(logged("a=1") && logged("b=2"));
        reply = "plain text";
        replyType = "text/plain";
        assertEquals("plain text", call(api.text()).success.string());
        assertTrue(logged("Received Content-Type is not 'application/json'."));

        // a gzip-compressed JSON answer reaches the parser unzipped
        reply = "{\"code\":\"200\",\"msg\":\"ok\",\"data\":{\"name\":\"李四\"}}";
        replyType = "application/json";
        // gzip stays on for the rest of this test only; a new test instance starts with it off.
        gzip = true;
        assertEquals("李四", call(api.echo(RequestBody.build("x"))).success.getData().get("name"));
    }

    @Test
    public void eachAddressGetsItsOwnService() throws Exception {
        EchoApi api = api("http://" + serve(null), 30, false);
        // The first server is stopped here because the next serve overwrites the server field, and
        // @After stops only the newer server.
        server.stop(0);
        String other = "http://" + serve(null);
        // Passing a base URL gives a service for that address, and the successful call shows it
        // reached the second server.
        EchoApi otherApi = RetrofitHttpClient.getInstance().getApi(EchoApi.class, new RequestParams(), other);
        assertEquals("ok", call(otherApi.echo(RequestBody.build("x"))).success.getMsg());
        // The settings-based service is still cached and is not replaced by the extra address.
        assertSame(api, RetrofitHttpClient.getInstance().getApi(EchoApi.class, new RequestParams()));
    }

    @Test
    public void serverRefusalAndTransportFailureReachOnFail() throws Exception {
        EchoApi api = api("http://" + serve(null), 1, false);
        // A code of 500 with a msg is expected to be a refusal: the msg is toasted, errorHandle
        // gets the code, and onFail gets isException false.
        reply = "{\"code\":\"500\",\"msg\":\"余额不足\"}";
        Outcome<BaseResponse<Map<String, String>>> refused = call(api.echo(RequestBody.build("x")));
        assertEquals(Collections.singletonList("余额不足"), refused.toasts);
        assertEquals("500", refused.code);
        assertEquals(false, refused.isException);
        assertNull(refused.success);
        reply = "{\"code\":\"401\"}";
        // A 401 answer without a msg is expected to reach onFail with isException true instead.
        assertEquals(true, call(api.echo(RequestBody.build("x"))).isException);

        // the one-second timeout comes from the settings (the default is 30)
        delay = 3000;
        long start = System.currentTimeMillis();
        Outcome<BaseResponse<Map<String, String>>> late = call(api.echo(RequestBody.build("x")));
        // Finishing in under 2900 ms shows the client gave up well before the server's 3000 ms
        // sleep ended.
        assertTrue(System.currentTimeMillis() - start < 2900);
        assertTrue(late.failure, late.failure.toLowerCase().contains("timeout") || late.failure.contains("timed out"));
        // A transport failure is toasted exactly once, with the same text that onFail received.
        assertEquals(Collections.singletonList(late.failure), late.toasts);
    }

    @Test
    public void httpsSettingRefusesAnUntrustedServer() throws Exception {
        File store = new File(app().getCacheDir(), "server.p12");
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "s", "-keyalg", "RSA", "-dname", "CN=other.invalid", "-validity", "2",
                "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "secret1").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, "secret1".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "secret1".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Only key managers are supplied; the null trust managers and random source fall back to
        // JSSE defaults.
        tls.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        String address = serve(https);

        for (boolean setting : new boolean[]{true, false}) {
            // With the HTTPS flag on or off, the handshake is expected to fail, so no success
            // arrives.
            assertNull(call(api("https://" + address, 10, setting).echo(RequestBody.build("x"))).success);
        }
        // The handler records a request only after a completed handshake, so zero entries shows
        // that none got through.
        assertEquals(0, requests.size());
    }
}
