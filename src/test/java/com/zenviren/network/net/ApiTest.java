/*
 * Under Robolectric, logs in against the ApiServer that StandIn provides. A registered phone
 * succeeds and its token is saved to Share, a wrong password reaches onFail with the server's
 * reason, and a raw OkHttp post with a bad sign is refused. Callback results pass through
 * AtomicReferences, and StandIn.waitFor is given the condition that must hold before they are
 * read.
 */
package com.zenviren.network.net;

import android.content.Context;

import com.norsafen.yihuwanying.StandIn;
import com.zenviren.network.response.data.UserInfoData;
import com.zenviren.network.share.Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    static {
        // Runs once when the class loads, so StandIn.server() has been called before any test
        // runs.
        StandIn.server();
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginGivesTokenOrTheServersReason() {
        StandIn.register("13900000001", "secret1");
        // The callback writes this holder and the waitFor condition reads it; a holder is needed
        // because a captured local must be effectively final.
        AtomicReference<UserInfoData> user = new AtomicReference<>();
        Api.get().login(context, "13900000001", "secret1", new HttpOnNextListener2<UserInfoData>() {
            @Override
            public void onNext(UserInfoData data) {
                Share.get().saveAccessToken(data.getAccess_token());
                user.set(data);
            }
        });
        StandIn.waitFor(() -> user.get() != null);
        // This check depends on onNext above having saved the token to Share.
        assertFalse(Share.get().getAccessToken().isEmpty());
        assertEquals("13900000001", user.get().getPhone());

        AtomicReference<BaseResponse> refused = new AtomicReference<>();
        Api.get().login(context, "13900000001", "wrong", new HttpOnNextListener2<UserInfoData>() {
            @Override
            public void onNext(UserInfoData data) {
                throw new AssertionError("a wrong password was taken");
            }

            @Override
            public void onFail(BaseResponse response) {
                refused.set(response);
            }
        });
        StandIn.waitFor(() -> refused.get() != null);
        assertEquals("账号或密码错误", refused.get().getRes_info());
    }

    @Test
    public void requestWithWrongSignIsRefused() throws Exception {
        ApiServer server = StandIn.server();
        // The path is appended straight to server.url(), so this relies on that URL ending in a
        // slash; the sign given is one the test expects the server to reject.
        String body = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "captcha/check?phone=13900000002&sign=0123")
                .post(okhttp3.RequestBody.create(null, new byte[0])).build()).execute().body().string();
        // The body is passed as the failure message, so a mismatch shows what the server answered.
        assertTrue(body, body.contains("\"ret\":1") && body.contains("签名错误"));
    }
}
