package com.miriza.droid.dutyfree;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.bean.User;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.Md5Util;
import com.miriza.droid.dutyfree.util.PrefsUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Helpers for tests that talk to the server replacement through the app's own request path.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Runs the main looper until the condition holds (replies arrive there), failing after 10 s.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    private static final AtomicInteger phones = new AtomicInteger((int) (System.currentTimeMillis() % 1000000) * 100);

    /**
     * A mobile number that no earlier test of this run has used.
     */
    public static String newPhone() {
        return String.format("139%08d", phones.incrementAndGet() % 100000000);
    }

    /**
     * Sends a request through the app's own request path and returns the "JSON" object of the
     * reply (its code and message inside).
     */
    public static JSONObject send(String url, boolean post, String... keysAndValues) throws Exception {
        HashMap<String, String> params = new HashMap<String, String>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        final JSONObject[] reply = new JSONObject[1];
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onRespSucc(JSONObject response, String code, String message) {
                reply[0] = response;
            }

            @Override
            public void onRespError(String code, String message) {
                reply[0] = new JSONObject();
            }
        };
        if (post) {
            RequestSender.volleyPost(RuntimeEnvironment.getApplication(), url, params, false, callback);
        } else {
            RequestSender.volleyGet(RuntimeEnvironment.getApplication(), url, params, false, callback);
        }
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    /**
     * Registers a new member with this password on the server and stores it as the logged-in
     * user, as RegisterCallback does.
     */
    public static User registerMember(String phone, String password) throws Exception {
        String code = send(ApiEndpoints.securityCodeUrl, false, "phone", phone, "codeType", "register")
                .getString("securityCode");
        JSONObject reply = send(ApiEndpoints.registerUrl, true, "phone", phone,
                "password", Md5Util.md5Hex(password), "code", code);
        User user = GoodsParser.parseUser(reply.getJSONObject("memberInfo"));
        user.setLoginType("phone");
        UserPrefsUtil.saveUser(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    /**
     * Pulls the view down from its top and lets go, as a finger does.
     */
    public static void pullDown(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        touch(view, MotionEvent.ACTION_DOWN, 0);
        touch(view, MotionEvent.ACTION_MOVE, 40); // past the touch slop: the pull starts
        touch(view, MotionEvent.ACTION_MOVE, 42);
        touch(view, MotionEvent.ACTION_MOVE, 300); // past the header's height: release to refresh
        touch(view, MotionEvent.ACTION_UP, 300);
    }

    public static void touch(View view, int action, float y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * PrefsUtil keeps its SharedPreferences in a static field; each test gets a fresh one.
     */
    public static void resetPrefs() {
        ReflectionHelpers.setStaticField(PrefsUtil.class, "prefs", null);
    }
}
