/*
 * Shows a plain text message as a list row. getRowView picks one of two message layouts from the
 * registration setting and session state, sets the message text, and tints a left colour bar when
 * glutenStatus is non-zero. Taps on the text and on the bar go to listeners that do nothing.
 * Position, extension and Label are fixed stubs, and glutenStatus changes only through the
 * clamping setter.
 */
package com.dalrodor.foodswitch.adapter.row;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.beans.Label;
import com.dalrodor.foodswitch.fragments.Vision2;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;

public class MessageRow implements Row {

    private Context context;
    String mess;
    private LayoutInflater inflater;
    protected int glutenStatus = 0;

    public MessageRow(LayoutInflater inflater, String mess, Context context) {
        this.inflater = inflater;
        this.mess = mess;

        this.context = context;
    }


    @Override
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

        if (convertView != null && convertView.getTag() instanceof MessageRow) {
            holder = (Holder) convertView.getTag();
        } else {

            SessionManager sessionManager = new SessionManager(context);


            // The anonymous layout is used only when registration is YES or optional (ignoring
            // case), the session's document ID is empty and Vision2.recents_barcode is set. Every
            // other case gets message_row.
            if ((Constants.USER_REGISTRATION).equalsIgnoreCase("YES") || (Constants.USER_REGISTRATION).equalsIgnoreCase("optional"))
            {
                if (sessionManager.getDocumentID().equals("") && Vision2.recents_barcode) {
                    convertView = inflater.inflate(R.layout.message_row_anonymous, null);
                } else {
                    convertView = inflater.inflate(R.layout.message_row, null);
                }
            } else {
                convertView = inflater.inflate(R.layout.message_row, null);

            }


            holder.textView = (TextView) convertView.findViewById(R.id.txt_message_row);
            holder.viewColorBarLeft = convertView.findViewById(R.id.viewColorBarLeft);

            convertView.setTag(holder);
        }


        // The text is assigned after the layout step so it always shows this row's message.
        holder.textView.setText(mess);

        // setOnClickListener makes a view clickable again on Android, so the text ends up handling
        // its own taps with a no-op listener.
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


        // Status 0 leaves the layout's own bar colour, and 1..3 select LABEL_COLOR_BAR[status].
        if (glutenStatus != 0) {

            holder.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[glutenStatus]);


        }


        return convertView;

    }


    @Override
    public int getGlutenStatus() {
        return glutenStatus;
    }

    @Override
    public void setGlutenStatus(int glutenStatus) {
        // The status is clamped to 0..3, which keeps the array index in getRowView within those
        // values.
        this.glutenStatus = (glutenStatus > 3 || glutenStatus < 0) ? 0
                : glutenStatus;
    }

    @Override
    public com.dalrodor.foodswitch.beans.Label getLabel() {
        return null;
    }


    class Holder {
        TextView textView;
        protected View viewColorBarLeft;
    }
}
