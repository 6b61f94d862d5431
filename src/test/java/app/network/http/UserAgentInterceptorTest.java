/*
 * UserAgentInterceptor runs first. A second interceptor records the request and returns a canned
 * 200 without any network access, so the test sees the request exactly as the first interceptor
 * left it.
 */
package app.network.http;

import static org.junit.Assert.assertEquals;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;

public class UserAgentInterceptorTest {

    @Test
    public void requestsGoOutUnescapedWithTheAgentAndReferer() throws Exception {
        Request[] sent = new Request[1];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new UserAgentInterceptor("Agent/1.0", "https://example.com"))
                .addInterceptor(chain -> {
                    sent[0] = chain.request();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                })
                .build();
        // The encoded %26, %2B and %2f are expected to go out as the literal &, + and /.
        client.newCall(new Request.Builder().url("http://127.0.0.1/games?a=1%26b=2%2Bc%2fd").build()).execute();
        assertEquals("http://127.0.0.1/games?a=1&b=2+c/d", sent[0].url().toString());
        assertEquals("Agent/1.0", sent[0].header("User-Agent"));
        assertEquals("https://example.com", sent[0].header("Referer"));
    }
}
