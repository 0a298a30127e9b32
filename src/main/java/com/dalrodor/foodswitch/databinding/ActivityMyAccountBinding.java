/*
 * Binds the account screen layout, R.layout.activity_my_account, to ten views: three EditText
 * fields, two Buttons, two LinearLayout groups, an AppBarLayout, a Toolbar and mainLayout.
 * mainLayout is not searched for. bind takes it to be the root itself, so the mainLayout field and
 * getRoot return the same RelativeLayout. inflate produces the tree and delegates to bind, which
 * fails on the first absent id.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dalrodor.foodswitch.R;

public final class ActivityMyAccountBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button deleteAccount;

    @NonNull
    public final LinearLayout emailPasswordButtons;

    @NonNull
    public final LinearLayout emailPasswordFields;

    @NonNull
    public final EditText fieldEmail;

    @NonNull
    public final EditText firstName;

    /**
     * Same object as rootView. bind assigns the root here without a lookup.
     */
    @NonNull
    public final RelativeLayout mainLayout;

    /**
     * An AppBarLayout found by the layout id parent. It is not the ViewGroup argument of inflate.
     */
    @NonNull
    public final AppBarLayout parent;

    @NonNull
    public final EditText surName;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Named upateAccount, matching the id upate_account.
     */
    @NonNull
    public final Button upateAccount;

    private ActivityMyAccountBinding(@NonNull RelativeLayout rootView, @NonNull Button deleteAccount,
            @NonNull LinearLayout emailPasswordButtons, @NonNull LinearLayout emailPasswordFields,
            @NonNull EditText fieldEmail, @NonNull EditText firstName, @NonNull RelativeLayout mainLayout,
            @NonNull AppBarLayout parent, @NonNull EditText surName, @NonNull Toolbar toolbar,
            @NonNull Button upateAccount) {
        this.rootView = rootView;
        this.deleteAccount = deleteAccount;
        this.emailPasswordButtons = emailPasswordButtons;
        this.emailPasswordFields = emailPasswordFields;
        this.fieldEmail = fieldEmail;
        this.firstName = firstName;
        this.mainLayout = mainLayout;
        this.parent = parent;
        this.surName = surName;
        this.toolbar = toolbar;
        this.upateAccount = upateAccount;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root as the inflated layout rather than the parent, which is what
        // bind expects.
        View root = inflater.inflate(R.layout.activity_my_account, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyAccountBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id so it can be reported.
        int id;
        // The order below decides which id is reported. For example, if delete_account exists but
        // fieldEmail does not, the message names fieldEmail.
        missingId: {
            id = R.id.delete_account;
            Button deleteAccount = rootView.findViewById(id);
            if (deleteAccount == null) {
                break missingId;
            }

            id = R.id.emailPasswordButtons;
            LinearLayout emailPasswordButtons = rootView.findViewById(id);
            if (emailPasswordButtons == null) {
                break missingId;
            }

            id = R.id.emailPasswordFields;
            LinearLayout emailPasswordFields = rootView.findViewById(id);
            if (emailPasswordFields == null) {
                break missingId;
            }

            id = R.id.fieldEmail;
            EditText fieldEmail = rootView.findViewById(id);
            if (fieldEmail == null) {
                break missingId;
            }

            id = R.id.first_name;
            EditText firstName = rootView.findViewById(id);
            if (firstName == null) {
                break missingId;
            }

            // No lookup and no break here. The root is cast directly, so this step can never
            // report a missing id. If the root is not a RelativeLayout, the cast throws
            // ClassCastException before parent, sur_name, toolbar or upate_account are checked.
            RelativeLayout mainLayout = (RelativeLayout) rootView;

            id = R.id.parent;
            AppBarLayout parent = rootView.findViewById(id);
            if (parent == null) {
                break missingId;
            }

            id = R.id.sur_name;
            EditText surName = rootView.findViewById(id);
            if (surName == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.upate_account;
            Button upateAccount = rootView.findViewById(id);
            if (upateAccount == null) {
                break missingId;
            }

            // This repeats the cast already done for mainLayout on the same object, so it cannot
            // fail once that step passed.
            return new ActivityMyAccountBinding((RelativeLayout) rootView, deleteAccount, emailPasswordButtons,
                    emailPasswordFields, fieldEmail, firstName, mainLayout, parent, surName, toolbar,
                    upateAccount);
        }
        // Builds the message from the resource name of the id that broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
