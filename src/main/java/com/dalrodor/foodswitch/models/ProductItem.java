/*
 * Holds one product's identity, nutrition values, colour codes and rating fields, read from the
 * current row of an Android database cursor. buildFromCursor reads columns by fixed position:
 * columns 0 to 40 always, then three more when the default app country is AU, then sixteen more
 * when the default locale is exactly ar_KW, so the positions of the last block depend on whether
 * the AU block ran. String values pass through the checkNullValueFor helpers, which turn textual
 * null or empty into a per-field sentinel that matches the constructor default.
 * buildAlternativesFromCursor turns every row into an item and collects them in one static list
 * shared by all calls, while buildFromCursorPurchase reads only a barcode and a score.
 */
package com.dalrodor.foodswitch.models;

import android.database.Cursor;

import com.dalrodor.foodswitch.util.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A product row read from a database cursor
 */
public class ProductItem {

	/**
	 * Shared by every call to buildAlternativesFromCursor: each call clears and refills this same
	 * list and returns it, so a list a caller kept from an earlier call is emptied and replaced by
	 * the next call.
	 */
	private static List<ProductItem> productItems = new ArrayList<ProductItem>();

	/**
	 * Sets the "no value" sentinels a field keeps when its cursor column is null or never read.
	 * Most measures use -1.0, the same value checkNullValueForDouble returns for textual null.
	 * is_drink and hsr_points use -9999, and colour and flag ints use 0. energy_daily_percent,
	 * fat_daily_percent and serving_size start at 0.0, while the other daily percents start at
	 * -1.0. Every Double field is given a value here, so its getter returns null only after a
	 * setter has stored null.
	 */
	public ProductItem() {
		serving_size = 0.0;
		serving_unit = -1.0;
		nip_type = 0;
		is_concentrate = 0;
		is_drink = -9999;
		is_vegetarian = 0;
		hsr_points = -9999;
		hsr_score = -1.0;
		status = 0;
		energy_serve_kj = -1.0;
		energy_100_kj = -1.0;
		energy_daily_percent = 0.0;
		energy_serve_kcal = -1.0;
		energy_100_kcal = -1.0;
		fat_serve = -1.0;
		fat_100 = -1.0;
		fat_color = 0;
		fat_daily_percent = 0.0;
		sat_fat_serve = -1.0;
		sat_fat_100 = -1.0;
		sat_fat_color = 0;
		sat_fat_daily_percent = -1.0;
		sugars_serve = -1.0;
		sugars_100 = -1.0;
		sugars_color = 0;
		sugar_daily_percent = -1.0;
		salt_serve = -1.0;
		salt_100 = -1.0;
		salt_color = 0;
		salt_daily_percent = -1.0;
		sodium_serve = -1.0;
		sodium_100 = -1.0;
		gluten_status = 0;
		id_manufacturer = 0;
		id_retailers = "";
		date_last_collected = 0;
		fibre_serve = -1.0;
		fibre_100 = -1.0;
		protein_serve =-1.0;
		protein_100 = -1.0;
		netcarbs_serve = -1.0;
		netcarbs_100 = -1.0;
		energy_from_net_carbs = -1.0;
		fibre_color = 0;
		protein_color =0;
		netcarbs_color = 0;
		sodium_color = 0;
		energy_color = 0;
		diabetes_salt_color = 0;
		diabetes_sat_fat_color = 0;
		prepared_with_water_only = 0;
		tll_npv_proxy = 0;
		ph_rating = -1.0;
		added_sugar = -1.0;
	}

	public int getDate_last_collected() {
		return date_last_collected;
	}

	public void setDate_last_collected(int date_last_collected) {
		this.date_last_collected = date_last_collected;
	}


	/**
	 * Filled from the cursor only when the app country is AU, otherwise it stays 0 from the
	 * constructor.
	 */
	private int date_last_collected;

	/**
	 * Filled only in the AU branch of buildFromCursor, otherwise it stays at -1.0.
	 */
	private Double ph_rating;

	public Double getPh_rating() {
		return ph_rating;
	}

	public void setPh_rating(Double ph_rating) {
		this.ph_rating = ph_rating;
	}

	public long getScanned_date() {
		return scanned_date;
	}

	public void setScanned_date(long scanned_date) {
		this.scanned_date = scanned_date;
	}

	/**
	 * Neither cursor builder writes this field, so it stays 0 until setScanned_date is called.
	 */
	private long scanned_date;

