/*
 * Gives typed access to the views of the insights_popup layout: a title, two descriptions, a graph
 * image, a cross control, and five category buttons with their RelativeLayout wrappers. Callers
 * inflate it through either inflate overload or hand an existing root to bind. bind requires
 * nineteen child views and builds the instance only when all are present. The cross view may be
 * any View type, and cross_layout may be absent entirely, so crossLayout is the one field that can
 * be null. The root must be a LinearLayout; getRoot and bottomDialog both return it.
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

public final class InsightsPopupBinding implements ViewBinding {
    public final ImageView bgLine;
    /**
     * Refers to the root itself, since bind passes the cast root as both rootView and
     * bottomDialog.
     */
    public final LinearLayout bottomDialog;
    public final Button breakfast;
    public final RelativeLayout breakfastLayout;
    /**
     * Declared as a plain View rather than a specific widget, so bind accepts any widget type
     * under the cross id without a cast.
     */
    public final View cross;
    /**
     * The only field that may be null, because bind stores the cross_layout lookup without
     * checking it. Callers must test it before use.
     */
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
     * Private, and set to the same LinearLayout as bottomDialog.
     */
    private final LinearLayout rootView;

    /**
     * Called only from bind once every required lookup has succeeded. The argument order must
     * match the field order, because several parameters share a type and a swap would still
     * compile.
     */
    private InsightsPopupBinding(LinearLayout rootView, ImageView bgLine, LinearLayout bottomDialog, Button breakfast, RelativeLayout breakfastLayout, View cross, RelativeLayout crossLayout, Button dairy, RelativeLayout dairyLayout, TextView description, TextView description2, RelativeLayout fragmentHistoryBottomSheetDelete, ImageView graphInsigts, RelativeLayout keyLayout, RelativeLayout mainGraphLayout, Button meals, RelativeLayout mealsLayout, RelativeLayout otherLayout, Button others, Button snacks, RelativeLayout snacksLayout, TextView title) {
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

    public static InsightsPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Inflates with attach set to false so the parent only supplies layout params, then adds the
     * root by hand when attachToParent is true. A null parent with true throws at addView.
     */
    public static InsightsPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.insights_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stores each required id in i just before its lookup, so the first null result carries that
     * id down to the throw. For example, a missing description2 leaves i equal to
     * R.id.description2. Lookups cover the root's whole subtree. Any view of an unexpected type
     * throws ClassCastException at its cast.
     */
    public static InsightsPopupBinding bind(View rootView) {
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
                    // No cast is needed here, so any view with this id satisfies the check, and
                    // only its absence stops bind.
                    View cross = rootView.findViewById(R.id.cross);
                    if (cross != null) {
                        // cross_layout is optional in this layout
                        RelativeLayout crossLayout = (RelativeLayout) rootView.findViewById(R.id.cross_layout);
                        // i moves straight from cross to dairy, because the cross_layout lookup
                        // can never end the chain; its id never appears in the exception message.
                        // If a view with that id exists but is not a RelativeLayout, the cast
                        // above throws ClassCastException.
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
                                                                                    // The root is cast to LinearLayout for both rootView
                                                                                    // and bottomDialog, so a root of another type throws
                                                                                    // ClassCastException only after every lookup has
                                                                                    // passed.
                                                                                    return new InsightsPopupBinding((LinearLayout) rootView, bgLine, (LinearLayout) rootView, breakfast, breakfastLayout, cross, crossLayout, dairy, dairyLayout, description, description2, fragmentHistoryBottomSheetDelete, graphInsigts, keyLayout, mainGraphLayout, meals, mealsLayout, otherLayout, others, snacks, snacksLayout, title);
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
        // Reached only when a required lookup returned null. getResourceName turns the id in i
        // into its full name, such as package:id/entry, for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
