/*
 * Checks the product database helper on a sample database: the healthier choices found for one
 * product, and a product update fetched from a local test server and then stored. Each test
 * reloads the sample data and clears the helper's cached static instance, so
 * getHelperCachedInstance opens the fresh file. The update test also sets the country before it
 * makes the request.
 */
package com.dalrodor.foodswitch.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.dalrodor.foodswitch.SampleDatabase;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.net.JSONDecode;
import com.dalrodor.foodswitch.net.UpdateClient;
import com.dalrodor.foodswitch.stub.ProductServer;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Healthier choices and product updates of the product database, on the stand-in sample database. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperCachedTest {

    /** The sample product database, opened afresh. */
    private static DatabaseHelperCached openSampleDatabase() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SampleDatabase.load(context);
        // Without clearing this static, getHelperCachedInstance could return a helper held from an
        // earlier test and not the one on the reloaded file.
        SampleDatabase.setStatic(DatabaseHelperCached.class, "helperCachedInstance", null);
        return DatabaseHelperCached.getHelperCachedInstance(context);
    }

    private static List<String> names(List<ProductItem> items) {
        List<String> names = new ArrayList<>();
        for (ProductItem item : items) names.add(item.getName());
        return names;
    }

    @Test
    public void healthierChoicesAreTheSameGroupsLowerScoresInOrder() throws Exception {
        DatabaseHelperCached db = openSampleDatabase();
        // Every choice below is compared with this product, found by its barcode.
        ProductItem clusters = db.findProductsForBarcode("2942348074801");
        assertEquals("Honey Crunch Clusters", clusters.getName());

        // Classic: lower HSR points, ascending points then name.
        assertEquals(List.of("Wholegrain Wheat Biscuits", "Puffed Brown Rice Cereal", "Gluten Free Maize Flakes",
                "Fruit and Nut Muesli"), names(db.isLessScore(clusters)));
        // Salt switch: also less sodium per 100, ascending sodium.
        assertEquals(List.of("Puffed Brown Rice Cereal", "Fruit and Nut Muesli", "Wholegrain Wheat Biscuits"),
                names(db.isLessHSRScore(clusters, "sodium", 1)));
    }

    @Test
    public void productUpdatePulledFromTheServerIsStored() throws Exception {
        DatabaseHelperCached db = openSampleDatabase();
        new SessionManager(RuntimeEnvironment.getApplication()).setDefaluAppCountry(Constants.COUNTRY_NAME_AU);
        // The server must be running before the request, which reaches it synchronously.
        ProductServer.start();
        // The answer is the server's raw JSON text, which JSONDecode turns into product items
        // before they are stored.
        String answer = UpdateClient.getNewProductsSyncron(RuntimeEnvironment.getApplication(), "/products/pull", "1780000000", 500, 0);
        // Only the records updated after the date: three of the four.
        assertTrue(db.updateProductTable(JSONDecode.getUpdateProductItem(answer)));

        // This barcode is new after the update, so the update inserts products as well as changing
        // them.
        assertEquals("Wholegrain Oat Porridge Sachets", db.findProductsForBarcode("2926516900949").getName());
        // The product already in the sample data has its HSR points overwritten by the update.
        assertEquals(10, db.findProductsForBarcode("2942348074801").getHsr_points());
        // Only status 3 rows are kept: the status 5 record is not stored.
        assertNull(db.findProductsForBarcode("2993818897369"));
        // try-with-resources closes the cursor. No row may be left without a gtin, so a record
        // that was not stored leaves no partial row behind.
        try (Cursor empty = db.db.rawQuery("SELECT * FROM products WHERE gtin IS NULL", null)) {
            assertEquals(0, empty.getCount());
        }
    }
}
