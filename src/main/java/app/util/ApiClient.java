/*
 * Builds the Retrofit service on the base URL that startup found, or on the saved primary one, and
 * runs the startup check that picks that URL.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dkclub05.app.GameApp;

import java.net.HttpURLConnection;
import java.net.URL;

import api.UrlCheckCallback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    private static String baseUrl;
    private static ApiService service;

    private ApiClient() {
    }

    public static synchronized ApiService getService() {
        if (service == null) {
            Handler main = new Handler(Looper.getMainLooper());
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl != null ? baseUrl : MiscUtilsKt.getPrimaryBaseUrl(GameApp.instance))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(main::post)
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }

    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        service = null;
    }

    // The next getService builds again from the saved settings.
    public static synchronized void reset() {
        baseUrl = null;
        service = null;
    }

    /**
     * Tries the primary base URL, then the secondary one, and hands the first that answers any
     * HTTP reply to callback; null when neither does. Blocks, so callers run it off the main thread.
     */
    public static void checkBaseUrl(Context context, UrlCheckCallback callback) {
        for (String url : new String[] {MiscUtilsKt.getPrimaryBaseUrl(context), MiscUtilsKt.getSecondaryBaseUrl(context)}) {
            if (answers(url)) {
                callback.onBaseUrlResolved(url);
                return;
            }
        }
        callback.onBaseUrlResolved(null);
    }

    private static boolean answers(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try {
                return connection.getResponseCode() > 0;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return false;
        }
    }
}
