/*
 * Turns server JSON responses into the app's model objects: update-check counts, product groups,
 * products and group switch rules. The three list decoders share one path: reject a text under 10
 * characters, require a true "success" flag, pass data.totalCount to PrefsWrapper, then map each
 * element of data.pull through a private per-item mapper. They return null for a rejected text, a
 * false flag or an absent pull, but a partial or empty list when a JSONException is thrown part
 * way. Each field is set only when its key is present and not JSON null, so missing keys keep the
 * model's defaults.
 */
package com.dalrodor.foodswitch.net;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalrodor.foodswitch.beans.PointXY;
import com.dalrodor.foodswitch.models.ProductGroupItem;
import com.dalrodor.foodswitch.models.ProductGroupSwitchItem;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.PrefsWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ucd")
public class JSONDecode {

	/**
	 * Returns count and weight of zero unless success is true, so a failed or unparsable response
	 * reads the same as one reporting nothing; totalCount goes to the count and capacity to the
	 * weight.
	 */
	public static PointXY checkUpdateExist(String json) {
		PointXY xy = new PointXY(0, 0);

		try {
			JSONObject jsonobject = new JSONObject(json);

			if (!jsonobject.isNull("success") && jsonobject.getBoolean("success")) {

				// A true success without a data object throws here and still returns the zero
				// point.
				JSONObject data = jsonobject.getJSONObject("data");

				if (!data.isNull("totalCount"))
					xy.setCount(data.getInt("totalCount"));

				if (!data.isNull("capacity"))
					xy.setWeight(data.getInt("capacity"));
			}
		} catch (JSONException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
			e.printStackTrace();
		}
		return xy;
	}

	// Get Update product groups

