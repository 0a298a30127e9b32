/*
 * Shows a row for a scanned barcode that no product matched, with the captured photo or a
 * placeholder beside the barcode text. The status string passed to the constructor controls
 * behaviour: "offline" hides the help text and drag handle, and a tap opens a bottom sheet only
 * when the status is "online". When the sheet's single button has a label other than the ok or
 * turn_on strings, it launches SendNewActivity with the barcode. Position and gluten status are
 * not tracked: their setters do nothing and getPosition returns 0.
 */
package com.dalrodor.foodswitch.adapter.row;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.SendNewActivity;
import com.dalrodor.foodswitch.beans.Label;
import com.dalrodor.foodswitch.util.SessionManager;

import java.io.File;

public class UnidentifiedRow implements Row {
    String barcode;
    protected int glutenStatus = 0;
    File file;
    private LayoutInflater inflater;
    /**
     * Used for resource lookups, the bottom sheet and the activity launch.
     */
    private Context context;
    /**
     * Compared with "offline" and "online"; any other value shows the help views but ignores taps,
     * and a null value would throw, because equals is called on it.
     */
    private String status;
    SessionManager sessionManager;

    public UnidentifiedRow(LayoutInflater mInflater, File file, String barcode, Context context, String status) {
        inflater = mInflater;
        this.barcode = barcode;
        this.file = file;
        this.context = context;
        this.status = status;
        sessionManager = new SessionManager(context);
    }

    @Override
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {
        // A new Holder is created on every call and is replaced by the recycled tag only when
        // reuse applies.
        Holder holder = new Holder();

        if (convertView != null && convertView.getTag() instanceof UnidentifiedRow) {
            holder = (Holder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.unitentified_row, null);
            holder.unitentified_image =  convertView.findViewById(R.id.unitentified_image);
            holder.barcode =  convertView.findViewById(R.id.barcode);
            holder.text_help_us =  convertView.findViewById(R.id.text_help_us);
            holder.drag_handle =  convertView.findViewById(R.id.drag_handle);
            // Visibility is set only when the layout is inflated, because the status is fixed for
            // the life of the row.
            if (status.equals("offline")){
                holder.text_help_us.setVisibility(View.GONE);
                holder.drag_handle.setVisibility(View.GONE);
            }else {
                holder.text_help_us.setVisibility(View.VISIBLE);
                holder.drag_handle.setVisibility(View.VISIBLE);
            }
            convertView.setTag(holder);
        }
        if (file!=null) {
            // The image is decoded from disk at full size on every bind.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            holder.unitentified_image.setImageBitmap(bitmap);

        }else {
            holder.unitentified_image.setImageResource(R.drawable.placeholder);

        }
        holder.barcode.setText(" "+barcode);
        // Each bind installs a new listener in place of the old one, and taps do nothing unless
        // the status is "online".
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(status.equals("online")){
                    // Passing the next string as the button label makes the dialog take its launch
                    // branch, and the empty second message keeps description2 hidden.
                    singleButtonBottomSheetDialog(context.getResources().getString(R.string.help_us_out),
                            context.getResources().getString(R.string.message_barcode_not_found),"",context.getResources().getString(R.string.next));
                }
            }
        });

        return convertView;
    }

    /**
     * Builds a bottom sheet from bottom_dialog_left_right and uses only its single-button area:
     * the double-button layout is hidden, btnsingle shows btnSingle, and an empty title or message
     * hides its view. The button label decides the behaviour: the ok string (case-insensitive) or
     * the turn_on string (exact match) hides the close cross and only dismisses, while any other
     * label shows the cross and makes the button open SendNewActivity for this row's barcode.
     */
    public void singleButtonBottomSheetDialog(String title, String message, String message2, String btnSingle) {
        final View view = inflater.inflate(R.layout.bottom_dialog_left_right, null);
        TextView textViewTitle = (TextView) view.findViewById(R.id.title);
        TextView textViewDescription = (TextView) view.findViewById(R.id.description);
        TextView description2 = (TextView) view.findViewById(R.id.description2);
        RelativeLayout relativeLayoutCross = (RelativeLayout) view.findViewById(R.id.cross);
        if (btnSingle.equalsIgnoreCase(context.getResources().getString(R.string.ok))) {
            relativeLayoutCross.setVisibility(View.GONE);
        } else if (btnSingle.equals(context.getResources().getString(R.string.turn_on))) {
            relativeLayoutCross.setVisibility(View.GONE);
        } else {
            relativeLayoutCross.setVisibility(View.VISIBLE);
        }

        final Button btn1 = (Button) view.findViewById(R.id.btn1);
        final Button btn2 = (Button) view.findViewById(R.id.btn2);
        final Button btnSingle1 = (Button) view.findViewById(R.id.btnsingle);
        LinearLayout linearLayout_double = (LinearLayout) view.findViewById(R.id.liner_double);
        RelativeLayout relative_single = (RelativeLayout) view.findViewById(R.id.relative_single);
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        // A tap outside no longer closes the sheet; it closes through its button or, when shown,
        // the cross.
        dialog.setCanceledOnTouchOutside(false);
        btnSingle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btnSingle.equalsIgnoreCase(context.getResources().getString(R.string.ok))) {
                    dialog.dismiss();
                } else if (btnSingle.equals(context.getResources().getString(R.string.turn_on))) {
                    dialog.dismiss();
                } else {
                     // The activity is started before the dialog is dismissed.
                     startNewSendIntent(barcode);
                    dialog.dismiss();
                }
            }
        });

        relativeLayoutCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        if (title.equals("")) {
            textViewTitle.setVisibility(View.GONE);
        } else {
            textViewTitle.setText(title);
            textViewTitle.setVisibility(View.VISIBLE);
        }
        if (message.equals("")) {
            textViewDescription.setVisibility(View.GONE);
        } else {
            textViewDescription.setText(message);
            textViewDescription.setVisibility(View.VISIBLE);
        }
        if (message2.equals("")) {
            description2.setVisibility(View.GONE);
        } else {
            description2.setText(message2);
            description2.setVisibility(View.VISIBLE);
        }
        relative_single.setVisibility(View.VISIBLE);
        linearLayout_double.setVisibility(View.GONE);
        btnSingle1.setText(btnSingle);
    }

    /**
     * The extras carry the barcode under "data", a fixed origin under FROM_SCREEN and an int
     * status of 0.
     */
    private void startNewSendIntent(String barcode) {
        Intent intent = new Intent(context, SendNewActivity.class);
        intent.putExtra("data", barcode);
        intent.putExtra("FROM_SCREEN","huo_purchase");
        intent.putExtra("status", 0);
        context.startActivity(intent);
    }

    /**
     * Always 0; setPosition ignores its argument.
     */
    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public int getGlutenStatus() {
        return glutenStatus;
    }

    /**
     * Ignores its argument, so glutenStatus stays at its initial 0.
     */
    @Override
    public void setGlutenStatus(int glutenStatus) {

    }

    @Override
    public Label getLabel() {
        return null;
    }

    @Override
    public boolean isExtended() {
        return false;
    }

    @Override
    public void changeExtendedStatus() {

    }

    /**
     * Holder stored as the inflated view's tag.
     */
    static class Holder {
        ImageView unitentified_image;
        TextView barcode;
        public TextView text_help_us;
        public ImageView drag_handle;

    }
}
