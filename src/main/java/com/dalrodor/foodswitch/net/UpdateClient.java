package com.dalrodor.foodswitch.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dalrodor.foodswitch.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Requests to the product update server (ApiConstants.getProductUpdateURL + a relative URL such
 * as /products/pull). Parameters: date = the last update (epoch seconds), capacity = page size,
 * page = page number from 0, app_id.
 */
public class UpdateClient {

    private static final String TAG = "UpdateClient";
    private static final String TAG_PAGE = "page";

    /** Asks how many updates exist since lastDate; the answer's data.totalCount. */
    public static void getCountProductUpdate(Context context, String relUrl, String lastDate, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.TAG_DATE, lastDate);
        params.put(ApiConstants.TAG_APP_ID, ApiConstants.getAPPID(context));
        new AsyncHttpClient().get(context, ApiConstants.getProductUpdateURL(context) + relUrl, params, handler);
    }

    /**
     * Fetches one page on the calling (worker) thread. Returns the body, or null when the request
     * fails or the server answers other than 200.
     */
    public static String getNewProductsSyncron(Context context, String relUrl, String lastUpdateDate, int limit, int page) {
        HttpURLConnection connection = null;
        try {
            String url = ApiConstants.getProductUpdateURL(context) + relUrl
                    + "?" + ApiConstants.TAG_DATE + "=" + URLEncoder.encode(String.valueOf(lastUpdateDate), "UTF-8")
                    + "&" + ApiConstants.TAG_CAPACITY + "=" + limit
                    + "&" + TAG_PAGE + "=" + page
                    + "&" + ApiConstants.TAG_APP_ID + "=" + URLEncoder.encode(ApiConstants.getAPPID(context), "UTF-8");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "getNewProductsSyncron " + relUrl + " status " + connection.getResponseCode());
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "getNewProductsSyncron " + relUrl, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
