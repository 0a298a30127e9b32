/*
 * Holds one switch of the filter screen: the title and description its row shows, the filter
 * number it stands for, and whether it is the checked one.
 */
package com.dalrodor.foodswitch.beans;

/**
 * One switch of the filter screen.
 */
public class FilterRow {

    private String title;
    private String content;
    private int filter;
    /**
     * Starts false and the constructor leaves it, so a row is checked only after setChecked(true).
     */
    private boolean checked;

    public FilterRow(String title, String content, int filter) {
        this.title = title;
        this.content = content;
        this.filter = filter;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFilter() {
        return filter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
