/*
 * Binds a list of purchase records to rows that show the basket date, store name, product count, a
 * star rating with its value and an insight link, with a remove icon shown only in edit mode. Rows
 * reuse their views through a Holder kept in each view's tag. Removing a row takes it out of the
 * shared list at once, then asynchronously deletes the purchase's products subcollection in one
 * Firestore batch and after that the purchase document itself. When that last delete completes and
 * the list is empty, a new PurchaseFragment replaces the activity's fragment container, so the
 * context must be an AppCompatActivity.
 */
package com.dalrodor.foodswitch.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.purchase.ViewInsightPurchaseActivity;
import com.dalrodor.foodswitch.fragments.purchase.PurchaseFragment;
import com.dalrodor.foodswitch.models.PurchaseModel;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.ui.AdapterStarRatingPurchase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PurchaseListAdapter extends ArrayAdapter<PurchaseModel> {
    private static final String TAG = "";

    /**
     * The same list instance that is passed to the super constructor, so removals made here also
     * change what ArrayAdapter sees.
     */
    private List<PurchaseModel> data;
    /**
     * Set through setIsEditMode; getView reads it to show or hide the remove icon.
     */
    private boolean isEditMode;
    private LayoutInflater inflater;
    private Context mContext;
    SessionManager sessionManager;

    public PurchaseListAdapter(Context context, int layoutResourceId, List<PurchaseModel> data) {
        super(context, layoutResourceId, data);
        this.data = data;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        isEditMode = false;
        this.mContext = context;
        sessionManager = new SessionManager(mContext);
    }

    /**
     * Goes through isEmpty so that a null list gives a count of 0 instead of throwing.
     */
    @Override
    public int getCount() {
        return isEmpty() ? 0 : data.size();
    }

    @Nullable
    @Override
    public PurchaseModel getItem(int position) {
        // There is no bounds check, so position must be in the range [0, size).
        return data.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A view is inflated only for a new row; a recycled row gets its Holder back from the tag,
        // so purchase_list_item must define all eight ids looked up here.
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.purchase_list_item, null);
            holder.adapterHsrPurchase = convertView.findViewById(R.id.adapterHsrPurchase);
            holder.removeData = convertView.findViewById(R.id.click_remove);
            holder.txt_store_name = convertView.findViewById(R.id.txt_store_name);
            holder.purchased_date = convertView.findViewById(R.id.purchased_date);
            holder.txt_item_countr = convertView.findViewById(R.id.txt_item_countr);
            holder.store_not_added = convertView.findViewById(R.id.store_not_added);
            holder.text_view_insight = convertView.findViewById(R.id.text_view_insight);
            holder.hsr_rating_value = convertView.findViewById(R.id.hsr_rating_value);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        String dateStr = data.get(position).getDate();
        // The stored date is read as dd/MM/yyyy and shown as dd/MM/yy, so "05/03/2024" becomes
        // "05/03/24". On a ParseException formattedDate stays empty and the row shows only the
        // basket label and a space.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = "";
        try {
            Date date = sdf.parse(dateStr);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
            formattedDate = dateFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.purchased_date.setText(mContext.getResources().getString(R.string.basket_of) + " " + formattedDate);

        // With an empty store name the placeholder text is shown instead. Both views are toggled
        // on every bind so a recycled row never shows both.
        if (data.get(position).getStore_name().equals("")) {
            holder.store_not_added.setVisibility(View.VISIBLE);
            holder.txt_store_name.setVisibility(View.GONE);
            holder.store_not_added.setText(mContext.getResources().getString(R.string.store_not_added));
        } else {
            holder.store_not_added.setVisibility(View.GONE);
            holder.txt_store_name.setVisibility(View.VISIBLE);
            holder.txt_store_name.setText(data.get(position).getStore_name());
        }

        // The insight link shows only when the feature flag is on and the record's insight id is
        // not "blank" (case ignored). INVISIBLE keeps the link's space in the layout.
        if (Constants.PURCHASE_INSIGHT_ENABLE) {
            if (data.get(position).getInsightDocumentId().equalsIgnoreCase("blank")) {
                holder.text_view_insight.setVisibility(View.INVISIBLE);
            } else {
                holder.text_view_insight.setVisibility(View.VISIBLE);
            }
        } else {
            holder.text_view_insight.setVisibility(View.INVISIBLE);
        }

        // Only a count of exactly 1 gets the singular form; 0 gives "0 items in list".
        if (data.get(position).getProducts_count() == 1) {
            holder.txt_item_countr.setText(data.get(position).getProducts_count() + " item in list");
        } else {
            holder.txt_item_countr.setText(data.get(position).getProducts_count() + " items in list");
        }

        double rating_stars = data.get(position).getAvg_hsr_score();
        holder.adapterHsrPurchase.setRating((float) rating_stars);

        // Truncate to one decimal place
        double view_rating = ((int) (data.get(position).getAvg_hsr_score() * 10)) / (double) 10;

        // The int cast drops digits instead of rounding: 3.47 becomes 34.7, then 34, then 3.4.
        holder.hsr_rating_value.setText(view_rating + "");
        if (isEditMode) {
            holder.removeData.setVisibility(View.VISIBLE);
        } else {
            holder.removeData.setVisibility(View.GONE);
        }
        // The listeners are set again on every bind so that a recycled view acts on its current
        // position. The insight id is passed under the "insightDocumentID" extra.
        holder.text_view_insight.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ViewInsightPurchaseActivity.class);
            intent.putExtra("insightDocumentID", this.data.get(position).getInsightDocumentId());
            mContext.startActivity(intent);
        });
        holder.removeData.setOnClickListener(v -> {
            removeData(position);
        });

        return convertView;
    }

    /**
     * Holds a row's views so that findViewById runs once per inflated view, not on every bind.
     */
    private class Holder {
        AdapterStarRatingPurchase adapterHsrPurchase;
        ImageView removeData;
        TextView txt_store_name;
        TextView purchased_date;
        TextView txt_item_countr;
        TextView store_not_added, text_view_insight;
        public TextView hsr_rating_value;

    }

    /**
     * The purchase id is read before the item leaves the list. The row disappears locally straight
     * away, while the backend delete finishes later whatever its outcome. An out-of-range position
     * deletes nothing but still notifies.
     */
    public void removeData(int position) {
        if (position < data.size()) {
            String purchare_id = data.get(position).getPurchaseId();

            fetchdataProducts(purchare_id);
            data.remove(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        // A null list counts as empty.
        return data == null || data.isEmpty();
    }

    public void setIsEditMode(boolean mode) {
        isEditMode = mode;
        // Redraws every row so that the remove icons appear or hide together.
        notifyDataSetChanged();
    }

    /**
     * The path is the folder prefix plus the purchase records collection, then the purchase id,
     * then the products subcollection. Each product is deleted in one batch, and the parent is
     * deleted only after the commit succeeds. With no products the parent is deleted at once. If
     * the query is not successful, nothing is deleted.
     */
    public void fetchdataProducts(String purchare_id) {
        String mFireBaseTable1 = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_PURCHASE_RECORDS;
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        WriteBatch batch = firebaseFirestore.batch();
        firebaseFirestore.collection(mFireBaseTable1).document(purchare_id).collection(Constants.COLLECTION_PRODUCTS_PATH_AUTH).get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            if (!task.getResult().isEmpty()) {
                                for (int i = 0; i < task.getResult().size(); i++) {
                                    // Each reference is rebuilt from the same path plus the id of
                                    // the fetched document.
                                    DocumentReference documentReference = firebaseFirestore.collection(mFireBaseTable1).document(purchare_id).
                                            collection(Constants.COLLECTION_PRODUCTS_PATH_AUTH).document(task.getResult().getDocuments().get(i).getId());
                                    batch.delete(documentReference);
                                }
                                // One write batch holds at most 500 operations. The parent is
                                // deleted only once the products are gone.
                                batch.commit().addOnSuccessListener(aVoid -> deleteDataComplete(purchare_id));
                            } else {
                                deleteDataComplete(purchare_id);
                            }


                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {

            }

        });


    }

    /**
     * Calls deleteDataComplete from the complete listener, so the parent delete follows whether
     * this delete succeeded or failed.
     */
    private void deleteData(String purchare_id) {
        String mFireBaseTable1 = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_PURCHASE_RECORDS;
        FirebaseFirestore.getInstance().collection(mFireBaseTable1).document(purchare_id).
                collection(Constants.COLLECTION_PRODUCTS_PATH_AUTH).document().delete()
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Log.d(TAG, "DocumentSnapshot successfully deleted!");
                        deleteDataComplete(purchare_id);
                    }
                });
    }

    /**
     * Deletes the purchase document. Its listener runs on success or failure and checks the list
     * as it is at that moment; for example, after the last purchase is removed the size is 0 and
     * the purchase screen is reloaded.
     */
    private void deleteDataComplete(String purchare_id) {
        String mFireBaseTable1 = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_PURCHASE_RECORDS;
        FirebaseFirestore.getInstance().collection(mFireBaseTable1).document(purchare_id)
                .delete()
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Log.d(TAG, "DocumentSnapshot successfully deleted!");
                        if (data.size() == 0) {
                            loadFragment(new PurchaseFragment());
                        }
                    }
                });
    }

    /**
     * Casts the context to AppCompatActivity and swaps the fragment in fragment_container.
     * commitAllowingStateLoss lets the swap go through when it runs from an async callback after
     * the activity has saved its state, where a plain commit would throw. It returns false only
     * for a null fragment.
     */
    private boolean loadFragment(Fragment fragment) {
        //switching fragment
        if (fragment != null) {
            ((AppCompatActivity) mContext)
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss();
            return true;
        }
        return false;
    }
}
