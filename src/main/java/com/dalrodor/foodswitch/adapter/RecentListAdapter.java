/*
 * Binds scanned label items to list rows that show scan date, name, a vegetarian tag and a gluten
 * status badge, plus either a remove icon in edit mode or a direction arrow. The row layout and
 * the arrow image both depend on whether the default locale is en_KW. The badge's colour and
 * visibility depend on the gluten status, on whether the filter title selected in SessionManager
 * is "GlutenSwitch", on the app country, on the registration setting and on whether the session
 * holds a document id. removeData only changes the list, so callers must refresh the adapter
 * themselves.
 */
package com.dalrodor.foodswitch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.models.ScannedLabelItem;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;

import java.util.List;
import java.util.Locale;

/**
 * {@link ArrayAdapter} that works on {@link ScannedLabelItem} instances
 * to populate a list of scanned products.
 *
 */
public class RecentListAdapter extends ArrayAdapter<ScannedLabelItem> {

    /**
     * The same list instance given to ArrayAdapter, so changes made here are shared with it.
     */
    private List<ScannedLabelItem> data;
    private boolean isEditMode;
    private LayoutInflater inflater;
    private Context mContext;
    SessionManager sessionManager;


    public RecentListAdapter(Context context, int layoutResourceId, List<ScannedLabelItem> data) {
        super(context, layoutResourceId, data);
        this.data = data;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        isEditMode = false;
        this.mContext = context;
        sessionManager = new SessionManager(mContext);
    }

    @Override
    public int getCount() {
        // Goes through isEmpty so that a null list gives a count of 0 instead of throwing.
        return isEmpty() ? 0 : data.size();
    }

