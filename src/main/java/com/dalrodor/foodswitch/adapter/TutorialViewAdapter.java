/*
 * Builds ViewPager pages from a list of Tutorial beans by inflating a new page per position and
 * filling its title, text and an image found by name among the app's drawables. The page view
 * itself is the key object handed back to the pager, which isViewFromObject compares and
 * destroyItem removes. imagesOnly turns a plain array of drawable names into tutorials for
 * image-only pages.
 */
package com.dalrodor.foodswitch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.beans.Tutorial;

import java.util.ArrayList;

/**
 * One fragment_tutorial_page per tutorial: its title, its text and the drawable its image names.
 */
public class TutorialViewAdapter extends PagerAdapter {

    /**
     * The given list is kept by reference, so a later change to it shows only once the pager is
     * told its data changed.
     */
    private final ArrayList<Tutorial> tutorials;
    private final Context context;

    public TutorialViewAdapter(ArrayList<Tutorial> tutorials, Context context) {
        this.tutorials = tutorials;
        this.context = context;
    }

    /** One tutorial per image, with empty title and content. */
    public static ArrayList<Tutorial> imagesOnly(String[] images) {
        ArrayList<Tutorial> tutorials = new ArrayList<>();
        // An empty array yields an empty list, so getCount is 0 and the pager shows no pages.
        for (String img : images) {
            Tutorial tutorial = new Tutorial();
            tutorial.setTutorialTitle("");
            tutorial.setTutorialContent("");
            tutorial.setTutorialImg(img);
            tutorials.add(tutorial);
        }
        return tutorials;
    }

    @Override
    public int getCount() {
        return tutorials.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Tutorial tutorial = tutorials.get(position);
        // Inflated without attaching, then added by hand below, since the pager expects
        // instantiateItem to put the page into the container itself.
        View page = LayoutInflater.from(context).inflate(R.layout.fragment_tutorial_page, container, false);
        ((TextView) page.findViewById(R.id.txtTitleTutorial)).setText(tutorial.getTutorialTitle());
        ((TextView) page.findViewById(R.id.txtContentTutorial)).setText(tutorial.getTutorialContent());
        ((ImageView) page.findViewById(R.id.imgTutorial)).setImageResource(drawable(position));
        container.addView(page);
        return page;
    }

    /** The drawable that the tutorial's image names. */
    protected int drawable(int position) {
        // Resources.getIdentifier returns 0 when no drawable has that name.
        return context.getResources().getIdentifier(tutorials.get(position).getTutorialImg(), "drawable", context.getPackageName());
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the page view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
