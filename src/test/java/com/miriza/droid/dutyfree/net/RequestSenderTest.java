/*
 * Calls RequestSender's volley and xutils entry points against the app's endpoints and against a
 * local HttpServer, recording what reaches ResponseCallback in a Recorder, then polls until a code
 * or an error flag appears. Successful replies hand on the code, the message and the reply object.
 * A reply that decrypts but has no JSON object, a page that is not encrypted JSON, and an
 * unreachable port each end in onRespError. volleyJsonPost is judged by its effect on the guest
 * cart (memberId "0") rather than by the contents of its callback.
 */
package com.miriza.droid.dutyfree.net;

import static com.miriza.droid.dutyfree.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.crypto.AesCipher;
import com.miriza.droid.dutyfree.crypto.CryptoUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestSenderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Records what the request path hands to its ResponseCallback. */
    static class Recorder implements ResponseCallback {
        String code;
        String message;
        JSONObject response;
        boolean error;

        @Override
        public void onRespSucc(JSONObject response, String code, String message) {
            this.response = response;
            this.code = code;
            this.message = message;
        }

        @Override
        public void onRespError(String code, String message) {
            this.error = true;
            this.code = code;
            this.message = message;
        }
    }

    /**
     * Pairs consecutive arguments as key and value, for example ("a", "1", "b", "2") gives {a=1,
     * b=2}. A repeated key keeps its last value, and no arguments give an empty map.
     */
    private static HashMap<String, String> params(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Scans goodsList for the line whose id matches and parses its quantity. It returns 0 when no
     * line matches, so goods not yet in the cart count as 0.
     */
    private static int quantityOf(JSONObject cart, String goodsId) {
        for (int i = 0; i < cart.optJSONArray("goodsList").length(); i++) {
            JSONObject line = cart.optJSONArray("goodsList").optJSONObject(i);
            if (goodsId.equals(line.optString("id"))) {
                return Integer.parseInt(line.optString("quantity"));
            }
        }
        return 0;
    }

    /**
     * Reads the cart for memberId "0". The result is null if the request ended in onRespError,
     * since only onRespSucc sets response.
     */
    private JSONObject guestCart() throws Exception {
        final Recorder cart = new Recorder();
        RequestSender.volleyGet(context, ApiEndpoints.cartDetailUrl, params("memberId", "0"), false, cart);
        waitFor(() -> cart.code != null);
        return cart.response;
    }

    @Test
    public void volleyGetAndPostReachTheServerAndHandOnCodeMessageAndReply() throws Exception {
        final Recorder get = new Recorder();
        RequestSender.volleyGet(context, ApiEndpoints.sortListUrl, params(), false, get);
        waitFor(() -> get.code != null);
        assertEquals("0", get.code);
        assertEquals(3, get.response.optJSONArray("sortList").length());

        final Recorder post = new Recorder();
        RequestSender.volleyPost(context, ApiEndpoints.phoneLoginUrl,
                params("phone", "13900000000", "password", "0"), false, post);
        waitFor(() -> post.code != null);
        assertEquals("1", post.code);
        assertEquals(post.message, post.response.optString("message"));
    }

    @Test
    public void aReplyWithoutJsonObjectAndAnUnreachableServerEndInOnRespError() throws Exception {
        // Port 0 lets the system choose a free port, which is read back with
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The body is the hex of an encrypted {"code":"0"}, a reply in the usual encrypted form
        // but with no JSON object inside. It must end in onRespError with the request_error
        // string.
        final byte[] body = CryptoUtils.bytesToHex(new AesCipher("AES_KEY_PLACEHOLDER")
                .encrypt("{\"code\":\"0\"}".getBytes("UTF-8"))).getBytes("US-ASCII");
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            final Recorder noJson = new Recorder();
            RequestSender.volleyGet(context, "http://127.0.0.1:" + server.getAddress().getPort() + "/x.json",
                    params(), false, noJson);
            waitFor(() -> noJson.code != null);
            assertEquals(true, noJson.error);
            assertEquals(context.getString(R.string.request_error), noJson.message);
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0);
        }

        final Recorder unreachable = new Recorder();
        // The POST to port 1 on loopback is expected to fail to connect, and the error path must
        // report code "1".
        RequestSender.volleyPost(context, "http://127.0.0.1:1/x.json", params(), false, unreachable);
        waitFor(() -> unreachable.code != null);
        assertEquals(true, unreachable.error);
        assertEquals("1", unreachable.code);
    }

    @Test
    public void volleyJsonPostSendsItsSignedBodyAndHandsTheOutcomeOn() throws Exception {
        // Reading the quantity first lets the check hold whatever the guest cart already contains.
        int before = quantityOf(guestCart(), "2");
        Recorder json = new Recorder();

        RequestSender.volleyJsonPost(context, ApiEndpoints.addCartUrl,
                params("goodsId", "2", "memberId", "0"), false, json);

        // Polls until the quantity of goods 2 has risen by exactly one, then waits for the
        // callback too.
        waitFor(() -> quantityOf(guestCart(), "2") == before + 1);
        waitFor(() -> json.code != null);
    }

    @Test
    public void aReplyThatIsNotJsonEndsInOnRespErrorOnEveryPath() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A plain HTML body that is neither hex nor JSON.
        final byte[] page = "<html>502 Bad Gateway</html>".getBytes("US-ASCII");
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/x.json";
            final Recorder volleyGet = new Recorder(), volleyPost = new Recorder();
            final Recorder xutilsGet = new Recorder(), xutilsPost = new Recorder();
            RequestSender.volleyGet(context, url, params(), false, volleyGet);
            RequestSender.volleyPost(context, url, params(), false, volleyPost);
            RequestSender.xutilsGet(context, url, params(), false, xutilsGet);
            RequestSender.xutilsPost(context, url, params(), false, xutilsPost);
            // All four requests run at the same time against one server, and the test passes once
            // each of the four has reached onRespError.
            waitFor(() -> volleyGet.error && volleyPost.error && xutilsGet.error && xutilsPost.error);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void xutilsGetAndPostReachTheServerThroughTheReplacement() throws Exception {
        final Recorder get = new Recorder();
        RequestSender.xutilsGet(context, ApiEndpoints.airlineListUrl, params(), false, get);
        waitFor(() -> get.code != null);
        assertEquals("0", get.code);
        // The airline list must hold 2 entries.
        assertEquals(2, get.response.optJSONArray("airlineList").length());

        final Recorder post = new Recorder();
        RequestSender.xutilsPost(context, ApiEndpoints.securityCodeUrl,
                params("phone", "13912345678", "codeType", "register"), false, post);
        waitFor(() -> post.code != null);
        assertEquals("0", post.code);
        // The security code returned must be 6 characters long.
        assertEquals(6, post.response.optString("securityCode").length());
    }
}