	/**
	 * Not set by the constructor or by either cursor builder, so getDate returns null until
	 * setDate is called.
	 */
	private Date date;

	/**
	 * @return the date
	 */
	public Date getDate() {
		return date;
	}

	/**
	 * @param date the date to set
	 */
	public void setDate(Date date) {
		this.date = date;
	}

	public Double getAdded_sugar() {
		return added_sugar;
	}

	public void setAdded_sugar(Double added_sugar) {
		this.added_sugar = added_sugar;
	}

	/**
	 * Read only in the AU branch of buildFromCursor, at column 41, otherwise it stays at -1.0.
	 */
	private Double added_sugar;

	/**
	 * Reads the cursor's current row without moving the cursor, and expects the barcode in column
	 * 0 and the HSR score in column 1. Every other field keeps its constructor default.
	 */
	public static ProductItem buildFromCursorPurchase(Cursor cursor) {
		ProductItem productItem = new ProductItem();
		// A null column skips the assignment, so the barcode stays "" and the score stays -1.0.
		if(!cursor.isNull(0))
			productItem.barcode = cursor.getString(0);
		if(!cursor.isNull(1))
			productItem.hsr_score = checkNullValueForDouble(cursor.getString(1));
		return productItem;
	}

	/**
	 * To fetch the values of the current cursor row and assign them to a new ProductItem
	 */