    @Nullable
    @Override
    public ScannedLabelItem getItem(int position) {
        // There is no bounds check, so position must be in the range [0, size).
        return data.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // The locale string is compared to "en_KW" with case ignored. A match inflates a
            // separate row layout, so both layouts must define the six ids looked up below. A
            // recycled view keeps the layout it was first inflated with.
            if(Locale.getDefault().toString().equalsIgnoreCase("en_KW")) {
                convertView = inflater.inflate(R.layout.list_item_fragmentp_kw, null);
            }
            else{
                convertView = inflater.inflate(R.layout.list_item_fragmentp, null);
            }

            holder.dragData = convertView.findViewById(R.id.drag_handle);
            holder.removeData = convertView.findViewById(R.id.click_remove);
            holder.title = convertView.findViewById(R.id.txt_title_lstgr);
            holder.scanned_date = convertView.findViewById(R.id.scanned_date);
            holder.food_type = convertView.findViewById(R.id.food_type);
            holder.nutrient_type = convertView.findViewById(R.id.nutrient_type);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Row content is bound only when the session manager, the filter titles and the context
        // are all non-null; otherwise only the edit-mode icons below are updated.
        if (sessionManager != null) {
            if (Constants.FILTER_TITLE != null) {
                if (mContext != null) {

                    holder.scanned_date.setText("" + Utils.getDate(data.get(position).getDate_scanned()));

                    // Every double quote is removed, so "\"Oat Milk\"" is shown as Oat Milk.
                    holder.title.setText(data.get(position).getName().replaceAll("\"", ""));

                    // When the flag is not "0", the tag's text and background are set while its
                    // visibility is GONE. Blue is used unless the active filter is GlutenSwitch.
                    // Under GlutenSwitch with registration YES or optional, blue is used when the
                    // session has no document id and nut otherwise; with any other registration
                    // setting, nut is used. getFilter() must be a valid index into FILTER_TITLE,
                    // and this lookup is outside any try.
                    if(data.get(position).getPresence_vegetarian().equals("0")) {
                        holder.food_type.setVisibility(View.GONE);
                    }
                    else {
                        holder.food_type.setVisibility(View.GONE);
                        holder.food_type.setText(mContext.getResources().getString(R.string.vegetarian_tag));
                        if (Constants.FILTER_TITLE[sessionManager.getFilter() ] != null && Constants.FILTER_TITLE[sessionManager.getFilter() ].equalsIgnoreCase("GlutenSwitch")) {
                            if(Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                if (sessionManager.getDocumentID().equals("")) {
                                    holder.food_type.setBackgroundResource(R.drawable.blue_status_bg);
                                } else {

                                    holder.food_type.setBackgroundResource(R.drawable.nut_status_bg);
                                }
                            }else{

                                holder.food_type.setBackgroundResource(R.drawable.nut_status_bg);
                            }
                        } else {
                            holder.food_type.setBackgroundResource(R.drawable.blue_status_bg);
                        }
                    }

                    // A badge is considered only for a non-null, non-empty status other than "0"
                    // and "5". The constant-first equals calls come before the null check and
                    // cannot throw on null. Integer.valueOf runs outside the try blocks, so a
                    // non-numeric status throws NumberFormatException. Statuses 1 and 4 use nut, 2
                    // uses amber and 3 uses orangyred; any other number leaves the badge
                    // untouched.
                    if (!String.valueOf(0).equals(data.get(position).getGluten_status()) && !String.valueOf(5).equals(data.get(position).getGluten_status()) && data.get(position).getGluten_status() != null && !data.get(position).getGluten_status().equals("")) {
                        if (Integer.valueOf(data.get(position).getGluten_status()) == 1 || Integer.valueOf(data.get(position).getGluten_status()) == 4) {

                            // The try catches failures in the filter lookup and the styling only.
                            // The text is set after the try, so it is updated even when styling
                            // failed.
                            try {
                                if (Constants.FILTER_TITLE[sessionManager.getFilter() ] != null && Constants.FILTER_TITLE[sessionManager.getFilter() ].equalsIgnoreCase("GlutenSwitch")) {
                                    holder.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);

                                    // In the AU country the badge is visible. Elsewhere it is
                                    // GONE, but its background is still chosen: blue when
                                    // registration is YES or optional and the session has no
                                    // document id, otherwise the status colour.
                                    if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                        holder.nutrient_type.setVisibility(View.VISIBLE);

                                    } else {
                                        holder.nutrient_type.setVisibility(View.GONE);

                                        if(Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                            if (sessionManager.getDocumentID().equals("")) {
                                                holder.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                            } else {

                                                holder.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                                            }
                                        }else{

                                            holder.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                                        }
                                    }
                                } else {
                                    // Any filter other than GlutenSwitch hides the badge but keeps
                                    // whatever background it had.
                                    holder.nutrient_type.setVisibility(View.GONE);

                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // The message is indexed by the numeric status, so status "4" reads
                            // element 4 and Label_GLUTEN_MESS needs at least five entries.
                            holder.nutrient_type.setText(Constants.Label_GLUTEN_MESS[Integer.valueOf(data.get(position).getGluten_status())]);

                        } else if (Integer.valueOf(data.get(position).getGluten_status()) == 2) {
                            try {
                                if (Constants.FILTER_TITLE[sessionManager.getFilter() ] != null && Constants.FILTER_TITLE[sessionManager.getFilter() ].equalsIgnoreCase("GlutenSwitch")) {
                                    holder.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                                    if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                        holder.nutrient_type.setVisibility(View.VISIBLE);

                                    } else {
                                        holder.nutrient_type.setVisibility(View.GONE);

                                        if(Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                            if (sessionManager.getDocumentID().equals("")) {
                                                holder.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                            } else {

                                                holder.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                                            }
                                        }else{

                                            holder.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                                        }
                                    }
                                } else {
                                    holder.nutrient_type.setVisibility(View.GONE);

                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            holder.nutrient_type.setText(Constants.Label_GLUTEN_MESS[Integer.valueOf(data.get(position).getGluten_status())]);

                        } else if (Integer.valueOf(data.get(position).getGluten_status()) == 3){
                            try {
                                if (Constants.FILTER_TITLE[sessionManager.getFilter() ] != null && Constants.FILTER_TITLE[sessionManager.getFilter() ].equalsIgnoreCase("GlutenSwitch")) {
                                    holder.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                                    if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                        holder.nutrient_type.setVisibility(View.VISIBLE);

                                    } else {
                                        holder.nutrient_type.setVisibility(View.GONE);

                                        if(Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                            if (sessionManager.getDocumentID().equals("")) {
                                                holder.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                            } else {

                                                holder.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                                            }
                                        }else{

                                            holder.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                                        }
                                    }
                                } else {
                                    holder.nutrient_type.setVisibility(View.GONE);

                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            holder.nutrient_type.setText(Constants.Label_GLUTEN_MESS[Integer.valueOf(data.get(position).getGluten_status())]);

                        }
                    } else {
                        // Statuses 0, 5, null and empty all hide the badge.
                        holder.nutrient_type.setVisibility(View.GONE);

                    }
                }
            }
        }

        // In edit mode only the remove icon is shown and the arrow image is left as it was.
        // Otherwise the remove icon is hidden and the arrow is chosen by the same en_KW locale
        // check used for the layout.
        if (isEditMode) {
            holder.removeData.setVisibility(View.VISIBLE);
        } else {
            holder.removeData.setVisibility(View.GONE);
            if(Locale.getDefault().toString().equalsIgnoreCase("en_KW")) {
                holder.dragData.setImageResource(R.drawable.side_arrow_ar);

            }
            else{
                holder.dragData.setImageResource(R.drawable.side_arrow);

            }
        }
        return convertView;
    }

    /**
     * Holds a row's views so that findViewById runs once per inflated view.
     */
    private class Holder {
        ImageView dragData; //drag handle
        ImageView removeData;
        TextView title;
        TextView scanned_date;
        TextView food_type;
        TextView nutrient_type;
    }

    /**
     * Only positions below the size are removed; a negative position throws
     * IndexOutOfBoundsException from the list. No notify is sent, so the caller must refresh the
     * view.
     */
    public void removeData(int position) {
        if (position < data.size()) {
            data.remove(position);
        }
    }

    @Override
    public boolean isEmpty() {
        // A null list counts as empty.
        return data == null || data.isEmpty();
    }

    public void setIsEditMode(boolean mode) {
        isEditMode = mode;
        // Redraws every row so that the remove icons and arrows switch together.
        notifyDataSetChanged();
    }
}
