/*
 * Searches products by name. A query comes from the search button or the keyboard's Done action. A
 * query under three characters shows an alert and clears the field; otherwise it is saved to
 * SessionManager, listData is cleared and a ScanTll task fills listData from the cached database.
 * listData backs the SearchListAdapter on the drag-sort list, and it is shared by the click, drop
 * and remove listeners, the task and the lifecycle methods. Tapping a row with a non-empty GTIN
 * opens ScannedLabelDetailsActivity. onStart rebuilds the adapter over the same listData, and
 * onResume reruns the last submitted query when the field still holds more than two characters.
 */
package com.dalrodor.foodswitch.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.activity.ScannedLabelDetailsActivity;
import com.dalrodor.foodswitch.adapter.SearchListAdapter;
import com.dalrodor.foodswitch.app.HostActivity;
import com.dalrodor.foodswitch.database.DatabaseHelperCached;
import com.dalrodor.foodswitch.models.ScannedLabelItem;
import com.dalrodor.foodswitch.models.SearchLabelItem;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.dslv.DragSortController;
import com.dalrodor.foodswitch.util.dslv.DragSortRecyclerView;
import com.dalrodor.foodswitch.util.ui.CustomEditText;
import com.dalrodor.foodswitch.util.ui.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {

    CustomEditText edSearch;
    private DragSortRecyclerView listView;
    ImageButton btnSearch;
    CustomTextView search_clear;
    SessionManager sessionManager;
    /**
     * Holds the GTIN of the last row tapped.
     */
    public String pos = "";
    /**
     * The last trimmed query that was submitted; onResume reads it to rerun the search.
     */
    public String search_text = "";
    /**
     * The adapter is built on this list in onStart, so it is changed in place and then
     * notifyDataSetChanged is called.
     */
    public List<SearchLabelItem> listData = new ArrayList<SearchLabelItem>();
    /**
     * The latest query result from ScanTll. initActionBar treats null as meaning no search has run
     * yet.
     */
    List<SearchLabelItem> list;
    private ProgressBar prBarListFragment;
    TextView no_result_found;
    private DatabaseHelperCached databaseHelperCached;
    private SearchListAdapter adapter;

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Rows with an empty GTIN do nothing. position indexes listData, which is the
            // adapter's own list.
            if (!listData.get(position).getGtin().equals("")) {

                pos = listData.get(position).getGtin();
                // This calls the String overload defined below, not
                // Fragment.startActivity(Intent).
                startActivity(pos);
            }
        }
    };

    AsyncTask clearScannedLabel = new AsyncTask() {
        @Override
        protected Object doInBackground(Object[] objects) {
            try {
                /*Scanned Label local is used here to record the old labels*/
                BaseActionBar.getDatabaseHelperLocal(getActivity()).deleteOldScannedLabels();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    };


    private DragSortRecyclerView.DropListener onDrop = new DragSortRecyclerView.DropListener() {
        @Override
        public void drop(int from, int to) {
            // Moves one row by taking it out and inserting it at the target index. For example,
            // dropping A from 0 to 2 in A,B,C,D gives B,C,A,D.
            SearchLabelItem item = adapter.getItem(from);
            adapter.remove(item);
            adapter.insert(item, to);
        }
    };

    private DragSortRecyclerView.RemoveListener onRemove = new DragSortRecyclerView.RemoveListener() {
        @Override
        public void remove(int which) {
            /*Scanned Label local is used here to record the old labels*/
            BaseActionBar.getDatabaseHelperLocal(getActivity())
                    .removeFromRecentsList(listData.get(which).getId_product());
            // The database entry is removed first, while index which still points to the same item
            // in listData.
            listData.remove(which);
            adapter.notifyDataSetChanged();
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View myView = inflater.inflate(R.layout.fragment_search, container, false);
        edSearch = (CustomEditText) myView.findViewById(R.id.edSearch);
        listView = (DragSortRecyclerView) myView.findViewById(R.id.list_lists);
        btnSearch = (ImageButton) myView.findViewById(R.id.btnSearch);
        search_clear = (CustomTextView) myView.findViewById(R.id.search_clear);
        sessionManager = ((HostActivity) getActivity()).getUserSessionManager();
        prBarListFragment = (ProgressBar) myView.findViewById(R.id.prBarListFragment);
        no_result_found = (TextView) myView.findViewById(R.id.no_result_found);

        /*used to show the key board*/
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        /*clear the edit text*/
        search_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edSearch.getText().clear();
                // Only the view is hidden; listData and search_text stay as they are. With the
                // field now empty, onResume goes to its else branch and empties listData.
                listView.setVisibility(View.GONE);
            }
        });


        edSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edSearch.requestFocus();
            }
        });


        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_text = edSearch.getText().toString().trim();
                no_result_found.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edSearch.getWindowToken(), 0);

                // The check counts the untrimmed text, so spaces count toward the three. For
                // example, " ab" passes and searches for "ab".
                if (edSearch.getText().toString().length() < 3) {
                    new AlertDialog.Builder(
                            getActivity()).setTitle("").setMessage(
                            getResources().getString(R.string.input_the_search_length))
                            .setPositiveButton(android.R.string.ok, null).show();
                    edSearch.getText().clear();
                } else {

                    listView.setVisibility(View.VISIBLE);
                    // ScanTll reads the query back from SessionManager, so it must be stored
                    // before the task runs.
                    sessionManager.setSerach(search_text);
                    // Cleared before the task because onPostExecute appends, so results replace
                    // the old ones rather than adding to them.
                    listData.clear();
                    new ScanTll(search_text).execute();
                }
            }
        });

        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search_text = edSearch.getText().toString().trim();
                no_result_found.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edSearch.getWindowToken(), 0);
                // The keyboard is hidden for any editor action, but only Done runs the search.
                // Other actions return false, so default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (edSearch.getText().toString().length() < 3) {
                        new AlertDialog.Builder(
                                getActivity()).setTitle("").setMessage(
                                getResources().getString(R.string.input_the_search_length))
                                .setPositiveButton(android.R.string.ok, null).show();
                        edSearch.getText().clear();
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        sessionManager.setSerach(search_text);
                        listData.clear();
                        new ScanTll(search_text).execute();
                    }
                    return true;
                }
                return false;
            }
        });
        return myView;

    }

    @Override
    public void initActionBar() {
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.search));
            ((AppCompatActivity) getActivity()).getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback used when the cast fails or the support action bar is null.
            if (HostActivity.actionBar != null) {
                HostActivity.actionBar.setTitle(getResources().getString(R.string.search));
                HostActivity.actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
            }
        }


        try {
            // A non-null list means a search has run, so results, the field and the list view are
            // all reset.
            if (list != null) {
                list.clear();
                listData.clear();
                edSearch.getText().clear();
                adapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter is recreated on every start over the same listData, so results survive a
        // stop and restart.
        prBarListFragment.setVisibility(View.GONE);
        adapter = new SearchListAdapter(getActivity(), R.layout.list_item_search_fragment, listData);
        listView.setAdapter(adapter);
        listViewInClickMode();
    }

    @Override
    public void onResume() {
        super.onResume();
        // More than 2 characters matches the 3-character minimum. The search that reruns uses
        // search_text, the last submitted query, which can differ from text typed since; with
        // none submitted yet there is nothing to rerun.
        if ((edSearch.getText().toString()).length() > 2 && search_text.length() > 2) {
            listView.setVisibility(View.VISIBLE);
            sessionManager.setSerach(search_text);
            listData.clear();
            new ScanTll(search_text).execute();

        } else {
            listData.clear();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        // Clearing first leaves only common_menu's items.
        inflater.inflate(R.menu.common_menu, menu);

        MenuItem config = menu.findItem(R.id.action_remote_config);
        MenuItem langSettings = menu.findItem(R.id.action_langugae_settings);
        // The config and language items are shown only outside production.
        if (Constants.is_production) {
            config.setVisible(false);
            langSettings.setVisible(false);

        } else {
            config.setVisible(true);
            langSettings.setVisible(true);
        }

        MenuItem logout = menu.findItem(R.id.logout_or_registration);
        MenuItem myaccount = menu.findItem(R.id.my_account);
        // A non-empty email shows Log out and My account. An empty email with optional
        // registration shows the same item as Log in. In any other case the items keep their
        // visibility from the menu file.
        if (!sessionManager.getFirebaseUserEmail().equals("")) {
            logout.setVisible(true);
            myaccount.setVisible(true);
            logout.setTitle(getResources().getString(R.string.log_out));
        } else if (sessionManager.getFirebaseUserEmail().equals("") && Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
            logout.setVisible(true);
            logout.setTitle(getResources().getString(R.string.log_in));
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    public void listViewInClickMode() {

        DragSortController controller = new DragSortController(listView);
        // Removing and sorting are switched off, and taps on rows go to onItemClickListener.
        controller.setDragInitMode(1);
        controller.setRemoveMode(1);
        controller.setRemoveEnabled(false);
        controller.setSortEnabled(false);
        listView.setOnTouchListener(controller);
        listView.setOnItemClickListener(onItemClickListener);
    }

    public void startActivity(String pos) {

        Intent intent = new Intent(getActivity(), ScannedLabelDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The tapped GTIN goes in as "barcode", with "parent" set to 1.
        bundle.putString("barcode", pos);
        bundle.putInt("parent", 1);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Get Database Helper instance
     */
    public DatabaseHelperCached getDatabaseHelperCached() {
        // Setup the database
        if (null == databaseHelperCached) {
            // Fetched once and cached in the field. The first call needs the fragment to be
            // attached so getActivity is non-null.
            databaseHelperCached = DatabaseHelperCached.getHelperCachedInstance(getActivity());
        }
        return databaseHelperCached;
    }

    /**
     * The query comes from SessionManager.getSerach(), which is set just before execute, not from
     * the text field.
     */
    public class ScanTll extends AsyncTask<String, String, ScannedLabelItem> {

        String text;

        public ScanTll(String text) {
            this.text = text;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Errors while showing the progress bar are caught and printed.
                prBarListFragment.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected ScannedLabelItem doInBackground(String... strings) {
            // The result is stored in the shared field list, and null is returned, so
            // onPostExecute gets no value through its parameter.
            list = getDatabaseHelperCached().findLatest11Products(sessionManager.getSerach());
            return null;

        }

        @Override
        protected void onPostExecute(ScannedLabelItem scannedLabelItem) {
            super.onPostExecute(scannedLabelItem);
            prBarListFragment.setVisibility(View.GONE);
            // The same query runs again here on the main thread, and its result replaces list.
            list = getDatabaseHelperCached().findLatest11Products(sessionManager.getSerach());
            if (list.size() > 0) {
                // Appends to listData, which relies on the caller clearing it before execute.
                listData.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                // An empty result shows the no-result message and adds nothing to listData.
                no_result_found.setVisibility(View.VISIBLE);
                no_result_found.setText(R.string.no_result_found);

            }
        }
    }
}
