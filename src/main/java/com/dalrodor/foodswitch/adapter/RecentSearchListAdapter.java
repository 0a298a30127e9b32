/*
 * Binds a list of recently searched ProductItem entries to rows, showing each product's name,
 * formatted scan date, a vegetarian tag and a gluten status badge. getView reuses rows through a
 * Holder kept in each row's tag. On every bind it reads shared state from SessionManager and
 * Constants (active filter, registration mode, stored document ID, default country) to choose
 * badge visibility and backgrounds. Edit mode, switched by setIsEditMode, shows a remove icon on
 * each row. removeData deletes from the backing list and leaves the redraw to the caller.
 */
package com.dalrodor.foodswitch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;

import java.util.List;
import java.util.Locale;

public class RecentSearchListAdapter extends ArrayAdapter<ProductItem> {

    /**
     * The rows are built from this list, which may be null; isEmpty then reports empty and
     * getCount gives 0.
     */
    private final List<ProductItem> data;
    private LayoutInflater inflater;
    /**
     * When true, each bound row shows its remove icon; starts false and changes only through
     * setIsEditMode.
     */
    private boolean isEditMode;
    SessionManager sessionManager;
    private Context mContext;

    public RecentSearchListAdapter(Context context, int textViewResourceId, List<ProductItem> data) {

        super(context, textViewResourceId, data);
        this.data = data;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        isEditMode=false;
        mContext=context;
        sessionManager=new SessionManager(mContext);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // isEmpty is overridden below to count a null list as empty, so this check keeps
        // data.size() from running on null; with three items the count is 3.
        if(isEmpty()) {
            return 0;
        } else {
            return data.size();
        }
    }

