/*
 * Builds an expandable purchase message row with a title, a collapsible message body, a status
 * badge and a left colour bar. getRowView inflates purchase_message_row, keeps its child views in
 * a Holder, fills the title and message, and styles the badge from glutenStatus and the session's
 * current filter title. Every call resets the row to collapsed and attaches a click listener that
 * toggles the body and arrow image using a string tag on the expand area. glutenStatus is fixed by
 * the constructor because the setter does nothing, and the rows, headers and screen name are only
 * stored.
 */
package com.dalrodor.foodswitch.adapter.row;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.beans.Label;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class PurchaseMessageRow implements Row {
    private Context context;
    String mess, tittle;
    private LayoutInflater inflater;
    protected int glutenStatus = 0;
    SessionManager sessionManager;
    private boolean isExtended;
    private SparseArray<List<Row>> rows;
    private ArrayList<Row> headers;
    private String screenName;

    /**
     * The status is stored as given, without clamping. The SessionManager built here is reused by
     * every getRowView call to read the filter index.
     */
    public PurchaseMessageRow(LayoutInflater inflater, String mess, String Tittle, Context context, int gluten_status, SparseArray<List<Row>> rows, ArrayList<Row> headers, String screenName) {
        this.inflater = inflater;
        this.mess = mess;
        this.tittle = Tittle;
        this.context = context;
        this.glutenStatus = gluten_status;
        this.rows = rows;
        this.headers = headers;
        this.screenName = screenName;
        sessionManager = new SessionManager(context);
        isExtended = false;
    }

    public int getPosition() {
        return 0;
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public boolean isExtended() {
        return false;
    }

    @Override
    public void changeExtendedStatus() {

    }


    @Override
    public View getRowView(int section, int row, View convertView,
                           ViewGroup parent) {


        Holder holder = new Holder();

         if (convertView != null && convertView.getTag() instanceof PurchaseMessageRow) {

            holder = (Holder) convertView.getTag();
        } else {


            convertView = inflater.inflate(R.layout.purchase_message_row, null);
            holder.title_tll =  (TextView) convertView.findViewById(R.id.title_tll);
            holder.textView = (TextView) convertView.findViewById(R.id.txt_message_row);
            holder.nutrient_type = (TextView) convertView.findViewById(R.id.nutrient_type);
            holder.expand_image = (ImageView) convertView.findViewById(R.id.expand_btn);
            holder.expand_layout = (RelativeLayout) convertView.findViewById(R.id.expand_layout);
            holder.viewColorBarLeft = convertView.findViewById(R.id.viewColorBarLeft);

            convertView.setTag(holder);
        }


        holder.textView.setText(mess);
        holder.title_tll.setText(tittle);
        holder.textView.setClickable(false);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        holder.viewColorBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Statuses 0 and 5 get no badge styling. Statuses 1 to 4 each pick a background and take
        // their text from Label_GLUTEN_MESS[status].
        if ((glutenStatus == 0) || (glutenStatus == 5)) {
            holder.nutrient_type.setVisibility(View.GONE);

        } else {
            holder.nutrient_type.setVisibility(View.GONE);
            // Statuses 1 and 4 use nut_status_bg when the filter title at the session's filter
            // index equals GlutenSwitch (ignoring case), and blue_status_bg otherwise. Statuses 2
            // and 3 apply the same test with amber_status_bg and orangyred_status_bg.
            if ((glutenStatus == 1) || (glutenStatus == 4)) {

                // A null entry at the filter index is treated like any other non-GlutenSwitch
                // title, so it gets the blue background.
                if ((Constants.FILTER_TITLE[sessionManager.getFilter()] != null) && (Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch"))) {
                    holder.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                } else {
                    holder.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                }

                holder.nutrient_type.setText(Constants.Label_GLUTEN_MESS[glutenStatus]);

            } else if (glutenStatus == 2) {
                if ((Constants.FILTER_TITLE[sessionManager.getFilter()] != null) && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                    holder.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);

                } else {
                    holder.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                }
                holder.nutrient_type.setText(Constants.Label_GLUTEN_MESS[glutenStatus]);

            } else if (glutenStatus == 3) {
                if ((Constants.FILTER_TITLE[sessionManager.getFilter()] != null) && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                    holder.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);

                } else {
                    holder.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                }

                holder.nutrient_type.setText(Constants.Label_GLUTEN_MESS[glutenStatus]);
            }


        }


            // Status 0 keeps the layout's colour, while any other value indexes LABEL_COLOR_BAR
            // directly, so status 2 uses LABEL_COLOR_BAR[2].
            if (glutenStatus != 0) {

            holder.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[glutenStatus]);


        }
        // Each bind starts collapsed, with the body hidden and the expand area tagged close,
        // whatever state a recycled view had before.
        holder.textView.setVisibility(View.GONE);
        holder.expand_layout.setTag("close");
        // The click listener needs a final reference to the holder bound in this call.
        final Holder finalHolder = holder;
        holder.expand_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The expand area's string tag holds the open or closed state. On close, the body
                // is shown, the image becomes drop_down and the tag becomes open. Otherwise the
                // body is hidden, the image becomes path_down and the tag becomes close, so two
                // taps restore the starting look.
                if (finalHolder.expand_layout.getTag().equals("close")) {
                    finalHolder.expand_image.setImageResource(R.drawable.drop_down);
                    finalHolder.textView.setVisibility(View.VISIBLE);
                    finalHolder.expand_layout.setTag("open");
                    isExtended = false;
                } else {


                    finalHolder.expand_image.setImageResource(R.drawable.path_down);
                    finalHolder.textView.setVisibility(View.GONE);
                    finalHolder.expand_layout.setTag("close");
                }

            }
        });


        return convertView;

    }


    @Override
    public int getGlutenStatus() {
        return glutenStatus;
    }

    /**
     * The argument is ignored, so the status passed to the constructor stays in effect.
     */
    @Override
    public void setGlutenStatus(int glutenStatus) {
    }

    @Override
    public Label getLabel() {
        return null;
    }


    class Holder {
        TextView textView;
        TextView title_tll;
        TextView nutrient_type;
        ImageView expand_image;
        RelativeLayout expand_layout;
        protected View viewColorBarLeft;
    }
}
