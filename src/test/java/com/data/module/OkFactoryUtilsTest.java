/*
 * Sends posts through OkFactoryUtils.doPost to a local ShopServer and checks the first callback,
 * written as code:msg for a failure and ok:msg for a success. Error cases are a refused
 * connection, a truncated body, a handler that throws, an unknown path and an envelope that
 * refuses; the base URL system property redirects requests and is cleared after each test.
 */
package com.data.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.data.module.util.FNCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

/** The answer envelope's error paths: each reaches onFailed, on the main thread, with its text and code. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OkFactoryUtilsTest {

    private ShopServer server;
    private final List<String> answers = new ArrayList<>();

    private final FNCallBack callBack = new FNCallBack() {
        @Override
        public void onSuccess(String result, String msg) {
            answers.add("ok:" + msg);
        }

        @Override
        public void onFailed(String msg, int code) {
            // onFailed must arrive on the main looper, whatever thread made the call.
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            answers.add(code + ":" + msg);
        }
    };

    @Before
    public void setUp() {
        server = ShopServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(FNUrlConfig.BASE_URL_PROPERTY);
    }

    private String post(String path) {
        OkFactoryUtils.doPost(path, OkFactoryUtils.newParams(), callBack);
        // await idles the main looper until the callback has added an answer; only the first one
        // is returned, so tests making two posts clear answers in between.
        ResponseManagerTest.await(() -> !answers.isEmpty());
        return answers.get(0);
    }

    @Test
    public void noNetworkReachesOnFailed() throws IOException {
        int port;
        // The socket takes a free loopback port and closes at the end of the block, leaving that
        // port with no listener, so the post is refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        System.setProperty(FNUrlConfig.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        // a refused connection is none of the failures RxExceptionUtil names: its unknown-error text
        assertEquals(OkFactoryUtils.CODE_NETWORK_ERROR + ":未知错误", post("/api/my/share"));
    }

    @Test
    public void anAnswerThatIsNoEnvelopeIsAParseError() {
        // A 200 answer whose JSON stops after msg cannot be read as an envelope.
        server.route("/api/test/half", request -> ShopServer.Reply.raw(200, "application/json",
                "{\"code\":1,\"msg\":".getBytes(StandardCharsets.UTF_8)));
        assertEquals(OkFactoryUtils.CODE_PARSE_ERROR + ":数据解析错误", post("/api/test/half"));
    }

    @Test
    public void serverAndRequestErrorsGiveTheirStatus() {
        server.route("/api/test/broken", request -> {
            // A throwing route makes the server answer 500.
            throw new IllegalStateException("boom");
        });
        assertEquals("500:服务器错误，请稍后重试", post("/api/test/broken"));
        answers.clear();
        assertEquals("404:请求错误", post("/api/no/such/path"));
    }

    @Test
    public void aRefusingEnvelopeGivesItsCodeAndMessage() {
        // Without a login this path refuses with 401 and the envelope's message, while error_log
        // succeeds without one.
        assertEquals("401:请先登录", post("/api/my/share"));
        answers.clear();
        assertEquals("ok:提交成功", post("/api/pub/error_log"));
    }
}
