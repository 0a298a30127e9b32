/*
 * Shows the user's list groups from the local database in a drag-sortable list and lets the user
 * add, reorder and remove them. The shared `data` list is reloaded and wrapped in a new adapter on
 * every start and resume, and `displaylist` then switches between the empty layout and the list.
 * The list has two modes: click mode opens a group in ListsItemActivity, and edit mode lets the
 * user drag rows and remove them. Removing a group deletes it locally and deletes the matching
 * Firestore list and item documents. Leaving edit mode renumbers `ord` by position and writes it
 * locally and to Firestore.
 */
package com.dalrodor.foodswitch.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.adapter.ListsGroupAdapter;
import com.dalrodor.foodswitch.app.HostActivity;
import com.dalrodor.foodswitch.beans.ListsGroup;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;
import com.dalrodor.foodswitch.util.dslv.DragSortController;
import com.dalrodor.foodswitch.util.dslv.DragSortRecyclerView;
import com.dalrodor.foodswitch.util.ui.CustomButton;
import com.dalrodor.foodswitch.util.ui.CustomEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ListsFragment extends BaseFragment {

    private static final String TAG = "ListFragment";
    /**
     * True while the list is in drag/remove mode. The edit and done menu items flip it, and it is
     * reset to false in onCreateView and when the last group is removed. onCreateOptionsMenu reads
     * it to decide which menu to inflate.
     */
    private boolean toggleEditMode;
    /**
     * Groups loaded from the local database. The click, drop, remove and insert code reads and
     * changes entries in it by position.
     */
    private ArrayList<ListsGroup> data;
    private ListsGroupAdapter adapter;
    /**
     * Holds whichever dialog showDialogNewGroup created last. Cancel, OK and insertNewList dismiss
     * that one.
     */
    private Dialog settingsDialog;
    private DragSortRecyclerView listView;
    private ProgressBar prBarListFragment;
    RelativeLayout listLayout, emptyListlayout;
    TextView addListTxt;
    private SessionManager sessionManager;
    FirebaseFirestore db;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set only in click mode. It opens ListsItemActivity with the group id under "data" and the
     * title under "title".
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent nextScreen = new Intent(getActivity(), ListsItemActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("data", data.get(position).getId_list_group());
            // replaceAll removes every double quote, so a stored title "\"Weekly\"" is passed on
            // as Weekly.
            bundle.putString("title", data.get(position).getTitle().replaceAll("\"", ""));
            nextScreen.putExtras(bundle);
            startActivity(nextScreen);

        }
    };
    CustomEditText editNewGroup;
    InputMethodManager imm;
    /**
     * Shared by the new-group dialog's Cancel and OK buttons, which are told apart by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnDialogCancel:
                    ((InputMethodManager) getActivity().getApplicationContext().getSystemService(getActivity().INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                    settingsDialog.dismiss();
                    break;

                case R.id.btnDialogOk:
                    insertNewList();
                    break;
            }
        }
    };
    /**
     * Moves one row in the adapter; `ord` values are left alone until saveNewOrder runs on leaving
     * edit mode. For example, dragging from 0 to 2 on [A,B,C] removes A to give [B,C], then
     * inserts it at 2 to give [B,C,A].
     */
    private DragSortRecyclerView.DropListener onDrop = new DragSortRecyclerView.DropListener() {
        @Override
        public void drop(int from, int to) {
            ListsGroup item = adapter.getItem(from);
            adapter.remove(item);
            adapter.insert(item, to);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Queries the lists collection for documents whose list_id field equals the given id. It
     * deletes each match and starts the lookup of its items. A failed or empty query is ignored,
     * with nothing retried.
     */
    private void checkListRecord(final String list_id) {

        db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_LISTS)
                .whereEqualTo("list_id", list_id)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            if (!task.getResult().isEmpty()) {
                                for (QueryDocumentSnapshot document : task.getResult()) {

                                    Log.d(TAG, document.getId());
                                    deleteListData(document.getId());
                                    // The item lookup is started inside the loop, once for each
                                    // matching list document.
                                    checkListItemsRecord(list_id);
                                }
                            }
                        }
                    }
                });

    }


    /**
     * Finds documents in the list-items collection whose list_id matches, and deletes each one by
     * its document id.
     */
    private void checkListItemsRecord(final String listId) {

        db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_LIST_ITEMS)
                .whereEqualTo("list_id", listId)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            if (!task.getResult().isEmpty()) {
                                for (QueryDocumentSnapshot document : task.getResult()) {
                                    Log.d(TAG, document.getId());
                                    deleteListItems(document.getId());
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Deletes one list-item document; the success or failure is only logged.
     */
    private void deleteListItems(String documentId) {

        db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_LIST_ITEMS)
                .document(documentId)
                .delete()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d(TAG, "DocumentSnapshot successfully deleted!");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w(TAG, "Error deleting document");
                    }
                });
    }


    /**
     * Deletes one list document by its Firestore document id; the outcome is only logged.
     */
    private void deleteListData(String documentId) {

        db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_LISTS)
                .document(documentId)
                .delete()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d(TAG, "DocumentSnapshot successfully deleted!");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w(TAG, "Error deleting document");
                    }
                });

    }

    /**
     * Receives the position of the row whose remove control was clicked. The id is read and the
     * Firestore cleanup is started before the entry is removed from data, because after
     * data.remove the same position would point at a different group.
     */
    private DragSortRecyclerView.RemoveListener onRemove =
            new DragSortRecyclerView.RemoveListener() {
                @Override
                public void remove(int which) {

                    checkListRecord(data.get(which).getId_list_group());

                    BaseActionBar.getDatabaseHelperLocal(getActivity()).removeListGroupById(data
                            .get(which).getId_list_group());
                    data.remove(which);
                    adapter.notifyDataSetChanged();
                    // When the last group goes, edit mode ends and the menu is rebuilt, so the
                    // empty layout shows and the edit item is hidden. Otherwise edit mode is
                    // applied again to the remaining rows.
                    if (data.size() == 0) {
                        toggleEditMode = false;
                        getActivity().invalidateOptionsMenu();
                        displaylist();
                    } else {
                        emptyListlayout.setVisibility(View.GONE);
                        listLayout.setVisibility(View.VISIBLE);
                        listViewInEditMode();
                    }
                }
            };


    /**
     * Binds the views, fonts, Firestore instance and session. Groups are not loaded here but in
     * onStart and onResume. setHasOptionsMenu makes the host call onCreateOptionsMenu for this
     * fragment.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_lists, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Log.e(TAG, "ListFragment onCreateView(LayoutInflater inflater, ViewGroup container,\n" +
                "                             Bundle savedInstanceState)");
        sessionManager = ((HostActivity) getActivity()).getUserSessionManager();
        toggleEditMode = false;
        db = FirebaseFirestore.getInstance();
        prBarListFragment = (ProgressBar) view.findViewById(R.id.prBarListFragment);
        listView = (DragSortRecyclerView) view.findViewById(R.id.list_lists);
        listLayout = (RelativeLayout) view.findViewById(R.id.list_layout);
        emptyListlayout = (RelativeLayout) view.findViewById(R.id.empty_list_layout);
        addListTxt = (TextView) view.findViewById(R.id.add_list);
        TextView permissionTitleTxt = (TextView) view.findViewById(R.id.permission_titleTxt);
        // This looks up the same R.id.add_list view as addListTxt, so the regular font and the
        // click listener end up on one view.
        TextView addListLabel = (TextView) view.findViewById(R.id.add_list);
        permissionTitleTxt.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R
                .string.lato_bold_text)));
        addListLabel.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string
                .lato_regular_text)));
        addListTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogNewGroup();
            }
        });
        setHasOptionsMenu(true);

        return view;
    }

    /**
     * Records the screen view with Firebase Analytics, then reloads the groups and rebuilds the
     * adapter in the same way onStart does.
     */
    @Override
    public void onResume() {
        super.onResume();
        mFirebaseAnalytics.setCurrentScreen(getActivity(), getResources().getString(R.string.screen_lists), getResources().getString(R.string.screen_lists));
        Log.e(TAG, "ListFragmentonStart");
        try {
            // If getLocalList throws, the stack trace is printed and data keeps its previous
            // value.
            data = BaseActionBar.getDatabaseHelperLocal(getActivity()).getLocalList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Only a locale string equal to "en_KW", ignoring case, selects the _kw row layout;
            // en_US and ar_KW both get the default layout.
            if (Locale.getDefault().toString().equalsIgnoreCase("en_KW")) {
                adapter = new ListsGroupAdapter(getActivity(), R.layout.list_lists_group_kw, data);
            } else {
                adapter = new ListsGroupAdapter(getActivity(), R.layout.list_lists_group, data);
            }
            listView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        displaylist();
        prBarListFragment.setVisibility(View.GONE);
    } @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "ListFragmentonStart");
        try {
            data = BaseActionBar.getDatabaseHelperLocal(getActivity()).getLocalList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (Locale.getDefault().toString().equalsIgnoreCase("en_KW")) {
                adapter = new ListsGroupAdapter(getActivity(), R.layout.list_lists_group_kw, data);
            } else {
                adapter = new ListsGroupAdapter(getActivity(), R.layout.list_lists_group, data);
            }
            listView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        displaylist();
        prBarListFragment.setVisibility(View.GONE);
    }

    /**
     * Picks the empty layout when there are no groups. Otherwise it shows the list and puts it
     * back in click mode, whatever toggleEditMode holds.
     */
    private void displaylist() {
        if (data.size() == 0) {
            emptyListlayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
        } else {
            emptyListlayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
            listViewInClickMode();
        }
    }

    /**
     * Sets the title, icon and tab navigation on the activity's support action bar. If that
     * throws, it falls back to the static HostActivity.actionBar when that is set.
     */
    @Override
    public void initActionBar() {
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string
                    .lists));
            ((AppCompatActivity) getActivity()).getSupportActionBar().setIcon(R.drawable.img_list_icon_nav_);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setNavigationMode(ActionBar
                    .NAVIGATION_MODE_TABS);
        } catch (Exception e) {
            e.printStackTrace();
            if (HostActivity.actionBar != null) {
                HostActivity.actionBar.setTitle(getResources().getString(R.string.lists));
                HostActivity.actionBar.setIcon(R.drawable.img_list_icon_nav_);
                HostActivity.actionBar.setNavigationMode(ActionBar
                        .NAVIGATION_MODE_TABS);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first, so each invalidateOptionsMenu call rebuilds it from scratch
        // instead of adding duplicate items.
        menu.clear();
        MenuItem item;
        // Edit mode shows only the edit menu, and its done item is hidden when there are no
        // groups. Normal mode shows the list menu plus the common menu.
        if (toggleEditMode) {
            inflater.inflate(R.menu.list_fragment_edit_menu, menu);
            item = menu.findItem(R.id.action_done);
            if (data.size() == 0) {
                item.setVisible(false);
            } else {
                item.setVisible(true);
            }
        } else {
            inflater.inflate(R.menu.list_fragment_menu, menu);
            item = menu.findItem(R.id.action_edit);
            if (data.size() == 0) {
                item.setVisible(false);
            } else {
                item.setVisible(true);
            }


            inflater.inflate(R.menu.common_menu, menu);
            MenuItem menuItemRC = menu.findItem(R.id.action_remote_config);
            MenuItem menuItemLang = menu.findItem(R.id.action_langugae_settings);
            // The remote-config and language items appear only when Constants.is_production is
            // false.
            if (Constants.is_production) {
                menuItemRC.setVisible(false);
                menuItemLang.setVisible(false);
            } else {
                menuItemRC.setVisible(true);
                menuItemLang.setVisible(true);
            }

            MenuItem logoutItem = menu.findItem(R.id.logout_or_registration);
            MenuItem myAcct = menu.findItem(R.id.my_account);
            SessionManager sessionManager = ((HostActivity) getActivity()).getUserSessionManager();
            // A non-empty Firebase email counts as signed in and shows log out and my account.
            // With no email and optional registration, the same item reads log in. In any other
            // case these items keep their visibility from the menu resource.
            if (!sessionManager.getFirebaseUserEmail().equals("")) {
                logoutItem.setVisible(true);
                myAcct.setVisible(true);
                logoutItem.setTitle(getResources().getString(R.string.log_out));
            } else if (sessionManager.getFirebaseUserEmail().equals("") && Constants.USER_REGISTRATION
                    .equalsIgnoreCase("optional")) {
                logoutItem.setVisible(true);
                logoutItem.setTitle(getResources().getString(R.string.log_in));
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Edit and done share one handler. The XOR flips the flag, so false ^ true gives true
            // and enters edit mode. Leaving edit mode saves the new order, and the menu is rebuilt
            // to swap the items.
            case R.id.action_edit:
            case R.id.action_done:
                toggleEditMode ^= true;
                if (toggleEditMode) {
                    listViewInEditMode();
                } else {
                    listViewInClickMode();
                    saveNewOrder();
                }
                getActivity().invalidateOptionsMenu();
                return true;
            case R.id.action_add:
                showDialogNewGroup();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Called from the OK button and from the editor action. A non-empty title becomes a group
     * stamped with the current timestamp, whose `ord` is one past the last row's. After
     * saveNewOrder has numbered [0,1,2], a new group gets 3, which matches its index; the first
     * group in an empty list gets 1.
     */
    private void insertNewList() {
        String s = editNewGroup.getText().toString();
        if (s != null && s.length() > 0) {
            ListsGroup group = new ListsGroup(s, Long.valueOf(Utils.getCurrentTimestamp()));

            if (data.size() == 0) {
                group.setOrd(1);
            } else {
                group.setOrd(data.get(data.size() - 1).getOrd() + 1);
            }

            // The local database helper returns the group that is added to data, given the
            // session's document id.
            group = BaseActionBar.getDatabaseHelperLocal(getActivity()).getNewGroupList(group, sessionManager
                    .getDocumentID());
            Log.d(TAG, " id=" + group.getId_list_group() + " name" + group.getTitle() + " ord=" + group.getOrd
                    () + " data=" + group.getDate());
            if (group != null) {
                data.add(group);

            }
            adapter.notifyDataSetChanged();
        }
        ((InputMethodManager) getActivity().getApplicationContext().getSystemService(getActivity().INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
        settingsDialog.dismiss();
        getActivity().invalidateOptionsMenu();
        displaylist();
    }

    /**
     * Gets the ConnectivityManager through the Facebook SDK's application context. It returns true
     * only when there is an active network that reports itself both connected and available.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) FacebookSdk.getApplicationContext().getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Renumbers `ord` from zero by current position, so [C,A,B] gets C=0, A=1, B=2. It sends each
     * value to Firestore through checkList, then writes the whole list to the local database with
     * updateOrd.
     */
    private void saveNewOrder() {

        for (int i = 0; i < data.size(); i++) {
            data.get(i).setOrd(i);
            checkList(data.get(i).getOrd(), data.get(i).getId_list_group());

        }
        BaseActionBar.getDatabaseHelperLocal(getActivity()).updateOrd(data);
    }

    /**
     * Finds the list documents whose list_id matches and merges the order into each one. The ord
     * and listId parameters are final so the async callback can capture them.
     */
    private void checkList(final int ord, final String listId) {

        db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_LISTS)
                .whereEqualTo("list_id", listId)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            if (!task.getResult().isEmpty()) {
                                for (QueryDocumentSnapshot document : task.getResult()) {
                                    Log.d(TAG, document.getId());
                                    pushDataToFiresStore(ord, document.getId());
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Writes only the "order" field. SetOptions.merge keeps the document's other fields, and it
     * creates the document if it does not exist.
     */
    private void pushDataToFiresStore(final int order, final String documentId) {

        Map<String, Object> details = new HashMap<>();
        details.put("order", order);

        db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_LISTS)
                .document(documentId)
                .set(details, SetOptions.merge())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        android.util.Log.d("Status", "SuccessUpdate");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e("exception", e.getMessage());
                    }
                });
    }

    /**
     * Collects one update of "order" per group into a single WriteBatch, addressing each document
     * by getFbid_list_group rather than by a list_id query. A committed batch applies all its
     * updates or none, and update fails for a document that does not exist, which fails the whole
     * batch.
     */
    private void updateOrderOnFireStore(ArrayList<ListsGroup> listsGroups) {
        {

            //Batch write

            WriteBatch batch = db.batch();


            for (int i = 0; listsGroups.size() > i; i++) {

                Map<String, Object> details = new HashMap<>();

                details.put("order", listsGroups.get(i).getOrd());

                DocumentReference listRef = db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_LISTS).document(listsGroups.get(i).getFbid_list_group());
                batch.update(listRef, details);
            }

            batch.commit().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {

                    task.isComplete();

                }
            });

        }
    }

    /**
     * Builds a new dialog on every call and stores it in settingsDialog. The OK button starts
     * disabled until text is typed, and the keyboard is forced open for the text field.
     */
    private void showDialogNewGroup() {
        settingsDialog = new Dialog(getActivity(), R.style.CustomDialogTheme);
        settingsDialog.setContentView(R.layout.dialog_new_group);
        settingsDialog.setCanceledOnTouchOutside(true);
        editNewGroup = (CustomEditText) settingsDialog.findViewById(R.id.editDialogNewGroup);
        final CustomButton okButton = (CustomButton) settingsDialog.findViewById(R.id.btnDialogOk);
        okButton.setEnabled(false);
        editNewGroup.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editNewGroup.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the Enter key or the IME Done action inserts, even with empty text, which
                // insertNewList treats as dismiss only. Returning false lets the default editor
                // handling continue.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    insertNewList();
                }
                return false;
            }
        });
        editNewGroup.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character enables OK with black text; clearing the field disables it and
                // turns the text gray.
                if (s.length() != 0) {
                    okButton.setEnabled(true);
                    okButton.setTextColor(getResources().getColor(R.color.black));
                } else {
                    okButton.setEnabled(false);
                    okButton.setTextColor(getResources().getColor(R.color.gray));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editNewGroup.requestFocus();
        ((InputMethodManager) getActivity().getApplicationContext().getSystemService(getActivity().INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        CustomButton listBtn = (CustomButton) settingsDialog.findViewById(R.id.btnDialogCancel);
        listBtn.setOnClickListener(onClickListener);
        listBtn = (CustomButton) settingsDialog.findViewById(R.id.btnDialogOk);
        listBtn.setOnClickListener(onClickListener);
        settingsDialog.show();

    }

    /**
     * Removes item clicks, switches the adapter to edit rows, and installs a new controller with
     * the ids of the drag handle and remove views. The drop listener reorders rows and the remove
     * listener deletes groups.
     */
    public void listViewInEditMode() {
        // do NOT set a click listener in edit mode
        listView.setOnItemClickListener(null);
        adapter.setIsEditMode(toggleEditMode);

        DragSortController controller = new DragSortController(listView);
        controller.setDragHandleId(R.id.drag_handle);
        controller.setClickRemoveId(R.id.click_remove);
        controller.setRemoveEnabled(true);
        controller.setSortEnabled(true);
        // drag starts on touch down, items are removed by click
        controller.setDragInitMode(0);
        controller.setRemoveMode(0);

        listView.setFloatViewManager(controller);
        listView.setOnTouchListener(controller);
        listView.setDropListener(onDrop);
        listView.setRemoveListener(onRemove);
    }

    /**
     * Installs a new controller with sorting and removing turned off, so touches do not drag rows.
     * It restores the item click listener that edit mode cleared, and passes the current flag to
     * the adapter.
     */
    public void listViewInClickMode() {
        adapter.setIsEditMode(toggleEditMode);
        DragSortController controller = new DragSortController(listView);
        controller.setDragInitMode(1);
        controller.setRemoveMode(1);
        controller.setRemoveEnabled(false);
        controller.setSortEnabled(false);

        listView.setOnTouchListener(controller);
        listView.setOnItemClickListener(onItemClickListener);
    }
}
