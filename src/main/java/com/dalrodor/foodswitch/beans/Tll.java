/*
 * Builds a traffic-light label from a ProductItem by copying the item's per-serve figures into
 * Nutrient objects and plain fields once, in the constructor. The getters then hand out those same
 * objects. The label never reads the item again after construction, so it reflects the item as it
 * was at that moment.
 */
package com.dalrodor.foodswitch.beans;

import com.dalrodor.foodswitch.models.ProductItem;

/**
 * Traffic-light label: per-serve amounts with their daily percent and colour, plus the energy
 * per 100 and the diabetes panel nutrients (protein, fibre, net carbs in grams per serve).
 */
public class Tll extends Label {

    private Nutrient energy;
    private Nutrient fat;
    private Nutrient saturatedFat;
    private Nutrient sugar;
    private Nutrient salt;
    private Nutrient protein_serve;
    private Nutrient fibre_serve;
    private Nutrient netCarbs_serve;
    private Double energyPer100Kj;
    private Double energyPer100Kcal;
    private int tll_npv_proxy;

    public Tll(ProductItem item) {
        super(item);
        // Energy is the only Nutrient built from five values: the per-serve kJ amount and the kcal
        // amount sit alongside its daily percent and colour, while fat, saturated fat, sugar and
        // salt each pass one amount.
        energy = new Nutrient(item.getEnergy_serve_kj(), item.getEnergy_serve_kj(), item.getEnergy_serve_kcal(),
                item.getEnergy_daily_percent(), item.getEnergy_color());
        fat = new Nutrient(item.getFat_serve(), item.getFat_daily_percent(), item.getFat_color());
        saturatedFat = new Nutrient(item.getSat_fat_serve(), item.getSat_fat_daily_percent(), item.getSat_fat_color());
        sugar = new Nutrient(item.getSugars_serve(), item.getSugar_daily_percent(), item.getSugars_color());
        salt = new Nutrient(item.getSalt_serve(), item.getSalt_daily_percent(), item.getSalt_color());
        // Protein, fibre and net carbs pass their per-serve grams in the slot where the four
        // nutrients above pass a daily percent.
        protein_serve = new Nutrient(item.getProtein_serve(), item.getProtein_serve(), item.getProtein_color());
        fibre_serve = new Nutrient(item.getFibre_serve(), item.getFibre_serve(), item.getFibre_color());
        netCarbs_serve = new Nutrient(item.getNetcarbs_serve(), item.getNetcarbs_serve(), item.getNetcarbs_color());
        // Energy per 100 is copied as-is in both units, apart from the per-serve energy Nutrient
        // above.
        energyPer100Kj = item.getEnergy_100_kj();
        energyPer100Kcal = item.getEnergy_100_kcal();
        tll_npv_proxy = item.getTll_npv_proxy();
    }

    public Nutrient getEnergy() {
        return energy;
    }

    public Nutrient getFat() {
        return fat;
    }

    public Nutrient getSaturatedFat() {
        return saturatedFat;
    }

    public Nutrient getSugar() {
        return sugar;
    }

    public Nutrient getSalt() {
        return salt;
    }

    public Nutrient getProtein_serve() {
        return protein_serve;
    }

    public Nutrient getFibre_serve() {
        return fibre_serve;
    }

    public Nutrient getNetCarbs_serve() {
        return netCarbs_serve;
    }

    public Double getEnergyPer100Kj() {
        return energyPer100Kj;
    }

    public Double getEnergyPer100Kcal() {
        return energyPer100Kcal;
    }

    public int getTll_npv_proxy() {
        return tll_npv_proxy;
    }
}
