/*
 * Tests JSONDecode against pull answers built from the stub server's products.json. Each answer
 * wraps one array of that file. JSONDecode turns the answer into model lists and stores the record
 * counts in PrefsWrapper, which the test then reads back. It also checks that an update-count
 * answer is read, and that a failed answer decodes to null.
 */
package com.dalrodor.foodswitch.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalrodor.foodswitch.models.ProductGroupItem;
import com.dalrodor.foodswitch.models.ProductGroupSwitchItem;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.util.PrefsWrapper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** Decoding of the product server's answers (records of the stand-in server's data file). */
@RunWith(RobolectricTestRunner.class)
public class JSONDecodeTest {

    /** The answer of GET /{key}/pull: {"success":true,"data":{"totalCount":n,"pull":[records]}}. */
    private static String pullAnswer(String key) throws Exception {
        // The path is relative to the test's working directory; the file holds one array per
        // record kind, under the keys products, productGroups and switch.
        JSONObject records = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/products.json")), StandardCharsets.UTF_8));
        // totalCount is set to the array's length, so the count saved while decoding must equal
        // the number of records, such as 4 for products.
        JSONObject data = new JSONObject().put("totalCount", records.getJSONArray(key).length()).put("pull", records.getJSONArray(key));
        return new JSONObject().put("success", true).put("data", data).toString();
    }

    @Test
    public void decodesPulledRecordsAndSavesTheirCounts() throws Exception {
        // PrefsWrapper is given the application first, because the decode calls below save their
        // counts through it and the test reads them back.
        PrefsWrapper.with(RuntimeEnvironment.getApplication());

        List<ProductItem> products = JSONDecode.getUpdateProductItem(pullAnswer("products"));
        assertEquals(4, products.size());
        // The saved product count matches the 4 decoded records, i.e. the totalCount of the
        // answer.
        assertEquals(4, PrefsWrapper.getProductCount());
        ProductItem biscuits = products.get(0);
        assertEquals("2906376212499", biscuits.getBarcode());
        assertEquals(-4, biscuits.getHsr_points());
        assertEquals(270.0, biscuits.getSodium_100(), 0);
        assertEquals("1,3", biscuits.getId_retailers());

        ProductGroupItem group = JSONDecode.getUpdateGroupItems(pullAnswer("productGroups")).get(0);
        assertEquals("02010102", group.getFood_group_code());
        assertEquals(1, PrefsWrapper.getGroupCount());
        ProductGroupSwitchItem groupSwitch = JSONDecode.getUpdateProductGroupSwitchItem(pullAnswer("switch")).get(0);
        assertEquals(12, groupSwitch.getId_group());
        assertEquals("02010102", groupSwitch.getMapped_group());

        // Only totalCount is expected back from the data object; capacity is present but the test
        // does not check it.
        assertEquals(7, JSONDecode.checkUpdateExist("{\"success\":true,\"data\":{\"totalCount\":7,\"capacity\":500}}").getCount());
        // An answer with success false yields null rather than an empty list.
        assertNull(JSONDecode.getUpdateProductItem("{\"success\":false}"));
    }
}