	public static ProductItem buildFromCursor(Cursor cursor) {
		String hsrPoints;
		// The cursor must already be on a row, and the query's column order must match the
		// positions read below exactly. Adding or reordering a column shifts every later field
		// onto the wrong value.
		ProductItem productItem = new ProductItem();
		
		// Each isNull guard keeps the default for a null column. The helper then also catches text
		// such as "null" stored in a non-null column.
		if(!cursor.isNull(0))
			productItem.id_product = checkNullValueForInt(cursor.getString(0));
		if(!cursor.isNull(1))
			productItem.id_group = checkNullValueForGroupId(cursor.getString(1));
		if(!cursor.isNull(2))
			productItem.food_group_code = cursor.getString(2);
		if(!cursor.isNull(3))
			productItem.barcode = cursor.getString(3);
		if(!cursor.isNull(4))
			productItem.name = cursor.getString(4);
		if(!cursor.isNull(5))
			productItem.serving_unit = checkNullValueForDouble(cursor.getString(5));
		if(!cursor.isNull(6))
			productItem.serving_size = checkNullValueForDouble(cursor.getString(6));
		if(!cursor.isNull(7))
			productItem.nip_type = checkNullValueForInt(cursor.getString(7));
		if(!cursor.isNull(8))
			productItem.is_concentrate = checkNullValueForInt(cursor.getString(8));
		if(!cursor.isNull(9))
			productItem.is_drink = checkNullValueForIsDrink(cursor.getString(9));
		// Read as an int directly, not through a string helper, unlike the neighbouring columns.
		if(!cursor.isNull(10))
			productItem.is_vegetarian = cursor.getInt(10);

		// HSR points get their own parse. A value that is null, or exactly "null" or "NULL", is
		// not parsed, and a parse failure is caught, so points stays at -9999. For example, "12"
		// gives 12, "abc" throws inside the try and gives -9999, and "Null" passes the
		// case-sensitive checks, fails to parse and also gives -9999.
		hsrPoints = cursor.getString(11);
		int points = -9999;
		try {
			if (!(hsrPoints == null) && !(hsrPoints.equals("null")) &&!(hsrPoints.equals("NULL"))) {
				 points = Integer.parseInt(cursor.getString(11));
			}
		}catch (Exception e){
		}
		// The parsed value is stored only for a non-null column, so a null column keeps the
		// constructor's -9999 as well.
		if(!cursor.isNull(11))
			productItem.hsr_points = points;
		if(!cursor.isNull(12))
			productItem.hsr_score = checkNullValueForDouble(cursor.getString(12));
		if(!cursor.isNull(13))
			productItem.status = checkNullValueForInt(cursor.getString(13));
		if(!cursor.isNull(14))
			productItem.energy_serve_kj = checkNullValueForDouble(cursor.getString(14));
		if(!cursor.isNull(15))
			productItem.energy_100_kj = checkNullValueForDouble(cursor.getString(15));
		if(!cursor.isNull(16))
			productItem.energy_daily_percent = checkNullValueForDouble(cursor.getString(16));
		if(!cursor.isNull(17))
			productItem.energy_serve_kcal = checkNullValueForDouble(cursor.getString(17));
		if(!cursor.isNull(18))
			productItem.energy_100_kcal = checkNullValueForDouble(cursor.getString(18));
		if(!cursor.isNull(19))
			productItem.fat_serve = checkNullValueForDouble(cursor.getString(19));
		if(!cursor.isNull(20))
			productItem.fat_100 = checkNullValueForDouble(cursor.getString(20));
		if(!cursor.isNull(21))	
			productItem.fat_color = checkNullValueForInt(cursor.getString(21));
		if(!cursor.isNull(22))	
			productItem.fat_daily_percent = checkNullValueForDouble(cursor.getString(22));
		if(!cursor.isNull(23))
			productItem.sat_fat_serve = checkNullValueForDouble(cursor.getString(23));
		if(!cursor.isNull(24))
			productItem.sat_fat_100 = checkNullValueForDouble(cursor.getString(24));
		if(!cursor.isNull(25))
			productItem.sat_fat_color = checkNullValueForInt(cursor.getString(25));
		if(!cursor.isNull(26))
			productItem.sat_fat_daily_percent = checkNullValueForDouble(cursor.getString(26));
		if(!cursor.isNull(27))
			productItem.sugars_serve = checkNullValueForDouble(cursor.getString(27));
		if(!cursor.isNull(28))
			productItem.sugars_100 = checkNullValueForDouble(cursor.getString(28));
		if(!cursor.isNull(29))
			productItem.sugars_color = checkNullValueForInt(cursor.getString(29));
		if(!cursor.isNull(30))
			productItem.sugar_daily_percent = checkNullValueForDouble(cursor.getString(30));
		if(!cursor.isNull(31))
			productItem.salt_serve = checkNullValueForDouble(cursor.getString(31));
		if(!cursor.isNull(32))
			productItem.salt_100 = checkNullValueForDouble(cursor.getString(32));
		if(!cursor.isNull(33))
			productItem.salt_color = checkNullValueForInt(cursor.getString(33));
		if(!cursor.isNull(34))
			productItem.salt_daily_percent = checkNullValueForDouble(cursor.getString(34));
		if(!cursor.isNull(35))
			productItem.sodium_serve = checkNullValueForDouble(cursor.getString(35));
		if(!cursor.isNull(36))
			productItem.sodium_100 = checkNullValueForDouble(cursor.getString(36));
		// show_in_hc has no constructor assignment, so a null column leaves it at Java's default
		// of 0, the same value checkNullValueForInt gives for textual null.
		if(!cursor.isNull(37))
			productItem.show_in_hc = checkNullValueForInt(cursor.getString(37));
		if(!cursor.isNull(38))
			productItem.gluten_status = checkNullValueForInt(cursor.getString(38));
		if(!cursor.isNull(39))
			productItem.id_manufacturer = checkNullValueForInt(cursor.getString(39));
		if(!cursor.isNull(40))
			productItem.id_retailers = cursor.getString(40);

		/*AU database has additional fields: added sugar, pH rating and date last collected*/
		int count = 41 ;
		// count holds the next column to read. The AU block uses columns 41, 42 and 43 and leaves
		// count at 44, otherwise the locale block below starts at 41.
		if(Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {

			if(!cursor.isNull(count)) {
				productItem.added_sugar = checkNullValueForDouble(cursor.getString(count));
			}
			// The increment sits outside the isNull check, so a null column still uses up its
			// position and later fields stay aligned.
			count++;

			if(!cursor.isNull(count)) {
				productItem.ph_rating = checkNullValueForDouble(cursor.getString(count));
			}
			count++;
			
			if(!cursor.isNull(count)) {
				productItem.date_last_collected = checkNullValueForInt(cursor.getString(count));
			}
			count++;
		}

		// This compares the locale's full toString exactly, so only language "ar" with country
		// "KW" and no variant or script matches. The block reads sixteen columns in a fixed order:
		// 41 to 56 without the AU block, or 44 to 59 with it.
		if (Locale.getDefault().toString().equals("ar_KW")) {
			if (!cursor.isNull(count))
				productItem.fibre_serve = checkNullValueForDouble(cursor.getString(count));
			count++;

			if (!cursor.isNull(count))
				productItem.fibre_100 = checkNullValueForDouble(cursor.getString(count));
			count++;

			if (!cursor.isNull(count))
				productItem.fibre_color = checkNullValueForInt(cursor.getString(count));
			count++;

			if (!cursor.isNull(count))
				productItem.protein_serve = checkNullValueForDouble(cursor.getString(count));
			count++;

			if (!cursor.isNull(count))
				productItem.protein_100 = checkNullValueForDouble(cursor.getString(count));
			count++;

			if (!cursor.isNull(count))
				productItem.protein_color = checkNullValueForInt(cursor.getString(count));
			count++;

			if (!cursor.isNull(count))
				productItem.netcarbs_serve = checkNullValueForDouble(cursor.getString(count));
			count++;

			if (!cursor.isNull(count))
				productItem.netcarbs_100 = checkNullValueForDouble(cursor.getString(count));
			count++;

			if (!cursor.isNull(count))
				productItem.netcarbs_color = checkNullValueForInt(cursor.getString(count));
			count++;

			if (!cursor.isNull(count))
				productItem.sodium_color = checkNullValueForInt(cursor.getString(count));

			count++;

			if (!cursor.isNull(count))
				productItem.energy_color = checkNullValueForInt(cursor.getString(count));

			count++;

			if (!cursor.isNull(count))
				productItem.diabetes_salt_color = checkNullValueForInt(cursor.getString(count));

			count++;

			if (!cursor.isNull(count))
				productItem.diabetes_sat_fat_color = checkNullValueForInt(cursor.getString(count));

			count++;

			if (!cursor.isNull(count))
				productItem.energy_from_net_carbs = checkNullValueForDouble(cursor.getString(count));

			count++;

			if (!cursor.isNull(count))
				productItem.prepared_with_water_only = checkNullValueForInt(cursor.getString(count));

			count++;

			// This is the last column read, so count is not incremented after it.
			if (!cursor.isNull(count))
				productItem.tll_npv_proxy = checkNullValueForInt(cursor.getString(count));
		}

		return productItem;
	}

	/**
	 * Any letter case of "null", and also the empty string, gives -1.0, the sentinel the
	 * constructor uses. Anything else goes to Double.valueOf, so "2.5" gives 2.5, while text such
	 * as "abc" throws NumberFormatException out of buildFromCursor. Callers pass only strings from
	 * columns already checked as non-null.
	 */
	private static double checkNullValueForDouble(String str_double) {
		if(str_double.equalsIgnoreCase("NULL") || str_double.equalsIgnoreCase("") || str_double.equalsIgnoreCase("null"))
			return -1;
		else
			return Double.valueOf(str_double);
	}

	/**
	 * Textual null or empty gives 0. Otherwise Integer.valueOf parses the text, so a decimal
	 * string such as "1.0" throws NumberFormatException rather than being truncated.
	 */
	private static int checkNullValueForInt(String str_int){
		if(str_int.equalsIgnoreCase("NULL") || str_int.equalsIgnoreCase("") || str_int.equalsIgnoreCase("null"))
			return 0;
		else
			return Integer.valueOf(str_int);
	}

	/**
	 * Uses -9999 instead of 0, so that is_drink can tell an unknown value from a stored 0. This
	 * matches the constructor default, so a null column and textual null give the same result.
	 */
	private static int checkNullValueForIsDrink(String str_int){
		if(str_int.equalsIgnoreCase("NULL") || str_int.equalsIgnoreCase("") || str_int.equalsIgnoreCase("null"))
			return -9999;
		else
			return Integer.valueOf(str_int);
	}

	/**
	 * Textual null or empty gives -1, which matches the id_group field initializer, so a missing
	 * group never reads as group 0.
	 */
	private static int checkNullValueForGroupId(String str_int) {
		if (str_int.equalsIgnoreCase("NULL") || str_int.equalsIgnoreCase("") || str_int.equalsIgnoreCase("null"))
			return -1;
		else
			return Integer.valueOf(str_int);
	}
	
	/**
	 * Textual null or empty gives -9999, the same sentinel hsr_points starts with. Anything else
	 * is parsed with Integer.valueOf.
	 */
	private static int checkNullValueForHSRPoint(String str_int) {
		if (str_int.equalsIgnoreCase("NULL") || str_int.equalsIgnoreCase("") || str_int.equalsIgnoreCase("null"))
			return -9999;
		else
			return Integer.valueOf(str_int);
	}

	/**
	 * Builds the list of alternative products from all rows of the cursor
	 *
	 * @param cursor   -- cursor holding the values
	 */
	public static List<ProductItem> buildAlternativesFromCursor(Cursor cursor) {
		// Clearing first keeps rows from an earlier cursor out of the result, since the list is
		// static.
		productItems.clear();
		// Starts from the first row whatever the cursor's current position, and leaves the cursor
		// after the last row. An empty cursor reports isAfterLast at once, so the list comes back
		// empty.
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			productItems.add(buildFromCursor(cursor));
		}
		return productItems;
	}

