/*
 * OkHttp interceptor that rewrites every outgoing request. It replaces the User-Agent and Referer
 * headers with the fixed values given at construction and sends the request to its URL with some
 * escapes undone.
 */
package app.network.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor class for setting user agent in the OkHttp requests.
 */
public class UserAgentInterceptor implements Interceptor {

    public final String userAgent;
    public final String referer;

    public UserAgentInterceptor(String userAgent, String referer) {
        this.userAgent = userAgent;
        this.referer = referer;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Undoes a few percent-escapes in the request URL before it is sent.
        String unescapedUrl = chain.request().url().toString()
                .replaceAll("%26", "&")
                .replaceAll("%2B", "+")
                .replaceAll("%2b", "+")
                .replaceAll("%2F", "/")
                .replaceAll("%2f", "/");
        // For example, a query value written as a%2Fb is sent as a/b. header() replaces any value
        // already set rather than adding a second one.
        Request originalRequest = chain.request();

        Request requestWithUserAgent = originalRequest.newBuilder()
                .header("User-Agent", userAgent)
                .header("Referer", referer)
                .url(unescapedUrl)
                .build();

        return chain.proceed(requestWithUserAgent);
    }
}