	public static ArrayList<ProductGroupItem> getUpdateGroupItems(String json) {
		// Too short to be a valid response
		if (json == null || json.length() < 10)
			return null;
		// Created before parsing so a JSONException after some elements returns the groups decoded
		// so far rather than null.
		ArrayList<ProductGroupItem> items = new ArrayList<ProductGroupItem>();
		try {
			JSONObject jsonobject = new JSONObject(json);
			if (!getJSONsuccess(jsonobject))
				return null;
			JSONObject data = jsonobject.getJSONObject("data");
			// The count is saved before pull is checked, so a response with totalCount but no pull
			// still updates PrefsWrapper while the method returns null; a missing data or
			// totalCount throws and yields an empty list.
			int count = data.getInt("totalCount");
			PrefsWrapper.setGroupCount(count);

			if (data.isNull("pull"))
				return null;
			JSONArray jsonArray = data.getJSONArray("pull");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = jsonArray.getJSONObject(i);
				// getGroupItem returns null when a field fails to convert, and that null is added,
				// so callers can receive null entries.
				ProductGroupItem item = getGroupItem(object);
				items.add(item);
			}
		} catch (JSONException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
			e.printStackTrace();
		}
		return items;
	}

	/**
	 * Fills a fresh group item key by key; the first field that fails to convert discards the
	 * whole item by returning null.
	 */
	private static ProductGroupItem getGroupItem(JSONObject object) {
		ProductGroupItem item = new ProductGroupItem();
		try {
			if (!object.isNull("id_product_group"))
				item.setId_product_group(object.getInt("id_product_group"));
			if (!object.isNull("food_group_code"))
				item.setFood_group_code(object.getString("food_group_code"));
			if (!object.isNull("name"))
				item.setName(object.getString("name"));
			if (!object.isNull("id_parent"))
				item.setId_parent(object.getInt("id_parent"));
			if (!object.isNull("id_root"))
				item.setId_root(object.getInt("id_root"));
			if (!object.isNull("is_drink"))
				item.setIs_drink(object.getInt("is_drink"));
			if (!object.isNull("is_liquid"))
				item.setIs_liquid(object.getInt("is_liquid"));
			if (!object.isNull("is_added_sugar"))
				item.setIs_added_sugar(object.getInt("is_added_sugar"));
			if (!object.isNull("gluten_status"))
				item.setGlutten_status(object.getInt("gluten_status"));
		} catch (JSONException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
			e.printStackTrace();
			return null;
		}

		return item;
	}

	// Reads the "success" flag of a response
	private static boolean getJSONsuccess(JSONObject object) {
		// Missing or JSON-null success counts as failure; a value getBoolean cannot convert is
		// recorded and also reads as false.
		if (object.isNull("success"))
			return false;

		try {
			return object.getBoolean("success");
		} catch (JSONException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Same path as getUpdateGroupItems but for products, sending totalCount to
	 * PrefsWrapper.setProductCount.
	 */
	public static ArrayList<ProductItem> getUpdateProductItem(String json) {
		// Too short to be a valid response
		if (json == null || json.length() < 10)
			return null;
		ArrayList<ProductItem> items = new ArrayList<ProductItem>();
		try {
			JSONObject jsonobject = new JSONObject(json);
			if (!getJSONsuccess(jsonobject))
				return null;
			JSONObject data = jsonobject.getJSONObject("data");
			int count = data.getInt("totalCount");
			PrefsWrapper.setProductCount(count);

			if (data.isNull("pull"))
				return null;
			JSONArray jsonArray = data.getJSONArray("pull");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = jsonArray.getJSONObject(i);
				ProductItem item = getProductItem(object);
				items.add(item);
			}
		} catch (JSONException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
			e.printStackTrace();
		}
		return items;
	}

	// Methods for decoding products

	public static List<ProductItem> getUpdateProduct(String json) {
		List<ProductItem> products = new ArrayList<ProductItem>();
		try {
			JSONObject jsonobject = new JSONObject(json);
			// Expects totalCount and pull at the top level with no success flag or data wrapper,
			// and never returns null: a zero or absent totalCount, or a parse failure, gives an
			// empty list, and a failure mid-loop keeps the products already added.
			if (!jsonobject.isNull("totalCount")
					&& jsonobject.getInt("totalCount") > 0) {
				JSONArray jsonArray = jsonobject.getJSONArray("pull");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					products.add(getProductItem(object));
				}
			}
		} catch (JSONException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
			e.printStackTrace();
		}

		return products;
	}

	/**
	 * Unlike the group and switch mappers, a JSONException here stops at the failing key: fields
	 * read before it stay set and the partly filled item is still returned, never null.
	 */
	private static ProductItem getProductItem(JSONObject object) {
		ProductItem item = new ProductItem();

		try {
			if (!object.isNull("presence_vegetarian"))
				item.setIsVegetarian(object.getInt("presence_vegetarian"));
			
			if (!object.isNull("id_product"))
				item.setId_product(object.getInt("id_product"));

			if (!object.isNull("id_group"))
				item.setId_group(object.getInt("id_group"));

			// getJSONString handles its own errors and returns an empty string, so text fields
			// never abort the mapping; org.json's getString also turns a numeric gtin into its
			// text.
			if (!object.isNull("food_group_code"))
				item.setFood_group_code(getJSONString(object,
						"food_group_code"));
			if (!object.isNull("gtin"))
				item.setBarcode(getJSONString(object, "gtin"));
			if (!object.isNull("name"))
				item.setName(getJSONString(object, "name"));

			if (!object.isNull("serving_unit"))
				item.setServing_unit(object.getDouble("serving_unit"));

			// Own try so a serving_size that is not numeric is only printed and skipped, keeping
			// the fields after it.
			try {
				if (!object.isNull("serving_size"))
					item.setServing_size(object.getDouble("serving_size"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (!object.isNull("nip_type"))
				item.setNip_type(object.getInt("nip_type"));

			if (!object.isNull("is_concentrate"))
				item.setIs_concentrate(object.getInt("is_concentrate"));

			if (!object.isNull("is_drink"))
				item.setIs_drink(object.getInt("is_drink"));

			if (!object.isNull("hsr_points"))
				item.setHsr_points(object.getInt("hsr_points"));

			if (!object.isNull("hsr_score"))
				item.setHsr_score(object.getDouble("hsr_score"));

			if (!object.isNull("status"))
				item.setStatus(object.getInt("status"));

			if (!object.isNull("energy_serve_kj"))
				item.setEnergy_serve_kj(object.getDouble("energy_serve_kj"));
			if (!object.isNull("energy_100_kj"))
				item.setEnergy_100_kj(object.getDouble("energy_100_kj"));
			if (!object.isNull("energy_daily_percent"))
				item.setEnergy_daily_percent(object
						.getDouble("energy_daily_percent"));
			if (!object.isNull("energy_serve_kcal"))
				item.setEnergy_serve_kcal(object
						.getDouble("energy_serve_kcal"));
			if (!object.isNull("energy_100_kcal"))
				item.setEnergy_100_kcal(object.getDouble("energy_100_kcal"));

			if (!object.isNull("fat_serve"))
				item.setFat_serve(object.getDouble("fat_serve"));
			if (!object.isNull("fat_100"))
				item.setFat_100(object.getDouble("fat_100"));
			if (!object.isNull("fat_color"))
				item.setFat_color(object.getInt("fat_color"));
			if (!object.isNull("fat_daily_percent"))
				item.setFat_daily_percent(object.getDouble("fat_daily_percent"));

			if (!object.isNull("sat_fat_serve"))
				item.setSat_fat_serve(object.getDouble("sat_fat_serve"));
			if (!object.isNull("sat_fat_100"))
				item.setSat_fat_100(object.getDouble("sat_fat_100"));
			if (!object.isNull("sat_fat_color"))
				item.setSat_fat_color(object.getInt("sat_fat_color"));
			if (!object.isNull("sat_fat_daily_percent"))
				item.setSat_fat_daily_percent(object
						.getDouble("sat_fat_daily_percent"));

			if (!object.isNull("sugars_serve"))
				item.setSugars_serve(object.getDouble("sugars_serve"));

			if (!object.isNull("sugar_daily_percent"))
				item.setSugar_daily_percent(object
						.getDouble("sugar_daily_percent"));
			if (!object.isNull("sugars_color"))
				item.setSugars_color(object.getInt("sugars_color"));
			if (!object.isNull("sugars_100"))
				item.setSugars_100(object.getDouble("sugars_100"));

			if (!object.isNull("salt_serve"))
				item.setSalt_serve(object.getDouble("salt_serve"));
			if (!object.isNull("salt_100"))
				item.setSalt_100(object.getDouble("salt_100"));
			if (!object.isNull("salt_color"))
				item.setSalt_color(object.getInt("salt_color"));
			if (!object.isNull("salt_daily_percent"))
				item.setSalt_daily_percent(object
						.getDouble("salt_daily_percent"));

			if (!object.isNull("sodium_serve"))
				item.setSodium_serve(object.getDouble("sodium_serve"));
			if (!object.isNull("sodium_100"))
				item.setSodium_100(object.getDouble("sodium_100"));
			// Same guard for show_in_hc, catching any exception so the remaining fields are still
			// read.
			try {
				if (!object.isNull("show_in_hc"))
					item.setShow_in_hc(object.getInt("show_in_hc"));
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (!object.isNull("gluten_status"))
				item.setGluten_status(object.getInt("gluten_status"));
			if (!object.isNull("id_manufacturer"))
				item.setId_manufacturer(object.getInt("id_manufacturer"));

			if (!object.isNull("id_retailers"))
				item.setId_retailers(getJSONString(object, "id_retailers"));

			if (!object.isNull("fibre_serve"))
				item.setFibre_serve(object.getDouble("fibre_serve"));
			if (!object.isNull("fibre_100"))
				item.setFibre_100(object.getDouble("fibre_100"));
			if (!object.isNull("fibre_color"))
				item.setFibre_color(object.getInt("fibre_color"));

			// getInt truncates a fractional number, e.g. 12.7 is stored as 12, while the log line
			// reads the same key as a double and prints 12.7.
			if (!object.isNull("date_last_collected")) {
				item.setDate_last_collected(object
						.getInt("date_last_collected"));

				Log.d("jsondate",
						String.valueOf(object.getDouble("date_last_collected")));

			}

			// New fields with protien,net carbs etc
			if (!object.isNull("protein_serve"))
				item.setProtein_serve(object.getDouble("protein_serve"));
			if (!object.isNull("protein_100"))
				item.setProtein_100(object.getDouble("protein_100"));
			if (!object.isNull("protein_color"))
				item.setProtein_color(object.getInt("protein_color"));

			if (!object.isNull("netcarbs_serve"))
				item.setNetcarbs_serve(object.getDouble("netcarbs_serve"));
			if (!object.isNull("netcarbs_100"))
				item.setNetcarbs_100(object.getDouble("netcarbs_100"));
			if (!object.isNull("netcarbs_color"))
				item.setNetcarbs_color(object.getInt("netcarbs_color"));

			if (!object.isNull("energy_from_net_carbs"))
				item.setEnergy_from_net_carbs(object
						.getDouble("energy_from_net_carbs"));

			if (!object.isNull("sodium_color"))
				item.setSodium_color(object.getInt("sodium_color"));
			if (!object.isNull("energy_color"))
				item.setEnergy_color(object.getInt("energy_color"));
			
			if (!object.isNull("diabetes_salt_color"))
				item.setDiabetes_salt_color(object.getInt("diabetes_salt_color"));
			if (!object.isNull("diabetes_sat_fat_color"))
				item.setDiabetes_sat_fat_color(object.getInt("diabetes_sat_fat_color"));
			if (!object.isNull("prepared_with_water_only"))
				item.setPrepared_with_water_only(object.getInt("prepared_with_water_only"));
			
			if (!object.isNull("tll_npv_proxy"))
				item.setTll_npv_proxy(object.getInt("tll_npv_proxy"));

			// End of new fields

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return item;
	}

	/**
	 * Returns the key's value as text, or an empty string when the key is absent, null or
	 * unreadable; callers here check isNull first, so the empty string comes only from a failed
	 * read.
	 */
	private static String getJSONString(JSONObject object, String key) {

		String inString = "";

		if (!object.isNull(key))
			try {
				inString = object.getString(key);
			} catch (JSONException e) {
				FirebaseCrashlytics.getInstance().recordException(e);
				e.printStackTrace();
			}

		return inString;
	}

	// Get update switch list

	public static ArrayList<ProductGroupSwitchItem> getUpdateProductGroupSwitchItem(
			String json) {
		// Too short to be a valid response
		if (json == null || json.length() < 10)
			return null;
		// Same path as the other list decoders, with totalCount going to
		// PrefsWrapper.setSwitchCount and null entries possible when a switch item fails to map.
		ArrayList<ProductGroupSwitchItem> items = new ArrayList<ProductGroupSwitchItem>();
		try {
			JSONObject jsonobject = new JSONObject(json);
			if (!getJSONsuccess(jsonobject))
				return null;
			JSONObject data = jsonobject.getJSONObject("data");
			int count = data.getInt("totalCount");
			PrefsWrapper.setSwitchCount(count);

			if (data.isNull("pull"))
				return null;
			JSONArray jsonArray = data.getJSONArray("pull");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = jsonArray.getJSONObject(i);
				ProductGroupSwitchItem item = getProductGroupSwitchItem(object);
				items.add(item);
			}
		} catch (JSONException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
			e.printStackTrace();
		}
		return items;
	}

	/**
	 * Rule fields are kept as strings exactly as getString returns them; a failure on any key,
	 * including id or state, drops the whole item as null.
	 */
	private static ProductGroupSwitchItem getProductGroupSwitchItem(
			JSONObject object) {
		ProductGroupSwitchItem item = new ProductGroupSwitchItem();
		try {
			if (!object.isNull("id"))
				item.setId(object.getInt("id"));

			if (!object.isNull("id_group"))
				item.setId_group(object.getInt("id_group"));

			if (!object.isNull("state"))
				item.setState(object.getInt("state"));

			// The JSON keys carry hcm_ or ocm_ prefixes that the setters drop; a tl and hsr pair
			// is read for the classic mode and for each of salt, gluten, fat, energy and sugar.
			if (!object.isNull("hcm_tl_classic_mode"))
				item.setTl_classic_mode(object.getString("hcm_tl_classic_mode"));

			if (!object.isNull("hcm_hsr_classic_mode"))
				item.setHsr_classic_mode(object
						.getString("hcm_hsr_classic_mode"));

			if (!object.isNull("hcm_tl_salt_switch"))
				item.setTl_salt_switch(object.getString("hcm_tl_salt_switch"));

			if (!object.isNull("hcm_hsr_salt_switch"))
				item.setHsr_salt_switch(object.getString("hcm_hsr_salt_switch"));

			if (!object.isNull("ocm_tl_gluten_switch"))
				item.setTl_gluten_switch(object
						.getString("ocm_tl_gluten_switch"));

			if (!object.isNull("ocm_hsr_gluten_switch"))
				item.setHsr_gluten_switch(object
						.getString("ocm_hsr_gluten_switch"));

			if (!object.isNull("hcm_tl_fat_switch"))
				item.setTl_fat_switch(object.getString("hcm_tl_fat_switch"));
			if (!object.isNull("hcm_hsr_fat_switch"))
				item.setHsr_fat_switch(object.getString("hcm_hsr_fat_switch"));

			if (!object.isNull("hcm_tl_energy_switch"))
				item.setTl_energy_switch(object
						.getString("hcm_tl_energy_switch"));
			if (!object.isNull("hcm_hsr_energy_switch"))
				item.setHsr_energy_switch(object
						.getString("hcm_hsr_energy_switch"));

			if (!object.isNull("hcm_tl_sugar_switch"))
				item.setTl_sugar_switch(object.getString("hcm_tl_sugar_switch"));
			if (!object.isNull("hcm_hsr_sugar_switch"))
				item.setHsr_sugar_switch(object
						.getString("hcm_hsr_sugar_switch"));

			if (!object.isNull("mapped_group"))
				item.setMapped_group(object.getString("mapped_group"));

		} catch (JSONException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
			e.printStackTrace();
			return null;
		}
		return item;
	}
}
