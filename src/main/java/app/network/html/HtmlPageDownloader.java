/*
 * Downloads a page's raw text through Retrofit. The constructor builds a Retrofit instance wired
 * to the shared OkHttp client and the SafeText converter. fetchPrimaryHtml then runs a blocking
 * call through the generated HtmlPageService and unwraps the text. Every failure path yields an
 * empty string rather than null or an exception, so callers can test the result with a blank
 * check.
 */
package app.network.html;

import android.util.Log;

import app.network.http.SharedHttpClient;
import app.network.convert.SafeText;
import app.network.convert.SafeTextConverter;

import com.prirorio.network.retrofit.html_page.HtmlPageService;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HtmlPageDownloader {

    public Retrofit retrofit;

    public HtmlPageService service;

    // Base URL used when the Retrofit instance is built.
    public String baseUrl = "https://google.com";

    public HtmlPageDownloader() {
        initRetrofit();
    }

    /**
     * Each piece is built only while its field is null, so calling this before every fetch costs
     * nothing and rebuilds only what was cleared. baseUrl is read only here, so changing it later
     * has no effect unless retrofit is reset to null.
     */
    public final void initRetrofit() {
        if (retrofit == null) {

            retrofit = new Retrofit.Builder()
                    .baseUrl(this.baseUrl)
                    .addConverterFactory(SafeTextConverter.FACTORY)
                    .client(SharedHttpClient.getClient())
                    .build();
        }

        if (service == null) {
            service = retrofit.create(HtmlPageService.class);
        }

    }

    /**
     * @param url the URL to obtain the raw HTML text from.
     * @return the HTML of the page as a String variable, in its entirety.
     */
    public String fetchPrimaryHtml(String url) {
        Log.d("RetrofitDownloader", "fetchPrimaryHtml() called for URL: " + url);
        initRetrofit();

        String html = "";

        // execute() below blocks the current thread until the response or an IOException arrives.
        Call<SafeText> call = service.getHtmlPageFromUrl(url);
        Log.d("RetrofitDownloader", "About to execute an individual page call: " + call.request().toString());
        try {

            Log.d("RetrofitDownloader", "Ticket URL just before executing the page call:" + call.request().url());
            Log.d("RetrofitDownloader", "PageCall about to execute: " + call.request().toString());
            Response<SafeText> response = call.execute();
            if (response != null) {
                int responseCode = response.code();
                SafeText responseBody = response.body();
                Log.d("RetrofitDownloader", "Individual Fetch Response: " + responseCode + " "
                        + "Content null?: " + (responseBody == null || responseBody.getText() == null));
                // A non-200 code, or a body the converter returned as null, leaves html as the
                // empty string.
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
