/*
 * Plain holder for one page's title, body and image key. Each field is filled through its setter
 * and reads as null until assigned.
 */
package com.dalrodor.foodswitch.beans;

/**
 * One page of a tutorial pager; the image is a drawable name.
 */
public class Tutorial {

    private String tutorialTitle;
    private String tutorialContent;
    private String tutorialImg;

    public String getTutorialTitle() {
        return tutorialTitle;
    }

    public void setTutorialTitle(String tutorialTitle) {
        this.tutorialTitle = tutorialTitle;
    }

    public String getTutorialContent() {
        return tutorialContent;
    }

    public void setTutorialContent(String tutorialContent) {
        this.tutorialContent = tutorialContent;
    }

    public String getTutorialImg() {
        return tutorialImg;
    }

    public void setTutorialImg(String tutorialImg) {
        this.tutorialImg = tutorialImg;
    }

}
