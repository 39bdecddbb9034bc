/*
 * init must run before getInstance, which returns null until then, and each call to init replaces
 * the shared client. request runs the HTTP call on a cached thread pool, reads the whole body and
 * parses it as a JSON object. It then posts onSuccess or onError to the main looper, so callbacks
 * may touch views.
 */
package com.ixravel.solosdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smoothiefactory.android.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Calls the ordering API on a background thread and hands the result to the main thread. The base
 * URL is the api_base_url setting.
 */
public class ApiClient {

    public interface Callback {
        void onSuccess(JSONObject response);

        void onError(String message);
    }

    private static ApiClient instance;
    public String baseUrl;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static void init(Context context) {
        instance = new ApiClient();
        instance.baseUrl = context.getString(R.string.api_base_url);
    }

    public static ApiClient getInstance() {
        return instance;
    }

    public void request(String method, String path, Callback callback) {
        executor.execute(() -> {
            try {
                // The path is appended to the base URL with no separator added.
                HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
                connection.setRequestMethod(method);
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                connection.setRequestProperty("Accept", "application/json");
                int code = connection.getResponseCode();
                // Below 400 the normal stream is read; from 400 up the error stream is read
                // instead, which can be null, and its body is dropped because of the error thrown
                // below.
                InputStream stream = code < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (stream != null) {
                    byte[] buffer = new byte[8192];
                    for (int read; (read = stream.read(buffer)) != -1; )
                        body.write(buffer, 0, read);
                    stream.close();
                }
                connection.disconnect();
                // The thrown IOException is caught just below, so a 404 on sliders reaches onError
                // as "HTTP 404 for sliders".
                if (code >= HttpURLConnection.HTTP_BAD_REQUEST)
                    throw new IOException("HTTP " + code + " for " + path);
                String text = body.toString(StandardCharsets.UTF_8.name());
                // An empty body gives an empty object; a body that is not a JSON object, such as
                // an array, throws and goes to onError.
                JSONObject response = text.isEmpty() ? new JSONObject() : new JSONObject(text);
                mainHandler.post(() -> callback.onSuccess(response));
            } catch (Exception e) {
                e.printStackTrace();
                // Some exceptions carry no message, so the exception's toString is used instead.
                String message = e.getMessage() != null ? e.getMessage() : e.toString();
                mainHandler.post(() -> callback.onError(message));
            }
        });
    }
}
