/*
 * Binds the tll_big_row_anounyous layout, giving typed access to a header, text fields, a login
 * button, arrow and colour-bar views, and a TrafficLight inside a LinearLayout root. inflate
 * builds the tree and calls bind. bind looks up fourteen required children by id, throws on the
 * first absent one, and otherwise passes everything to the private constructor. One view,
 * dailyIntake, is optional and may be null, so code using it must check first; all other fields
 * are non-null. The root is also exposed as layoutTllbigrow.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.ui.TrafficLight;

public final class TllBigRowAnounyousBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alternativeHeaderTitle;

  @NonNull
  public final Button btnLoginToAccess;

  @NonNull
  public final TextView calorieSwitchCustomText;

  @NonNull
  public final ImageView calorieSwitchCustomTextImg;

  /**
   * May hold null after bind, since its lookup is never checked; test it before each use.
   */
  @Nullable
  public final TextView dailyIntake;

  @NonNull
  public final TextView eachServe;

  @NonNull
  public final TextView foodType;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout layoutTllbigrow;

  @NonNull
  public final TextView nutrientType;

  @NonNull
  public final TextView scannedDate;

  @NonNull
  public final TextView titleTll;

  @NonNull
  public final TrafficLight trafficLight;

  @NonNull
  public final TextView txtMessageRow;

  @NonNull
  public final ImageView upArrow;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewColorBarLeft;

  /**
   * Stores the views exactly as bind found them, including a possibly null dailyIntake; rootView
   * and layoutTllbigrow are the same object.
   */
  private TllBigRowAnounyousBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alternativeHeaderTitle, @NonNull Button btnLoginToAccess,
      @NonNull TextView calorieSwitchCustomText, @NonNull ImageView calorieSwitchCustomTextImg,
      @Nullable TextView dailyIntake, @NonNull TextView eachServe, @NonNull TextView foodType,
      @NonNull LinearLayout header, @NonNull LinearLayout layoutTllbigrow,
      @NonNull TextView nutrientType, @NonNull TextView scannedDate, @NonNull TextView titleTll,
      @NonNull TrafficLight trafficLight, @NonNull TextView txtMessageRow,
      @NonNull ImageView upArrow, @NonNull View viewColorBarLeft) {
    this.rootView = rootView;
    this.alternativeHeaderTitle = alternativeHeaderTitle;
    this.btnLoginToAccess = btnLoginToAccess;
    this.calorieSwitchCustomText = calorieSwitchCustomText;
    this.calorieSwitchCustomTextImg = calorieSwitchCustomTextImg;
    this.dailyIntake = dailyIntake;
    this.eachServe = eachServe;
    this.foodType = foodType;
    this.header = header;
    this.layoutTllbigrow = layoutTllbigrow;
    this.nutrientType = nutrientType;
    this.scannedDate = scannedDate;
    this.titleTll = titleTll;
    this.trafficLight = trafficLight;
    this.txtMessageRow = txtMessageRow;
    this.upArrow = upArrow;
    this.viewColorBarLeft = viewColorBarLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TllBigRowAnounyousBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to parent, so parent must be non-null; otherwise
   * parent only shapes the layout params.
   */
  @NonNull
  public static TllBigRowAnounyousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tll_big_row_anounyous, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids in field order and reports only the first missing one. For example, if
   * both header and up_arrow are absent, the lookups stop at header and the message names that id.
   */
  @NonNull
  public static TllBigRowAnounyousBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.alternativeHeaderTitle;
      TextView alternativeHeaderTitle = rootView.findViewById(id);
      if (alternativeHeaderTitle == null) {
        break missingId;
      }

      id = R.id.btn_login_to_access;
      Button btnLoginToAccess = rootView.findViewById(id);
      if (btnLoginToAccess == null) {
        break missingId;
      }

      id = R.id.calorieSwitchCustomText;
      TextView calorieSwitchCustomText = rootView.findViewById(id);
      if (calorieSwitchCustomText == null) {
        break missingId;
      }

      id = R.id.calorieSwitchCustomText_img;
      ImageView calorieSwitchCustomTextImg = rootView.findViewById(id);
      if (calorieSwitchCustomTextImg == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      TextView dailyIntake = rootView.findViewById(R.id.daily_intake);

      // The daily_intake lookup above neither sets id nor breaks. So id moves straight from the
      // last required check to each_serve, and a missing daily_intake never reaches the throw.
      id = R.id.each_serve;
      TextView eachServe = rootView.findViewById(id);
      if (eachServe == null) {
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

      // The root itself, with no lookup; a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout layoutTllbigrow = (LinearLayout) rootView;

      id = R.id.nutrient_type;
      TextView nutrientType = rootView.findViewById(id);
      if (nutrientType == null) {
        break missingId;
      }

      id = R.id.scanned_date;
      TextView scannedDate = rootView.findViewById(id);
      if (scannedDate == null) {
        break missingId;
      }

      id = R.id.title_tll;
      TextView titleTll = rootView.findViewById(id);
      if (titleTll == null) {
        break missingId;
      }

      id = R.id.trafficLight;
      TrafficLight trafficLight = rootView.findViewById(id);
      if (trafficLight == null) {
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

      // Reached only when all fourteen required views exist; dailyIntake is passed on as found,
      // null or not.
      return new TllBigRowAnounyousBinding((LinearLayout) rootView, alternativeHeaderTitle,
          btnLoginToAccess, calorieSwitchCustomText, calorieSwitchCustomTextImg, dailyIntake,
          eachServe, foodType, header, layoutTllbigrow, nutrientType, scannedDate, titleTll,
          trafficLight, txtMessageRow, upArrow, viewColorBarLeft);
    }
    // getResourceName yields the readable name of the failed id, for instance one ending in
    // id/header, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