	/**
	 * Public and initialized to "", so both stay non-null when their cursor columns are null.
	 */
	public String barcode = "";
	public String name = "";
	/**
	 * The defaults here come from the field initializers, not the constructor: id 0, group -1 and
	 * an empty group code.
	 */
	private int id_product = 0;
	private int id_group = -1;
	private String food_group_code = "";
	/**
	 * Starts at 0.0, while serving_unit starts at -1.0, so the two "no value" readings differ.
	 */
	private Double serving_size;
	private Double serving_unit;
	private int nip_type;

	public int getIs_concentrate() {
		return is_concentrate;
	}

	public void setIs_concentrate(int is_concentrate) {
		this.is_concentrate = is_concentrate;
	}

	public int getIs_drink() {
		return is_drink;
	}

	public void setIs_drink(int is_drink) {
		this.is_drink = is_drink;
	}

	private int is_concentrate;
	/**
	 * -9999 means no value, and a stored 0 is a real value.
	 */
	private int is_drink;

	private int  is_vegetarian;
	/**
	 * -9999 when the column is null, the text is exactly "null" or "NULL", or the parse fails.
	 */
	private int hsr_points;
	/**
	 * -1.0 when absent, from either the constructor or checkNullValueForDouble.
	 */
	private Double hsr_score;
	private int status;

