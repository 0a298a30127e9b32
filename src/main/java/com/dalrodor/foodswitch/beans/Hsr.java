package com.dalrodor.foodswitch.beans;

import com.dalrodor.foodswitch.models.ProductItem;

/**
 * Health Star Rating label: the star score and the per-100 amounts it shows (energy, saturated
 * fat, sugars, sodium).
 */
public class Hsr extends Label {

    private Nutrient energy = new Nutrient(-1.0, -1.0, -1.0, -1.0, 0);
    private Double fat = -1.0;
    private Double sugars = -1.0;
    private Double sodium = -1.0;

    public Hsr() {
    }

    public Hsr(ProductItem item) {
        super(item);
        energy = new Nutrient(item.getEnergy_100_kj(), item.getEnergy_100_kj(), item.getEnergy_100_kcal(),
                item.getEnergy_daily_percent(), item.getEnergy_color());
        fat = item.getSat_fat_100();
        sugars = item.getSugars_100();
        sodium = item.getSodium_100();
    }

    public Double getHSRScore() {
        return getHsr_score();
    }

    public Nutrient getEnergy() {
        return energy;
    }

    /** Saturated fat per 100. */
    public Double getFat() {
        return fat;
    }

    public Double getSugars() {
        return sugars;
    }

    public Double getSodium() {
        return sodium;
    }
}
