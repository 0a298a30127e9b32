/*
 * Builds a non-cancelable bottom sheet from a title, a description and one or two button labels.
 * The factories store these in the fragment's arguments. onCreateView reads them back and shows
 * either the single-button group or the two-button group of one layout. Each button click passes
 * its label to the host activity and dismisses the sheet.
 */
package com.dalrodor.foodswitch.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dalrodor.foodswitch.R;

/**
 * A bottom sheet with a title, a description and one button or two. It closes only through a
 * button, whose text it hands to the host activity's ItemClickListener.onItemClick.
 */
public class BottomSheetDialogs extends BottomSheetDialogFragment {

    /**
     * Implemented by the activity that shows the sheet.
     */
    public interface ItemClickListener {
        /**
         * The host tells buttons apart only by this text, so two buttons with the same label
         * produce the same call.
         */
        void onItemClick(String clickedButtonText);
    }

    public static BottomSheetDialogs forSingleButton(String title, String description, String button) {
        return newSheet(title, description, button, null);
    }

    public static BottomSheetDialogs forTwoButton(String title, String description, String leftButton, String rightButton) {
        // A null rightButton gives the single-button sheet, since onCreateView chooses the layout
        // by whether the second label is null.
        return newSheet(title, description, leftButton, rightButton);
    }

    private static BottomSheetDialogs newSheet(String title, String description, String first, String second) {
        // The values are kept in the arguments bundle, which the fragment system restores if the
        // sheet is recreated, rather than in fields.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("description", description);
        args.putString("first", first);
        args.putString("second", second);
        BottomSheetDialogs sheet = new BottomSheetDialogs();
        sheet.setArguments(args);
        sheet.setCancelable(false);
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_dialog_with_two_button, container, false);
        Bundle args = getArguments();
        String second = args.getString("second");
        ((TextView) view.findViewById(R.id.title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.description)).setText(args.getString("description"));
        // One button shows btnsingle in relative_single, two show btn1 and btn2 in liner_double.
        view.findViewById(second == null ? R.id.liner_double : R.id.relative_single).setVisibility(View.GONE);
        // All three buttons get text and a listener whichever group is hidden. In single mode btn2
        // gets null text but is never visible.
        setButton(view, R.id.btnsingle, args.getString("first"));
        setButton(view, R.id.btn1, args.getString("first"));
        setButton(view, R.id.btn2, second);
        return view;
    }

    private void setButton(View view, int id, String text) {
        TextView button = view.findViewById(id);
        button.setText(text);
        // The host activity must implement ItemClickListener, or the cast fails when the button is
        // clicked.
        button.setOnClickListener(v -> {
            ((ItemClickListener) requireActivity()).onItemClick(text);
            dismiss();
        });
    }
}
