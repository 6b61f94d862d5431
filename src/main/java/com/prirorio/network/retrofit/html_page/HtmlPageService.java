package com.prirorio.network.retrofit.html_page;

import app.network.convert.SafeText;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Downloads a whole page as text from an absolute url.
 */
public interface HtmlPageService {

    @GET
    Call<SafeText> getHtmlPageFromUrl(@Url String url);

}
