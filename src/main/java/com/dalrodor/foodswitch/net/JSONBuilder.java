package com.dalrodor.foodswitch.net;

import com.dalrodor.foodswitch.models.Image;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * JSON bodies sent to the upload server.
 */
public class JSONBuilder {

    /**
     * The new-product report: {app_id, app_ver, date, data: {id_group, name, bar_code, images[]}},
     * images being base64 photos. date is the timestamp the checksum header was made from.
     */
    public static StringEntity getSendNewEntity(int groupID, String name, String barcode, List<Image> images,
                                                String ts, String appId, String version) {
        try {
            JSONArray imageArray = new JSONArray();
            if (images != null) {
                for (Image image : images) {
                    imageArray.put(image.getImage());
                }
            }
            JSONObject data = new JSONObject();
            data.put(ApiConstants.TAG_ID_GROUP, groupID);
            data.put(ApiConstants.TAG_NAME, name);
            data.put(ApiConstants.TAG_BAR_CODE, barcode);
            data.put(ApiConstants.TAG_IMAGES, imageArray);
            JSONObject body = new JSONObject();
            body.put(ApiConstants.TAG_APP_ID, appId);
            body.put(ApiConstants.TAG_APP_VERSION, version);
            body.put(ApiConstants.TAG_DATE, ts);
            body.put(ApiConstants.TAG_DATA, data);
            return new StringEntity(body.toString(), "UTF-8");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
