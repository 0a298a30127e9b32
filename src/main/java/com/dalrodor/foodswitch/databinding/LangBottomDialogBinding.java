/*
 * Wraps the lang_bottom_dialog layout, a LinearLayout root with a cancel row, two language labels
 * and the two rows that contain them, each exposed as a final field. inflate builds the tree and
 * passes it to bind. bind resolves all five children by ID and throws a NullPointerException with
 * the resource name of the first one that is absent. Unlike the item bindings, no field here
 * aliases the root; each field comes from a separate lookup.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class LangBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a LinearLayout, so a view with the btn_cancel ID of another class makes bind throw
   * ClassCastException on assignment.
   */
  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final TextView lang1;

  @NonNull
  public final TextView lang2;

  @NonNull
  public final LinearLayout llLang1;

  @NonNull
  public final LinearLayout llLang2;

  private LangBottomDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnCancel,
      @NonNull TextView lang1, @NonNull TextView lang2, @NonNull LinearLayout llLang1,
      @NonNull LinearLayout llLang2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.lang1 = lang1;
    this.lang2 = lang2;
    this.llLang1 = llLang1;
    this.llLang2 = llLang2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LangBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LangBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that inflate returns it rather than parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.lang_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LangBottomDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // Lookups run in the order btn_cancel, lang1, lang2, ll_lang1, ll_lang2, so with both language
    // rows missing, the message names ll_lang1.
    missingId: {
      id = R.id.btn_cancel;
      LinearLayout btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.lang1;
      TextView lang1 = rootView.findViewById(id);
      if (lang1 == null) {
        break missingId;
      }

      id = R.id.lang2;
      TextView lang2 = rootView.findViewById(id);
      if (lang2 == null) {
        break missingId;
      }

      id = R.id.ll_lang1;
      LinearLayout llLang1 = rootView.findViewById(id);
      if (llLang1 == null) {
        break missingId;
      }

      id = R.id.ll_lang2;
      LinearLayout llLang2 = rootView.findViewById(id);
      if (llLang2 == null) {
        break missingId;
      }

      // The root is cast only after all five children were found, so a root of another class that
      // has them throws ClassCastException here.
      return new LangBottomDialogBinding((LinearLayout) rootView, btnCancel, lang1, lang2, llLang1,
          llLang2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
