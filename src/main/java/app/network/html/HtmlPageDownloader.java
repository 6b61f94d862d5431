package app.network.html;

import android.util.Log;

import app.network.http.SharedHttpClient;
import app.network.convert.SafeText;
import app.network.convert.SafeTextConverter;

import com.prirorio.network.retrofit.html_page.HtmlPageService;

import i.a_2;
import i.b_2;
import i.d_2;
import i.k;
import i.m;
import i.n;
import i.p;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class HtmlPageDownloader {

    public n retrofit;

    public HtmlPageService service;

    // Base URL used when the Retrofit instance is built.
    public String baseUrl = "https://google.com";

    public HtmlPageDownloader() {
        initRetrofit();
    }

    public final void initRetrofit() {
        // The Retrofit instance is built only once, so later calls to this method reuse it.
        if (retrofit == null) {

            k platform = k.a;
            List<d_2.a_2> converterFactories = new ArrayList<>();
            List adapterFactories = new ArrayList<>();

            p.a(this.baseUrl, "baseUrl == null");
            // Parsing gives null for a malformed URL, which is rejected just below.
            HttpUrl baseUrl = HttpUrl.d(this.baseUrl);
            if (baseUrl == null) {
                throw new IllegalArgumentException("Illegal URL: " + this.baseUrl);
            }

            p.a(baseUrl, "baseUrl == null");
            List<String> pathSegments = baseUrl.j();
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }

            p.a(SafeTextConverter.FACTORY, "factory == null");
            converterFactories.add(SafeTextConverter.FACTORY);

            // All downloaders share this one client, including its User-Agent interceptor and
            // 20-thread dispatcher.
            OkHttpClient okClient = SharedHttpClient.getClient();
            p.a(okClient, "client == null");
            p.a(okClient, "factory == null");

            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            OkHttpClient client = okClient;
            if (client == null) {
                client = new OkHttpClient();
            }

            // Make a defensive copy of the adapters and add the default Call adapter.
            Executor callbackExecutor = platform.a();
            List adapterFactoriesMade = new ArrayList<>(adapterFactories);
            adapterFactoriesMade.add(platform.a(callbackExecutor));

            // Make a defensive copy of the converters.
            List<d_2.a_2> converterFactoriesMade = new ArrayList<>(1 + converterFactories.size());

            // Add the built-in converter factory first. This prevents overriding its behavior but also
            // ensures correct behavior when using converters that consume all types.
            converterFactoriesMade.add(new a_2());
            converterFactoriesMade.addAll(converterFactories);

            retrofit = new n(client, baseUrl, Collections.unmodifiableList(converterFactoriesMade),
                    Collections.unmodifiableList(adapterFactoriesMade), callbackExecutor, false);

        }

        // Created on first use; later calls keep using the same service instance.
        if (service == null) {
            service = retrofit.a(HtmlPageService.class);
        }

    }

    /**
     * @param url the URL to obtain the raw HTML text from.
     * @return the HTML of the page as a String variable, in its entirety.
     */
    public String fetchPrimaryHtml2(String url) {
        Log.d("RetrofitDownloader", "fetchPrimaryHtml() called for URL: " + url);
        // Calling initRetrofit again is cheap because it rebuilds nothing that already exists.
        initRetrofit();

        String html = "";

        b_2<SafeText> call = service.getHtmlPageFromUrl(url);
        Log.d("RetrofitDownloader", "About to execute an individual page call: " + call.n().toString());
        try {

            Log.d("RetrofitDownloader", "Ticket URL just before executing the page call:" + call.n().g());
            Log.d("RetrofitDownloader", "PageCall about to execute: " + call.n().toString());
            m<SafeText> execute = call.execute();
            if (execute != null) {
                int responseCode = execute.a.c();
                SafeText responseBody = execute.b;
                Log.d("RetrofitDownloader", "Individual Fetch Response: " + responseCode + " "
                        + "Content null?: " + (responseBody == null || responseBody.getText() == null));
                // Only a 200 response gives HTML; any other status, or an IOException, returns "".
                if (responseCode == 200 && responseBody != null) {
                    html = responseBody.getText();
                }
            }

        } catch (IOException e) {
            Log.e("RetrofitDownloader", e.getMessage());
        }

        return html;
    }

}
