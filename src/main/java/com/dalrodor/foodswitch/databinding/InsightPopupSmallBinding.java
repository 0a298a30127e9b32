/*
 * Gives typed access to the views of the insight_popup_small layout: a title, two description
 * texts, a graph image, a cross control, and five category buttons (breakfast, dairy, meals,
 * snacks and others), each with its own RelativeLayout wrapper. Both inflate overloads funnel into
 * bind, which is also the entry point for a root that was inflated elsewhere. bind looks up twenty
 * child views and rejects the layout if any one is absent. Only then does it call the private
 * constructor, so every field of a returned instance is non-null. The root must be a LinearLayout,
 * and it is exposed through both getRoot and the bottomDialog field.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class InsightPopupSmallBinding implements ViewBinding {
    public final ImageView bgLine;
    /**
     * Holds the same object as rootView, because bind passes the cast root for both. Changes made
     * through bottomDialog act on the whole popup root, not on a child view.
     */
    public final LinearLayout bottomDialog;
    public final Button breakfast;
    public final RelativeLayout breakfastLayout;
    /**
     * Typed as ImageView here, so bind throws ClassCastException if the layout's cross view is any
     * other widget.
     */
    public final ImageView cross;
    public final RelativeLayout crossLayout;
    public final Button dairy;
    public final RelativeLayout dairyLayout;
    public final TextView description;
    public final TextView description2;
    public final RelativeLayout fragmentHistoryBottomSheetDelete;
    public final ImageView graphInsigts;
    public final RelativeLayout keyLayout;
    public final RelativeLayout mainGraphLayout;
    public final Button meals;
    public final RelativeLayout mealsLayout;
    public final RelativeLayout otherLayout;
    public final Button others;
    public final Button snacks;
    public final RelativeLayout snacksLayout;
    public final TextView title;
    /**
     * Kept private, so callers reach the root through getRoot or through bottomDialog, which
     * refers to the same view.
     */
    private final LinearLayout rootView;

    /**
     * Only bind calls this, and only after every lookup has succeeded. Many parameters share a
     * type, so a swap in the argument order would still compile but would bind the wrong view to a
     * field.
     */
    private InsightPopupSmallBinding(LinearLayout rootView, ImageView bgLine, LinearLayout bottomDialog, Button breakfast, RelativeLayout breakfastLayout, ImageView cross, RelativeLayout crossLayout, Button dairy, RelativeLayout dairyLayout, TextView description, TextView description2, RelativeLayout fragmentHistoryBottomSheetDelete, ImageView graphInsigts, RelativeLayout keyLayout, RelativeLayout mainGraphLayout, Button meals, RelativeLayout mealsLayout, RelativeLayout otherLayout, Button others, Button snacks, RelativeLayout snacksLayout, TextView title) {
        this.rootView = rootView;
        this.bgLine = bgLine;
        this.bottomDialog = bottomDialog;
        this.breakfast = breakfast;
        this.breakfastLayout = breakfastLayout;
        this.cross = cross;
        this.crossLayout = crossLayout;
        this.dairy = dairy;
        this.dairyLayout = dairyLayout;
        this.description = description;
        this.description2 = description2;
        this.fragmentHistoryBottomSheetDelete = fragmentHistoryBottomSheetDelete;
        this.graphInsigts = graphInsigts;
        this.keyLayout = keyLayout;
        this.mainGraphLayout = mainGraphLayout;
        this.meals = meals;
        this.mealsLayout = mealsLayout;
        this.otherLayout = otherLayout;
        this.others = others;
        this.snacks = snacks;
        this.snacksLayout = snacksLayout;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static InsightPopupSmallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Inflates against the parent so the root gets the parent's layout params, but never lets the
     * inflater attach it. The root is added manually only when attachToParent is true; passing a
     * null parent with true throws a NullPointerException at addView.
     */
    public static InsightPopupSmallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.insight_popup_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step records in i the id it is about to look up before calling findViewById. When a
     * lookup returns null, the nesting unwinds to the throw with i still naming that view. For
     * example, a layout with no meals button leaves i equal to R.id.meals, and the message ends
     * with that resource's name. findViewById searches the root and its whole subtree, not just
     * its direct children. A view found with an unexpected type throws ClassCastException at its
     * cast.
     */
    public static InsightPopupSmallBinding bind(View rootView) {
        int i = R.id.bg_line;
        ImageView bgLine = (ImageView) rootView.findViewById(R.id.bg_line);
        if (bgLine != null) {
            i = R.id.breakfast;
            Button breakfast = (Button) rootView.findViewById(R.id.breakfast);
            if (breakfast != null) {
                i = R.id.breakfast_layout;
                RelativeLayout breakfastLayout = (RelativeLayout) rootView.findViewById(R.id.breakfast_layout);
                if (breakfastLayout != null) {
                    i = R.id.cross;
                    ImageView cross = (ImageView) rootView.findViewById(R.id.cross);
                    if (cross != null) {
                        i = R.id.cross_layout;
                        RelativeLayout crossLayout = (RelativeLayout) rootView.findViewById(R.id.cross_layout);
                        if (crossLayout != null) {
                            i = R.id.dairy;
                            Button dairy = (Button) rootView.findViewById(R.id.dairy);
                            if (dairy != null) {
                                i = R.id.dairy_layout;
                                RelativeLayout dairyLayout = (RelativeLayout) rootView.findViewById(R.id.dairy_layout);
                                if (dairyLayout != null) {
                                    i = R.id.description;
                                    TextView description = (TextView) rootView.findViewById(R.id.description);
                                    if (description != null) {
                                        i = R.id.description2;
                                        TextView description2 = (TextView) rootView.findViewById(R.id.description2);
                                        if (description2 != null) {
                                            i = R.id.fragment_history_bottom_sheet_delete;
                                            RelativeLayout fragmentHistoryBottomSheetDelete = (RelativeLayout) rootView.findViewById(R.id.fragment_history_bottom_sheet_delete);
                                            if (fragmentHistoryBottomSheetDelete != null) {
                                                i = R.id.graph_insigts;
                                                ImageView graphInsigts = (ImageView) rootView.findViewById(R.id.graph_insigts);
                                                if (graphInsigts != null) {
                                                    i = R.id.key_layout;
                                                    RelativeLayout keyLayout = (RelativeLayout) rootView.findViewById(R.id.key_layout);
                                                    if (keyLayout != null) {
                                                        i = R.id.main_graph_layout;
                                                        RelativeLayout mainGraphLayout = (RelativeLayout) rootView.findViewById(R.id.main_graph_layout);
                                                        if (mainGraphLayout != null) {
                                                            i = R.id.meals;
                                                            Button meals = (Button) rootView.findViewById(R.id.meals);
                                                            if (meals != null) {
                                                                i = R.id.meals_layout;
                                                                RelativeLayout mealsLayout = (RelativeLayout) rootView.findViewById(R.id.meals_layout);
                                                                if (mealsLayout != null) {
                                                                    i = R.id.other_layout;
                                                                    RelativeLayout otherLayout = (RelativeLayout) rootView.findViewById(R.id.other_layout);
                                                                    if (otherLayout != null) {
                                                                        i = R.id.others;
                                                                        Button others = (Button) rootView.findViewById(R.id.others);
                                                                        if (others != null) {
                                                                            i = R.id.snacks;
                                                                            Button snacks = (Button) rootView.findViewById(R.id.snacks);
                                                                            if (snacks != null) {
                                                                                i = R.id.snacks_layout;
                                                                                RelativeLayout snacksLayout = (RelativeLayout) rootView.findViewById(R.id.snacks_layout);
                                                                                if (snacksLayout != null) {
                                                                                    i = R.id.title;
                                                                                    TextView title = (TextView) rootView.findViewById(R.id.title);
                                                                                    if (title != null) {
                                                                                        // The root is cast to LinearLayout twice, once for
                                                                                        // rootView and once for bottomDialog. A root of
                                                                                        // another type therefore throws ClassCastException
                                                                                        // here, after all twenty lookups have passed.
                                                                                        return new InsightPopupSmallBinding((LinearLayout) rootView, bgLine, (LinearLayout) rootView, breakfast, breakfastLayout, cross, crossLayout, dairy, dairyLayout, description, description2, fragmentHistoryBottomSheetDelete, graphInsigts, keyLayout, mainGraphLayout, meals, mealsLayout, otherLayout, others, snacks, snacksLayout, title);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id held in i
        // into its full resource name, of the form package:id/entry, so the message names the
        // missing view rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