    @Override
    public ProductItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;
        // The default locale string is read on every call. A value of en_KW selects the _kw row
        // layout when a row is inflated, and the _ar arrow drawable whenever a row is bound
        // outside edit mode.
        String countryCode = Locale.getDefault().toString();
        // A row is inflated and its child views looked up only when no recycled view is offered; a
        // recycled row reuses the Holder from its tag, and the values set below overwrite what it
        // showed for an earlier product.
        if (convertView == null) {
            holder = new Holder();
            if (countryCode.equalsIgnoreCase("en_KW")){
                convertView = inflater.inflate(R.layout.list_item_fragmentp_kw, null);
            }else {
                convertView = inflater.inflate(R.layout.list_item_fragmentp, null);
            }

            holder.dragData = (ImageView) convertView.findViewById(R.id.drag_handle);
            holder.removeData = (ImageView) convertView.findViewById(R.id.click_remove);
            holder.title = (TextView) convertView.findViewById(R.id.txt_title_lstgr);
            holder.scanned_date=(TextView)convertView.findViewById(R.id.scanned_date);
            holder.food_type=(TextView)convertView.findViewById(R.id.food_type);
            holder.nutrient_type=(TextView)convertView.findViewById(R.id.nutrient_type);
            convertView.setTag(holder);

        } else {
            holder = (Holder)convertView.getTag();
        }
        // Product fields are bound only when the session manager, the FILTER_TITLE table and the
        // context are all present.
        if ((sessionManager != null) && (Constants.FILTER_TITLE != null) && (mContext != null)){
            holder.scanned_date.setText(Utils.getDate(data.get(position).getScanned_date()));
            // Double-quote characters are stripped from the name, so a stored name of "Oat Milk"
            // with quotes is shown as Oat Milk.
            holder.title.setText(data.get(position).getName().replaceAll("\"", ""));
            // A vegetarian flag of 0 hides the tag; any other value sets the tag text and picks
            // its background from the active filter and the registration state.
            if (data.get(position).getIsVegetarian() == 0) {
                holder.food_type.setVisibility(View.GONE);
            }
            else {
                holder.food_type.setVisibility(View.GONE);
                holder.food_type.setText(mContext.getResources().getString(R.string.vegetarian_tag));
                // getFilter() indexes FILTER_TITLE. Under the GlutenSwitch filter, the tag gets
                // nut_status_bg unless registration is YES or optional and no document ID is
                // stored, in which case it gets blue_status_bg. Any other filter always gets
                // blue_status_bg.
                if ((Constants.FILTER_TITLE[sessionManager.getFilter()] != null)
                        && (Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch"))) {
                    if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                        if (sessionManager.getDocumentID().equals("")) {
                            holder.food_type.setBackgroundResource(R.drawable.blue_status_bg);
                        } else
                            holder.food_type.setBackgroundResource(R.drawable.nut_status_bg);
                    } else {
                        holder.food_type.setBackgroundResource(R.drawable.nut_status_bg);
                    }

                } else {
                    holder.food_type.setBackgroundResource(R.drawable.blue_status_bg);
                }
            }

            // Gluten status chooses the nutrient badge: 0 and 5 hide it, 1 and 4 share one style,
            // and 2 and 3 each have their own background.
            if (data.get(position).getGluten_status() == 0 || data.get(position).getGluten_status() == 5) {
                holder.nutrient_type.setVisibility(View.GONE);
            } else if (Integer.valueOf(data.get(position).getGluten_status()) == 1 ||
                    Integer.valueOf(data.get(position).getGluten_status()) == 4) {
                // The filter lookup can throw, for example when getFilter() falls outside
                // FILTER_TITLE. The exception is only printed, and the label after the try block
                // is still set.
                try {
                    // The badge is visible only under GlutenSwitch when the default country is AU.
                    // In other countries it is hidden, though its background is still chosen from
                    // registration mode and document ID in the same way as the vegetarian tag.
                    if ((Constants.FILTER_TITLE[sessionManager.getFilter()] != null)
                            && (Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch"))) {
                        holder.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                        if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)){
                            holder.nutrient_type.setVisibility(View.VISIBLE);
                        }else {
                            holder.nutrient_type.setVisibility(View.GONE);
                            if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                if (sessionManager.getDocumentID().equals("")) {
                                    holder.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                } else
                                    holder.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                            } else {
                                holder.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                            }
                        }

                    } else {
                        holder.nutrient_type.setVisibility(View.GONE);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // The status value indexes Label_GLUTEN_MESS directly, so status 4 shows element 4
                // and the array needs an entry at every index that reaches here. This line sits
                // outside the try block.
                holder.nutrient_type.setText(Constants.Label_GLUTEN_MESS[Integer.valueOf(data.get(position).getGluten_status())]);
            } else if (Integer.valueOf(data.get(position).getGluten_status()) == 2) {
                try {
                    if ((Constants.FILTER_TITLE[sessionManager.getFilter()] != null)
                            && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                        holder.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                        if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)){
                            holder.nutrient_type.setVisibility(View.VISIBLE);
                        }else {
                            holder.nutrient_type.setVisibility(View.GONE);
                            if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                if (sessionManager.getDocumentID().equals("")) {
                                    holder.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                } else
                                    holder.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                            } else {
                                holder.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                            }
                        }

                    } else {
                        holder.nutrient_type.setVisibility(View.GONE);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                holder.nutrient_type.setText(Constants.Label_GLUTEN_MESS[Integer.valueOf(data.get(position).getGluten_status())]);
            } else if (Integer.valueOf(data.get(position).getGluten_status()) == 3) {
                try {
                    if ((Constants.FILTER_TITLE[sessionManager.getFilter()] != null)
                            && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                        holder.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                        if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)){
                            holder.nutrient_type.setVisibility(View.VISIBLE);
                        }else {
                            holder.nutrient_type.setVisibility(View.GONE);
                            if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                if (sessionManager.getDocumentID().equals("")) {
                                    holder.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                } else
                                    holder.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                            } else {
                                holder.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                            }
                        }

                    } else {
                        holder.nutrient_type.setVisibility(View.GONE);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                holder.nutrient_type.setText(Constants.Label_GLUTEN_MESS[Integer.valueOf(data.get(position).getGluten_status())]);
            }
        }

        // In edit mode the remove icon is shown and the drag image is left as it is. Otherwise the
        // icon is hidden and the drag image is set to the side arrow, or its _ar variant for
        // en_KW.
        if (isEditMode){
            holder.removeData.setVisibility(View.VISIBLE);
        }else{
            holder.removeData.setVisibility(View.GONE);
            if (countryCode.equalsIgnoreCase("en_KW")){
                holder.dragData.setImageResource(R.drawable.side_arrow_ar);
            }else {
                holder.dragData.setImageResource(R.drawable.side_arrow);
            }


        }
        return convertView;
    }

    /**
     * Only positions below the list size are removed, so removeData(3) on a three-item list does
     * nothing. No change notification is sent, so the caller must call notifyDataSetChanged for
     * the rows to redraw.
     */
    public void removeData(int position){
        if (position < data.size()){
            data.remove(position);
        }
    }

    @Override
    public boolean isEmpty(){
        return (data == null) || (data.isEmpty());
    }

    /**
     * The notification makes every visible row rebind, so remove icons appear or disappear at
     * once.
     */
    public void setIsEditMode(boolean isEdit){
        isEditMode=isEdit;
        notifyDataSetChanged();
    }

    /**
     * Child views looked up once per inflated row and stored as that row's tag.
     */
    private class Holder{
        TextView title,scanned_date,food_type;
        TextView nutrient_type;
        ImageView dragData;
        ImageView removeData;
    }
}
