/*
 * Wraps one shared AsyncHttpClient in static helpers for JSON posts and puts and plain gets, each
 * printing and swallowing any exception the call throws. The client is created lazily by init;
 * only postNewProduct calls it itself, so the other helpers need init to have run first. Signed
 * requests set a checksum header on the shared client before sending.
 */
package com.dalrodor.foodswitch.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.dalrodor.foodswitch.models.Image;
import com.dalrodor.foodswitch.util.Utils;

import java.util.List;

import org.apache.http.entity.StringEntity;

public class ApiClient {

    private static final String TAG = "ApiClient";
    /**
     * Shared by every request and null until init runs; a header added to it stays on for later
     * requests made through it.
     */
    private static AsyncHttpClient client;

    public static void postJSON(Context context, String checksum, String url, StringEntity entity,AsyncHttpResponseHandler responseHandler) {
        try {
            updateHeaders(checksum);
            client.post(context, url, entity, "application/json", responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void get(Context context, String url, ResponseHandlerInterface responseHandler) {
        try {
            client.get(context, url, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void get(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        try {
            client.get(context, url, params, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void get(Context context, String checksum, String url, AsyncHttpResponseHandler responseHandler) {
        try {
            updateHeaders(checksum);
            client.get(context, url, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void put(Context context, StringEntity entity, String url, AsyncHttpResponseHandler responseHandler){
        try {
            client.put(context, url, entity, "application/json", responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void init() {
        if (client == null) {
            // Ports 80 and 443 serve HTTP and HTTPS; the null check makes repeated init calls keep
            // the first client.
            client = new AsyncHttpClient(false, 80, 443);
        }
    }

    private static void updateHeaders(String checksum) {
        // Does nothing before init, and replaces the checksum on every signed call.
        if (client != null) client.addHeader("X_TGI_FOOD_SWITCH_CHECKSUM", checksum);
    }

    protected static String getAbsolutURL(String relativeURI, Context context) {
        // Joins by plain concatenation, so the relative URI supplies its own leading slash, as
        // "/api/newProducts" does.
        return ApiConstants.getProductUploadURL(context) + relativeURI;
    }

    // Method to post new product

    public static void postNewProduct(Context context, String barcode, int groupID, String name, List<Image> imagesList, AsyncHttpResponseHandler responseHandler) {
        init();

        long timestamp = Utils.getCurrentTimestamp();
        String timestampString = Long.toString(timestamp);

        // The checksum input joins timestamp, group ID, name and salt with no separators, e.g.
        // timestamp T, group 12, name Oat and salt S give "T12OatS"; barcode and images are not
        // covered, and the same timestamp string is also sent in the body.
        String messageDigest = timestampString+ groupID + name +ApiConstants.getSalt(context);
        String checksum = Utils.md5(messageDigest); // Getting md5 hash

        StringEntity entity = JSONBuilder.getSendNewEntity(groupID, name, barcode, imagesList, timestampString, ApiConstants.getAPPID(context), "5.0");
        postJSON(context,checksum,getAbsolutURL("/api/newProducts", context), entity,responseHandler);
    }

}
