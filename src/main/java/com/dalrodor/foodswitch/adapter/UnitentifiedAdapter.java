/*
 * Lists products whose barcode was not recognised, each shown with its stored photo or a
 * placeholder, plus its GTIN. The status string given to the constructor sets the mode: offline
 * hides the help text and drag handle, and only online rows open anything when tapped. A tap
 * stores the row's GTIN in the barcode field and opens a bottom sheet. Pressing the sheet's
 * button, when its title is neither ok nor turn_on, reads that field and starts SendNewActivity
 * with it, so the most recently tapped barcode is the one sent.
 */
package com.dalrodor.foodswitch.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.SendNewActivity;
import com.dalrodor.foodswitch.models.UnitentifiedProducts;
import com.dalrodor.foodswitch.util.SessionManager;

import java.util.List;

public class UnitentifiedAdapter extends ArrayAdapter<UnitentifiedProducts> {

    private final List<UnitentifiedProducts> data;
    private final LayoutInflater inflater;
    private final Context mContext;
    /**
     * Compared with "offline" and "online"; any other value shows the help text but ignores taps.
     */
    private  String status;
    SessionManager sessionManager;
    /**
     * GTIN of the last tapped row; written by the row click listener and read when the sheet's
     * button starts SendNewActivity.
     */
    String barcode;


    public UnitentifiedAdapter(Context context, int textViewResourceId,
                               List<UnitentifiedProducts> data, String status) {

        super(context, textViewResourceId, data);
        this.data = data;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.mContext = context;
        this.status=status;
        sessionManager=new SessionManager(mContext);
    }

    @Override
    public int getCount() {
        // The overridden isEmpty counts a null list as empty, which keeps data.size() from running
        // on null.
        if(isEmpty())
            return 0;
        else
            return data.size();
    }

    @Override
    public UnitentifiedProducts getItem(int position) {
        return data.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;

        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.unitentified_row, null);
            holder.unitentified_image =  convertView.findViewById(R.id.unitentified_image);
            holder.barcode =  convertView.findViewById(R.id.barcode);
            holder.text_help_us=convertView.findViewById(R.id.text_help_us);
            holder.drag_handle=convertView.findViewById(R.id.drag_handle);
            // Visibility is set only when a row is inflated. This is enough because status is
            // never reassigned after construction, so recycled rows already match.
            if (status.equals("offline")) {
                holder.text_help_us.setVisibility(View.GONE);
                holder.drag_handle.setVisibility(View.GONE);
            }else{
                holder.text_help_us.setVisibility(View.VISIBLE);
                holder.drag_handle.setVisibility(View.VISIBLE);
            }

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Set values
        if (data.get(position).getImage()!=null) {
            Bitmap myBitmap = BitmapFactory.decodeFile((data.get(position).getImage()).getAbsolutePath());
            holder.unitentified_image.setImageBitmap(myBitmap);
        }else
            holder.unitentified_image.setImageResource(R.drawable.placeholder);

        holder.barcode.setText(" "+data.get(position).getGtin());

        // The listener is attached again on every bind, so a recycled row captures its current
        // position. The GTIN is stored even when offline, but the sheet opens only when online.
        convertView.setOnClickListener(v -> {

            barcode=data.get(position).getGtin();
            if (status.equals("online")){
                singleButtonBottomSheetDialog(mContext.getResources().getString(R.string.help_us_out),
                        mContext.getResources().getString(R.string.message_barcode_not_found),"",mContext.getResources().getString(R.string.next));
            }
        });




        return convertView;
    }

    @Override
    public boolean isEmpty(){
        return (data == null) || (data.isEmpty());
    }
    /**
     * Called only from the sheet's button, with the barcode set by the last row tap; the extras
     * carry that barcode, the huo_purchase source marker and a status of 0.
     */
    private void startNewSendIntent(String barcode){

        Intent intent=new Intent(mContext, SendNewActivity.class);
        intent.putExtra("data",barcode);
        intent.putExtra("FROM_SCREEN","huo_purchase");
        intent.putExtra("status",0);
        mContext.startActivity(intent);

    }
    /**
     * Builds a one-button bottom sheet. The button title decides both whether the close cross is
     * shown and what a press does. An empty string for the title or either message hides that text
     * view.
     */
    public void singleButtonBottomSheetDialog(String messageTitle, String message, String message2, String buttonTitle){
        View view = inflater.inflate(R.layout.bottom_dialog_left_right,null);
        TextView title = view.findViewById(R.id.title);
        TextView description = view.findViewById(R.id.description);
        TextView description2 =view.findViewById(R.id.description2);
        RelativeLayout cross = view.findViewById(R.id.cross);
        // The ok title is matched ignoring case and turn_on exactly. Either one hides the cross,
        // because the button itself then only closes the sheet.
        if (buttonTitle.equalsIgnoreCase(mContext.getResources().getString(R.string.ok))){
            cross.setVisibility(View.GONE);
        } else if (buttonTitle.equals(mContext.getResources().getString(R.string.turn_on))){
            cross.setVisibility(View.GONE);
        } else {
            cross.setVisibility(View.VISIBLE);
        }
        Button singleButton = view.findViewById(R.id.btnsingle);
        LinearLayout linearDouble = view.findViewById(R.id.liner_double);
        RelativeLayout relativeSingle = view.findViewById(R.id.relative_single);
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog (mContext,R.style.AppBottomSheetDialogTheme);
        mBottomSheetDialog.setContentView (view);
        mBottomSheetDialog.show();
        // Touching outside does not close the sheet, so the button or the cross has to be used.
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        singleButton.setOnClickListener(v -> {
            if (buttonTitle.equalsIgnoreCase(mContext.getResources().getString(R.string.ok))){
                mBottomSheetDialog.dismiss();
            } else if (buttonTitle.equals(mContext.getResources().getString(R.string.turn_on))){
                mBottomSheetDialog.dismiss();
            } else {
                // Any other title, such as the next string used for row taps, sends the stored
                // barcode on before the sheet closes.
                startNewSendIntent(barcode);
                mBottomSheetDialog.dismiss();
            }


        });
        cross.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
        });
        if (messageTitle.equals("")){
            title.setVisibility(View.GONE);
        } else {
            title.setText(messageTitle);
            title.setVisibility(View.VISIBLE);
        }
        if (message.equals("")){
            description.setVisibility(View.GONE);
        } else {
            description.setText(message);
            description.setVisibility(View.VISIBLE);
        }
        if (message2.equals("")){
            description2.setVisibility(View.GONE);
        } else {
            description2.setText(message2);
            description2.setVisibility(View.VISIBLE);
        }
        // The layout holds both a single-button area and a double-button area; this sheet shows
        // only the single one.
        relativeSingle.setVisibility(View.VISIBLE);
        linearDouble.setVisibility(View.GONE);
        singleButton.setText(buttonTitle);



    }

    private static class Holder{

        ImageView unitentified_image;
        TextView barcode;
        public TextView text_help_us;
        public ImageView drag_handle;
    }

}
