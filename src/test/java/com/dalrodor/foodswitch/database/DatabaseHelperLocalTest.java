/*
 * Checks the local database of scans and lists on a fresh Robolectric application. Scans are
 * written with order numbers 1 to 4, and three reads are checked against that order.
 * findAllRecents leaves out the row added by insertNotInDbProduct, findRecentProducts keeps it,
 * and findLatestScannedProducts returns the highest order. A second test stores one new list and
 * reads it back by ID and title.
 */
package com.dalrodor.foodswitch.database;

import static org.junit.Assert.assertEquals;

import com.dalrodor.foodswitch.beans.ListsGroup;
import com.dalrodor.foodswitch.models.ScannedLabelItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The local database: recent scans newest order first (found products only in findAllRecents), and lists. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperLocalTest {

    private static List<String> barcodes(List<ScannedLabelItem> items) {
        List<String> barcodes = new ArrayList<>();
        for (ScannedLabelItem item : items) barcodes.add(item.getBarcode());
        return barcodes;
    }

    @Test
    public void recentsComeNewestOrderFirst() {
        DatabaseHelperLocal local = new DatabaseHelperLocal(RuntimeEnvironment.getApplication());
        // On an empty table, the latest scan is an item with an empty barcode, not null.
        assertEquals("", local.findLatestScannedProducts().getBarcode());
        local.insertScannedProduct("2901", "Oats", 1700000000L, 11, 1, "1", "3");
        local.insertScannedProduct("2902", "Muesli", 1700000100L, 11, 2, "1", "3");
        // The fifth argument is the order number, as getOrd below shows, so this unfound product
        // sits third between the found ones.
        local.insertNotInDbProduct("2903", "", 1700000200L, 0, 3, "", "");
        local.insertScannedProduct("2904", "Yoghurt", 1700000300L, 21, 4, "1", "1");

        // Newest order first gives 4, 2, 1. Barcode 2903 is left out because it went in through
        // insertNotInDbProduct.
        assertEquals(List.of("2904", "2902", "2901"), barcodes(local.findAllRecents()));
        assertEquals(List.of("2904", "2903", "2902", "2901"), barcodes(local.findRecentProducts()));
        ScannedLabelItem latest = local.findLatestScannedProducts();
        assertEquals("2904", latest.getBarcode());
        // The latest scan is the one with the highest order, 4, not merely the last one read.
        assertEquals(4, latest.getOrd());
    }

    @Test
    public void aNewListIsStored() {
        DatabaseHelperLocal local = new DatabaseHelperLocal(RuntimeEnvironment.getApplication());
        ListsGroup list = local.getNewGroupList(new ListsGroup("Weekly shop", 1700000000L), "");
        List<ListsGroup> lists = local.getLocalList();
        assertEquals(1, lists.size());
        // The IDs match, so the group returned by getNewGroupList carries the same ID that the
        // stored row has.
        assertEquals(list.getId_list_group(), lists.get(0).getId_list_group());
        assertEquals("Weekly shop", lists.get(0).getTitle());
    }
}
