/*
 * Base class for product labels: the ProductItem constructor copies the shared fields, while the
 * empty constructor keeps the defaults below. serving_size and serving_unit are protected so
 * subclasses can reach them. Nutrient is an immutable holder for one nutrient's amount, energy in
 * kJ and kcal, daily percent and colour.
 */
package com.dalrodor.foodswitch.beans;

import com.dalrodor.foodswitch.models.ProductItem;

import java.util.Date;

/**
 * What the HSR (Hsr) and traffic-light (Tll) labels share: the product's identity, flags and
 * the message shown with it. Missing nutrient values are -1, as in ProductItem.
 */
public abstract class Label {

    /** One nutrient of a label: its amount (also in kJ/kcal for energy), daily percent and colour. */
    public static class Nutrient {
        private final Double value;
        private final Double valueKJ;
        private final Double valuekcal;
        private final Double daily_percent;
        private final int color;

        /**
         * The three-argument form copies value into valueKJ and sets valuekcal to -1;
         * Nutrient(3.2, 5.0, 2) has value 3.2, valueKJ 3.2 and valuekcal -1.0.
         */
        public Nutrient(Double value, Double daily_percent, int color) {
            this(value, value, -1.0, daily_percent, color);
        }

        public Nutrient(Double value, Double valueKJ, Double valuekcal, Double daily_percent, int color) {
            this.value = value;
            this.valueKJ = valueKJ;
            this.valuekcal = valuekcal;
            this.daily_percent = daily_percent;
            this.color = color;
        }

        public Double getValue() {
            return value;
        }

        public Double getValueKJ() {
            return valueKJ;
        }

        public Double getValuekcal() {
            return valuekcal;
        }

        public Double getDaily_percent() {
            return daily_percent;
        }

        public int getColor() {
            return color;
        }
    }

    private String barcode;
    private String title;
    /**
     * Starts empty rather than null, and the ProductItem constructor leaves it so, so getMessage
     * returns null only after setMessage(null).
     */
    private String message = "";
    private Date date;
    /**
     * -1.0 marks no score; only the ProductItem constructor replaces it.
     */
    private Double hsr_score = -1.0;
    private int glutenStatus;
    private int vegetarianStatus;
    /**
     * ph_rating and added_sugar have no default, so an empty label returns null for both.
     */
    private Double ph_rating;
    private Double added_sugar;
    private long date_last_collected;
    protected Double serving_size = 0.0;
    /**
     * The compare pages treat only 0.0 as grams, so the -1.0 default of an empty label shows mL.
     */
    protected Double serving_unit = -1.0;

    public Label() {
    }

    /**
     * Every field but message is taken from the item; nothing is checked, so missing values stay
     * as the item gives them.
     */
    public Label(ProductItem item) {
        barcode = item.getBarcode();
        title = item.getName();
        date = item.getDate();
        hsr_score = item.getHsr_score();
        glutenStatus = item.getGluten_status();
        vegetarianStatus = item.getIsVegetarian();
        ph_rating = item.getPh_rating();
        added_sugar = item.getAdded_sugar();
        date_last_collected = item.getDate_last_collected();
        serving_size = item.getServing_size();
        serving_unit = item.getServing_unit();
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Double getHsr_score() {
        return hsr_score;
    }

    public void setHsr_score(Double hsr_score) {
        this.hsr_score = hsr_score;
    }

    public int getGlutenStatus() {
        return glutenStatus;
    }

    public void setGlutenStatus(int glutenStatus) {
        this.glutenStatus = glutenStatus;
    }

    public int getVegetarianStatus() {
        return vegetarianStatus;
    }

    public Double getPh_rating() {
        return ph_rating;
    }

    public Double getAdded_sugar() {
        return added_sugar;
    }

    public long getDate_last_collected() {
        return date_last_collected;
    }

    public void setDate_last_collected(long date_last_collected) {
        this.date_last_collected = date_last_collected;
    }

    public Double getServing_size() {
        return serving_size;
    }

    public Double getServing_unit() {
        return serving_unit;
    }
}
