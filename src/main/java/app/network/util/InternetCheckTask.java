package app.network.util;

import android.os.AsyncTask;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

public class InternetCheckTask extends AsyncTask<InternetCallback, Void, Boolean> {

    private static final String TAG = "InternetAvailCheck";

    // Both hosts come from the system property "flscratchguide.check.host" when it is set.
    private static final String HOST_FOR_STATUS = "https://amazon.com";
    private static final String HOST_FOR_REACHABLE = "https://amazon.com";

    /**
     * Checks whether the internet can be reached and reports the result to the first callback.
     *
     * @param params the {@code InternetCallback} to notify; only the first one is used
     * @return whether the process was successful - true if there was internet detected; false if not
     */
    @Override
    public Boolean doInBackground(InternetCallback[] params) {
        Log.d(TAG, "InternetAvailabilityCheck AsyncTask started on alternate thread. Checking connection to: " + HOST_FOR_STATUS);

        // Only the first callback is read; an empty array throws here, before any check runs.
        InternetCallback callback = params[0];
        boolean available = false;

        // Stays 0 when the request fails, which falls outside the accepted range below and forces
        // the second check.
        int responseCode = 0;
        HttpURLConnection urlConnection = null;

        try {

            //
            // Change https:// to http://
            //
            String url = System.getProperty("flscratchguide.check.host", HOST_FOR_STATUS)
                    .replaceFirst("^https", "http");

            //
            // Open Connection to homepage
            //
            URL homePageUrl = new URL(url);
            urlConnection = (HttpURLConnection) homePageUrl.openConnection();
            // Connect and read each wait at most 2.5 seconds, so this first check takes about 5
            // seconds at worst.
            urlConnection.setConnectTimeout(2500);
            urlConnection.setReadTimeout(2500);
            // HEAD fetches only the status line and headers, not the page body.
            urlConnection.setRequestMethod("HEAD");

            responseCode = urlConnection.getResponseCode();
            Log.d(TAG, "responseCode from HOST_FOR_STATUS:" + responseCode);

            urlConnection.disconnect();

        } catch (Exception e) {
            Log.e(TAG, "IOException raised when checking for internet access - " + e.getMessage());
            e.printStackTrace();
            // A failed request releases its connection too.
            if (urlConnection != null) urlConnection.disconnect();
        }

        // Any status from 200 to 600 means a server answered, so redirects and error codes still
        // count as online.
        if (200 <= responseCode && responseCode <= 600) {
            available = true;
        } else {
            //
            // Try a second check on the Host For Reachability
            //
            try {

                //
                // Change https to http
                //
                String url = System.getProperty("flscratchguide.check.host", HOST_FOR_REACHABLE)
                        .replaceFirst("^https", "http");

                // Only the host part of the URL is tested here, with a 2.5 second limit.
                if (InetAddress.getByName(new URL(url).getHost()).isReachable(2500)) {
                    Log.d(TAG, "Internet is actively reachable. Able to proceed.");
                    available = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "There was a problem checking for a network connection: " + e.getMessage());
            }
        }

        ((InternetStatus) callback).setAvailable(available);

        return available;
    }

    @Override
    public void onPostExecute(Boolean result) {
        Log.d(TAG, "onPostExecute() called. Result: " + result);
        super.onPostExecute(result);
    }
}
