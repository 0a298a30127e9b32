/*
 * Gives typed, non-null references to the twelve id-bearing views of the row_anon_hc layout, among
 * them a Button and a StarRating widget, under a RelativeLayout root. Inflating creates the tree
 * and hands it to bind, which resolves each id under the root in declaration order and constructs
 * the binding only when all of them are present. The fields are final and public, so callers read
 * views directly instead of repeating findViewById. A missing view stops binding with a
 * NullPointerException naming the first absent id.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.ui.StarRating;

/**
 * A view binding object for the {@link R.layout#row_anon_hc}
 * layout file, which provides direct access to each view specified by an ID
 * attribute in the layout file.
 */
public final class RowAnonHcBinding implements ViewBinding {
  /**
   * The bound root, cast to RelativeLayout; it is not one of the looked-up views, and getRoot
   * returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * <p>Corresponding layout: {@link android.widget.TextView}.
   */
  @NonNull
  public final TextView alternativeHeaderTitle;

  /**
   * <p>Corresponding layout: {@link android.widget.Button}.
   */
  @NonNull
  public final Button btnLoginToAccess;

  /**
   * <p>Corresponding layout: {@link android.widget.TextView}.
   */
  @NonNull
  public final TextView foodType;

  /**
   * <p>Corresponding layout: {@link android.widget.LinearLayout}.
   */
  @NonNull
  public final LinearLayout header;

  /**
   * <p>Corresponding layout: {@link android.widget.TextView}.
   */
  @NonNull
  public final TextView hsrScannedDate;

  /**
   * <p>Corresponding layout: {@link android.widget.RelativeLayout}.
   */
  @NonNull
  public final RelativeLayout layoutHsrbigrow;

  /**
   * <p>Corresponding layout: {@link android.widget.TextView}.
   */
  @NonNull
  public final TextView nutrientType;

  /**
   * <p>Corresponding layout: {@link com.dalrodor.foodswitch.util.ui.StarRating}.
   */
  @NonNull
  public final StarRating starRating;

  /**
   * <p>Corresponding layout: {@link android.widget.TextView}.
   */
  @NonNull
  public final TextView titleHsr;

  /**
   * <p>Corresponding layout: {@link android.widget.TextView}.
   */
  @NonNull
  public final TextView txtMessageRow;

  /**
   * <p>Corresponding layout: {@link android.widget.ImageView}.
   */
  @NonNull
  public final ImageView upArrow;

  /**
   * <p>Corresponding layout: {@link android.view.View}.
   */
  @NonNull
  public final View viewColorBarLeft;

  /**
   * Private so the only path to an instance runs through bind and its checks; the arguments arrive
   * in the same order as the lookups.
   */
  private RowAnonHcBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alternativeHeaderTitle, @NonNull Button btnLoginToAccess,
      @NonNull TextView foodType, @NonNull LinearLayout header, @NonNull TextView hsrScannedDate,
      @NonNull RelativeLayout layoutHsrbigrow, @NonNull TextView nutrientType,
      @NonNull StarRating starRating, @NonNull TextView titleHsr, @NonNull TextView txtMessageRow,
      @NonNull ImageView upArrow, @NonNull View viewColorBarLeft) {
    this.rootView = rootView;
    this.alternativeHeaderTitle = alternativeHeaderTitle;
    this.btnLoginToAccess = btnLoginToAccess;
    this.foodType = foodType;
    this.header = header;
    this.hsrScannedDate = hsrScannedDate;
    this.layoutHsrbigrow = layoutHsrbigrow;
    this.nutrientType = nutrientType;
    this.starRating = starRating;
    this.titleHsr = titleHsr;
    this.txtMessageRow = txtMessageRow;
    this.upArrow = upArrow;
    this.viewColorBarLeft = viewColorBarLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This overload has no parent, so the root's layout parameters are not resolved against a
   * container and the view stays detached until the caller adds it.
   */
  @NonNull
  public static RowAnonHcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation, optional attachment and binding happen in that order; binding last means a missing
   * id is detected after the view may already have been added to parent.
   */
  @NonNull
  public static RowAnonHcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout root instead of the parent, which
    // keeps bind working on the right tree.
    View root = inflater.inflate(R.layout.row_anon_hc, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAnonHcBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // Twelve lookups run in sequence; if, for example, header and up_arrow were both missing, the
    // exception would name header, since it is checked first.
    missingId: {
      id = R.id.alternativeHeaderTitle;
      TextView alternativeHeaderTitle = rootView.findViewById(id);
      if (alternativeHeaderTitle == null) {
        break missingId;
      }

      id = R.id.btn_login_to_access;
      // The generic findViewById result is cast to Button, so a view with this id of another class
      // throws ClassCastException before the null check.
      Button btnLoginToAccess = rootView.findViewById(id);
      if (btnLoginToAccess == null) {
        break missingId;
      }

      id = R.id.food_type;
      TextView foodType = rootView.findViewById(id);
      if (foodType == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.hsr_scanned_date;
      TextView hsrScannedDate = rootView.findViewById(id);
      if (hsrScannedDate == null) {
        break missingId;
      }

      id = R.id.layout_hsrbigrow;
      RelativeLayout layoutHsrbigrow = rootView.findViewById(id);
      if (layoutHsrbigrow == null) {
        break missingId;
      }

      id = R.id.nutrient_type;
      TextView nutrientType = rootView.findViewById(id);
      if (nutrientType == null) {
        break missingId;
      }

      id = R.id.starRating;
      // StarRating is a project widget, so the view under starRating must be that class or a
      // subclass of it, or the assignment fails.
      StarRating starRating = rootView.findViewById(id);
      if (starRating == null) {
        break missingId;
      }

      id = R.id.title_hsr;
      TextView titleHsr = rootView.findViewById(id);
      if (titleHsr == null) {
        break missingId;
      }

      id = R.id.txt_message_row;
      TextView txtMessageRow = rootView.findViewById(id);
      if (txtMessageRow == null) {
        break missingId;
      }

      id = R.id.up_arrow;
      ImageView upArrow = rootView.findViewById(id);
      if (upArrow == null) {
        break missingId;
      }

      id = R.id.viewColorBarLeft;
      View viewColorBarLeft = rootView.findViewById(id);
      if (viewColorBarLeft == null) {
        break missingId;
      }

      // Only now is rootView cast to RelativeLayout, so a root of another type fails after every
      // id lookup has succeeded.
      return new RowAnonHcBinding((RelativeLayout) rootView, alternativeHeaderTitle,
          btnLoginToAccess, foodType, header, hsrScannedDate, layoutHsrbigrow, nutrientType,
          starRating, titleHsr, txtMessageRow, upArrow, viewColorBarLeft);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
