/*
 * Holds one rating row: its id, the rating text, the range bounds ph_from and ph_to, mgc and
 * cal_ratings, each stored as given without parsing.
 */
package com.dalrodor.foodswitch.models;

/**
 * One row of ph_ratings: the planetary-health rating for a range, per mgc.
 */
public class RatingsModel {

    private int id_rating;
    private String rating;
    /**
     * The bounds are Strings, so callers must parse them before comparing numerically; compared as
     * text, "10" sorts before "9".
     */
    private String ph_from;
    private String ph_to;
    private String mgc;
    private String cal_ratings;

    public int getId_rating() {
        return id_rating;
    }

    public void setId_rating(int id_rating) {
        this.id_rating = id_rating;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getPh_from() {
        return ph_from;
    }

    public void setPh_from(String ph_from) {
        this.ph_from = ph_from;
    }

    public String getPh_to() {
        return ph_to;
    }

    public void setPh_to(String ph_to) {
        this.ph_to = ph_to;
    }

    public String getMgc() {
        return mgc;
    }

    public void setMgc(String mgc) {
        this.mgc = mgc;
    }

    public String getCal_ratings() {
        return cal_ratings;
    }

    public void setCal_ratings(String cal_ratings) {
        this.cal_ratings = cal_ratings;
    }

}