	public Double getEnergy_serve_kj() {
		return energy_serve_kj;
	}

	public void setEnergy_serve_kj(Double energy_serve_kj) {
		this.energy_serve_kj = energy_serve_kj;
	}

	public Double getFat_serve() {
		return fat_serve;
	}

	public void setFat_serve(Double fat_serve) {
		this.fat_serve = fat_serve;
	}

	public int getSat_fat_color() {
		return sat_fat_color;
	}

	public void setSat_fat_color(int sat_fat_color) {
		this.sat_fat_color = sat_fat_color;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId_product() {
		return id_product;
	}

	public void setId_product(int id_product) {
		this.id_product = id_product;
	}

	public int getId_group() {
		return id_group;
	}

	public void setId_group(int id_group) {
		this.id_group = id_group;
	}

	public String getFood_group_code() {
		return food_group_code;
	}

	public void setFood_group_code(String food_group_code) {
		this.food_group_code = food_group_code;
	}

	public Double getServing_size() {
		return serving_size;
	}

	public void setServing_size(Double serving_size) {
		this.serving_size = serving_size;
	}

	public Double getServing_unit() {
		return serving_unit;
	}

	public void setServing_unit(Double serving_unit) {
		this.serving_unit = serving_unit;
	}

	public int getNip_type() {
		return nip_type;
	}

	public void setNip_type(int nip_type) {
		this.nip_type = nip_type;
	}

	public int getHsr_points() {
		return hsr_points;
	}

	public void setHsr_points(int hsr_points) {
		this.hsr_points = hsr_points;
	}

	public Double getHsr_score() {
		return hsr_score;
	}

	public void setHsr_score(Double hsr_score) {
		this.hsr_score = hsr_score;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Double getEnergy_100_kj() {
		return energy_100_kj;
	}

	public void setEnergy_100_kj(Double energy_100_kj) {
		this.energy_100_kj = energy_100_kj;
	}

	public Double getEnergy_daily_percent() {
		return energy_daily_percent;
	}

	public void setEnergy_daily_percent(Double energy_daily_percent) {
		this.energy_daily_percent = energy_daily_percent;
	}

	public Double getEnergy_serve_kcal() {
		return energy_serve_kcal;
	}

	public void setEnergy_serve_kcal(Double energy_serve_kcal) {
		this.energy_serve_kcal = energy_serve_kcal;
	}

	public Double getEnergy_100_kcal() {
		return energy_100_kcal;
	}

	public void setEnergy_100_kcal(Double energy_100_kcal) {
		this.energy_100_kcal = energy_100_kcal;
	}

	public Double getFat_100() {
		return fat_100;
	}

	public void setFat_100(Double fat_100) {
		this.fat_100 = fat_100;
	}

	public int getFat_color() {
		return fat_color;
	}

	public void setFat_color(int fat_color) {
		this.fat_color = fat_color;
	}

	public Double getFat_daily_percent() {
		return fat_daily_percent;
	}

	public void setFat_daily_percent(Double fat_daily_percent) {
		this.fat_daily_percent = fat_daily_percent;
	}

	public Double getSat_fat_serve() {
		return sat_fat_serve;
	}

	public void setSat_fat_serve(Double sat_fat_serve) {
		this.sat_fat_serve = sat_fat_serve;
	}

	public Double getSat_fat_100() {
		return sat_fat_100;
	}

	public void setSat_fat_100(Double sat_fat_100) {
		this.sat_fat_100 = sat_fat_100;
	}

	public Double getSat_fat_daily_percent() {
		return sat_fat_daily_percent;
	}

	public void setSat_fat_daily_percent(Double sat_fat_daily_percent) {
		this.sat_fat_daily_percent = sat_fat_daily_percent;
	}

	public Double getSugars_serve() {
		return sugars_serve;
	}

	public void setSugars_serve(Double sugars_serve) {
		this.sugars_serve = sugars_serve;
	}

	public Double getSugars_100() {
		return sugars_100;
	}

	public void setSugars_100(Double sugars_100) {
		this.sugars_100 = sugars_100;
	}

	public int getSugars_color() {
		return sugars_color;
	}

	public void setSugars_color(int sugars_color) {
		this.sugars_color = sugars_color;
	}

	public Double getSugar_daily_percent() {
		return sugar_daily_percent;
	}

	public void setSugar_daily_percent(Double sugar_daily_percent) {
		this.sugar_daily_percent = sugar_daily_percent;
	}

	public Double getSalt_serve() {
		return salt_serve;
	}

	public void setSalt_serve(Double salt_serve) {
		this.salt_serve = salt_serve;
	}

	public Double getSalt_100() {
		return salt_100;
	}

	public void setSalt_100(Double salt_100) {
		this.salt_100 = salt_100;
	}

	public int getSalt_color() {
		return salt_color;
	}

	public void setSalt_color(int salt_color) {
		this.salt_color = salt_color;
	}

	public Double getSalt_daily_percent() {
		return salt_daily_percent;
	}

	public void setSalt_daily_percent(Double salt_daily_percent) {
		this.salt_daily_percent = salt_daily_percent;
	}

	public Double getSodium_serve() {
		return sodium_serve;
	}

	public void setSodium_serve(Double sodium_serve) {
		this.sodium_serve = sodium_serve;
	}

	public Double getSodium_100() {
		return sodium_100;
	}

	public void setSodium_100(Double sodium_100) {
		this.sodium_100 = sodium_100;
	}

	/**
	 * Each nutrient amount below holds -1.0 when it was absent from the row or stored as textual
	 * null.
	 */
	private Double energy_serve_kj;
	private Double energy_100_kj;
	private Double energy_daily_percent;

	private Double energy_serve_kcal;
	private Double energy_100_kcal;

	private Double fat_serve;
	private Double fat_100;
	/**
	 * Colour codes read as ints through checkNullValueForInt, so both a null column and textual
	 * null leave 0.
	 */
	private int fat_color;
	private Double fat_daily_percent;

	private Double sat_fat_serve;
	private Double sat_fat_100;
	private int sat_fat_color;
	private Double sat_fat_daily_percent;

	private Double sugars_serve;
	private Double sugars_100;
	private int sugars_color;
	private Double sugar_daily_percent;

	private Double salt_serve;
	private Double salt_100;
	private int salt_color;
	private Double salt_daily_percent;

	private Double sodium_serve;
	private Double sodium_100;
	
	/**
	 * Set only from column 37 of buildFromCursor or through its setter.
	 */
	private int show_in_hc;
	private int gluten_status;
	private int id_manufacturer;
	/**
	 * Kept as the raw column string, not parsed, and "" when the column is null.
	 */
	private String id_retailers;


	public int getGluten_status() {
		return gluten_status;
	}

	public void setGluten_status(int gluten_status) {
		this.gluten_status = gluten_status;
	}

	public int getIsVegetarian() {
		return is_vegetarian;
	}

	public void setIsVegetarian(int is_vegetarian) {
		this.is_vegetarian = is_vegetarian;
	}

	public int getId_manufacturer() {
		return id_manufacturer;
	}

	public void setId_manufacturer(int id_manufacturer) {
		this.id_manufacturer = id_manufacturer;
	}

	public String getId_retailers() {
		return id_retailers;
	}

	public void setId_retailers(String id_retailers) {
		this.id_retailers = id_retailers;
	}


	/**
	 * The fibre, protein, net-carb and extra colour fields below are filled only when the default
	 * locale is ar_KW. Otherwise they keep the constructor's -1.0 or 0.
	 */
	private Double fibre_serve;
	private Double fibre_100;
	private Double protein_serve;
	private Double protein_100;
	private Double netcarbs_serve;
	private Double netcarbs_100;
	private Double energy_from_net_carbs;
	private int fibre_color;
	private int protein_color;
	private int netcarbs_color;
	private int sodium_color;
	private int energy_color;
	private int diabetes_salt_color;
	private int diabetes_sat_fat_color;
	/**
	 * Read from the cursor as an int through checkNullValueForInt, so textual null gives 0.
	 */
	private int prepared_with_water_only;
	private int tll_npv_proxy;

	public Double getFibre_serve() {
        return fibre_serve;
    }

    public void setFibre_serve(Double fibre_serve) {
        this.fibre_serve = fibre_serve;
    }

    public Double getFibre_100() {
        return fibre_100;
    }

    public void setFibre_100(Double fibre_100) {
        this.fibre_100 = fibre_100;
    }

    public Double getProtein_serve() {
        return protein_serve;
    }

    public void setProtein_serve(Double protein_serve) {
        this.protein_serve = protein_serve;
    }

    public Double getProtein_100() {
        return protein_100;
    }

    public void setProtein_100(Double protein_100) {
        this.protein_100 = protein_100;
    }

    public Double getNetcarbs_serve() {
        return netcarbs_serve;
    }

    public void setNetcarbs_serve(Double netcarbs_serve) {
        this.netcarbs_serve = netcarbs_serve;
    }

    public Double getNetcarbs_100() {
        return netcarbs_100;
    }

    public void setNetcarbs_100(Double netcarbs_100) {
        this.netcarbs_100 = netcarbs_100;
    }

    public Double getEnergy_from_net_carbs() {
        return energy_from_net_carbs;
    }

    public void setEnergy_from_net_carbs(Double energy_from_net_carbs) {
        this.energy_from_net_carbs = energy_from_net_carbs;
    }

    public int getFibre_color() {
        return fibre_color;
    }

    public void setFibre_color(int fibre_color) {
        this.fibre_color = fibre_color;
    }

    public int getProtein_color() {
        return protein_color;
    }

    public void setProtein_color(int protein_color) {
        this.protein_color = protein_color;
    }

    public int getNetcarbs_color() {
        return netcarbs_color;
    }

    public void setNetcarbs_color(int netcarbs_color) {
        this.netcarbs_color = netcarbs_color;
    }

    public int getSodium_color() {
        return sodium_color;
    }

	public int getShow_in_hc() {
		return show_in_hc;
	}

	public void setShow_in_hc(int showInHc) {
		show_in_hc = showInHc;
	}

	public void setSodium_color(int sodium_color) {
        this.sodium_color = sodium_color;
    }

    public int getEnergy_color() {
        return energy_color;
    }

    public void setEnergy_color(int energy_color) {
        this.energy_color = energy_color;
    }

    public int getDiabetes_salt_color() {
        return diabetes_salt_color;
    }

    public void setDiabetes_salt_color(int diabetes_salt_color) {
        this.diabetes_salt_color = diabetes_salt_color;
    }

    public int getDiabetes_sat_fat_color() {
        return diabetes_sat_fat_color;
    }

    public void setDiabetes_sat_fat_color(int diabetes_sat_fat_color) {
        this.diabetes_sat_fat_color = diabetes_sat_fat_color;
    }

	public int getPrepared_with_water_only() {
		return prepared_with_water_only;
	}

	public void setPrepared_with_water_only(int prepared_with_water_only) {
		this.prepared_with_water_only = prepared_with_water_only;
	}

	public int getTll_npv_proxy() {
		return tll_npv_proxy;
	}

	public void setTll_npv_proxy(int tll_npv_proxy) {
		this.tll_npv_proxy = tll_npv_proxy;
	}
}
