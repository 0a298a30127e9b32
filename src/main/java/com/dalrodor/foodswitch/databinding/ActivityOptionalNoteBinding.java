/*
 * Binds R.layout.activity_optional_note to nine required views: an EditText, a Button, four
 * TextViews, a ProgressBar, an AppBarLayout and a Toolbar. inflate builds the tree and defers to
 * bind. bind finds each id in a fixed order and throws on the first one that is absent. Only a
 * fully found set reaches the private constructor.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dalrodor.foodswitch.R;

public final class ActivityOptionalNoteBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Unlike the other fields, this name starts with a capital letter. It matches the id
     * R.id.Optopnaltext exactly.
     */
    @NonNull
    public final TextView Optopnaltext;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Button btnSend;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final EditText editOptionalNote;

    /**
     * Shares the id prBarListFragment with the lists screen. Each binding searches only its own
     * root, so the two never pick up each other's view.
     */
    @NonNull
    public final ProgressBar prBarListFragment;

    @NonNull
    public final TextView textCount;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Private, so instances exist only after bind has found all nine views.
     */
    private ActivityOptionalNoteBinding(@NonNull RelativeLayout rootView, @NonNull TextView Optopnaltext,
            @NonNull AppBarLayout appBar, @NonNull Button btnSend, @NonNull TextView cancel,
            @NonNull EditText editOptionalNote, @NonNull ProgressBar prBarListFragment,
            @NonNull TextView textCount, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.Optopnaltext = Optopnaltext;
        this.appBar = appBar;
        this.btnSend = btnSend;
        this.cancel = cancel;
        this.editOptionalNote = editOptionalNote;
        this.prBarListFragment = prBarListFragment;
        this.textCount = textCount;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOptionalNoteBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOptionalNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately so that root stays the inflated layout, which bind
        // requires.
        View root = inflater.inflate(R.layout.activity_optional_note, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOptionalNoteBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id so it can be reported.
        int id;
        // Optopnaltext is checked first and toolbar_title last. If cancel and text_count are both
        // missing, cancel is reported.
        missingId: {
            id = R.id.Optopnaltext;
            TextView Optopnaltext = rootView.findViewById(id);
            if (Optopnaltext == null) {
                break missingId;
            }

            id = R.id.app_bar;
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.btn_send;
            Button btnSend = rootView.findViewById(id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.cancel;
            TextView cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.editOptionalNote;
            EditText editOptionalNote = rootView.findViewById(id);
            if (editOptionalNote == null) {
                break missingId;
            }

            id = R.id.prBarListFragment;
            ProgressBar prBarListFragment = rootView.findViewById(id);
            if (prBarListFragment == null) {
                break missingId;
            }

            id = R.id.text_count;
            TextView textCount = rootView.findViewById(id);
            if (textCount == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = rootView.findViewById(id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a RelativeLayout.
            return new ActivityOptionalNoteBinding((RelativeLayout) rootView, Optopnaltext, appBar, btnSend,
                    cancel, editOptionalNote, prBarListFragment, textCount, toolbar, toolbarTitle);
        }
        // Reached only through a break. The message carries the resource name of the id that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
