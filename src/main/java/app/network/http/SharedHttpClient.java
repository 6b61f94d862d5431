/*
 * Provides one process-wide OkHttp client, created lazily by the nested holder class on the first
 * getClient call. Every caller shares its 20-thread dispatcher, its interceptor-set headers and a
 * pool keeping up to 100 idle connections for 30 seconds.
 */
package app.network.http;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class SharedHttpClient extends OkHttpClient {

    public static OkHttpClient getClient() {
        return Holder.client;
    }

    public static class Holder {

        public static final Dispatcher dispatcher = new Dispatcher(Executors.newFixedThreadPool(20));
        public static final OkHttpClient client = new OkHttpClient.Builder()
                .dispatcher(dispatcher)
                .retryOnConnectionFailure(true)
                .addInterceptor(new UserAgentInterceptor(
                        "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/47.0.2526.111 Safari/537.36",
                        "https://google.com"))
                .connectionPool(new ConnectionPool(100, 30L, TimeUnit.SECONDS))
                .build();

    }

}
