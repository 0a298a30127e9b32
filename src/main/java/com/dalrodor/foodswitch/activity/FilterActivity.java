/*
 * Shows the food-switch filters as checkable rows, lets the user pick one, and saves the chosen
 * filter id to the session before closing. onCreate reads the stored id (guests outside en_AU with
 * added sugar start on 0), builds the rows with populateData, checks the row for that id, and then
 * wires a row-tap listener and the accept button; which listener is used depends on the
 * registration mode, the sign-in state and the locale. An added sugar or diabetes row may be
 * inserted at row 1, and then row indices and filter ids no longer match. So a tapped row is
 * turned into a position numbering, kept in countFilter, and turned back into a row index by the
 * accept button or by the bottom sheet's OK handler. The listeners and the dialog share filter,
 * countFilter, position and data, so data must be built before the adapter or any listener reads
 * it.
 */
package com.dalrodor.foodswitch.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.firebase.FireBaseAuthActivity;
import com.dalrodor.foodswitch.activity.more.OnBoardingActivity;
import com.dalrodor.foodswitch.adapter.FilterFragmentAdapter;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.app.HostActivity;
import com.dalrodor.foodswitch.beans.FilterRow;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.SessionManager;

import java.util.ArrayList;
import java.util.Locale;

public class FilterActivity extends BaseActionBar {

    public static final String TAG = "FilterActivity";
    /**
     * Selected filter id, not a row index. By populateData, 0 is classic, 1 salt, 2 gluten, 3 fat,
     * 4 energy, 5 sugar, 6 added sugar and 7 diabetes. Row taps overwrite it in memory, and it
     * reaches the session only when a choice is applied.
     */
    int filter;

    /**
     * Rows in display order. A row index equals its filter id only when no extra switch is
     * inserted at row 1.
     */
    ArrayList<FilterRow> data;
    /**
     * Built with the rows and the result of filterCount. Every change to a row's checked flag is
     * followed by notifyDataSetChanged on it so the list redraws.
     */
    FilterFragmentAdapter adapter;

    private FirebaseAnalytics mFirebaseAnalytics;

    SessionManager sessionManager;
    /**
     * Checked row on open, written in the same position numbering as countFilter. The tap handlers
     * compare against it, so tapping back to the starting choice greys out and disables the accept
     * button.
     */
    private int position;
    /**
     * Last tapped row in position numbering, or position before any tap; the accept button and
     * dialog turn it back into a row index.
     */
    private int countFilter;
    /**
     * Running total for filterCount. It starts at 0, and each call adds to it without resetting
     * it.
     */
    private int count = 0;

    private String filter_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_filter);
        // Locale and country come from the user session and are applied before any row is built or
        // any locale check below runs.
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());
        setScreenNavigation();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initActionBar();

        sessionManager = new SessionManager(this);

        // A guest is a user under registration mode YES or optional with an empty document ID.
        // Only guests on en_AU with the added sugar switch keep their stored id; other guests
        // start on the classic filter 0. Users in every other case read the stored id.
        if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
            if (sessionManager.getDocumentID().equals("")) {
                if(Locale.getDefault().toString().equalsIgnoreCase("en_AU") && Constants.ADDED_SUGAR_FILTER){
                    filter = sessionManager.getFilter();
                }else {
                    filter = 0;
                }
            } else {
                filter = sessionManager.getFilter();
            }
        } else {
            filter = sessionManager.getFilter();
        }

        ListView listView = (ListView) findViewById(R.id.listFilter);
        Button btn_accept_filter = (Button) findViewById(R.id.btn_accept_filter);
        // If populateData throws, the exception is printed and ignored, so data keeps whatever
        // rows were added before the failure.
        try {
            populateData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If gluten is stored and the previous fragment was 3, the continue-compare sheet opens at
        // once. Its OK handler later reads countFilter, which is set further down in this method.
        if (filter == 2 && Constants.prevSelectedFragment == 3) {
            showAlertDialogContCompare();
        }

        // The adapter receives the rows and the count of enabled filter flags.
        // notifyDataSetChanged is called before setAdapter.
        adapter = new FilterFragmentAdapter(this, data, filterCount());
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);

        // Finds the checked row and stores it as position. If no row is checked, position keeps
        // its default of 0. If several rows are checked, the last one wins.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                // Under en_AU with added sugar, the row index becomes the position numbering: row
                // 1 becomes 6, and rows 2 to 6 become 1 to 5. This equals each row's filter id.
                // For example, fat at row 4 gives position 3.
                if (Locale.getDefault().toString().equalsIgnoreCase("en_AU") && Constants.ADDED_SUGAR_FILTER) {
                    if (i == 0) {
                        position = i;
                    } else if (i == 1) {
                        position = 6;
                    } else if (i == 2) {
                        position = 1;
                    } else if (i == 3) {
                        position = 2;
                    } else if (i == 4) {
                        position = 3;
                    } else if (i == 5) {
                        position = 4;
                    } else if (i == 6) {
                        position = 5;
                    }
                } else if (Locale.getDefault().toString().equalsIgnoreCase("ar_KW") || Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_SE)) {
                    if (Constants.DIABETES_FILTER) {
                        if (i == 0) {
                            position = i;
                        } else if (i == 1) {
                            position = 6;
                        } else if (i == 2) {
                            position = 1;
                        } else if (i == 3) {
                            position = 2;
                        } else if (i == 4) {
                            position = 3;
                        } else if (i == 5) {
                            position = 4;
                        } else if (i == 6) {
                            position = 5;
                        } else if (i == 7) {
                            position = 5;
                        }
                    } else {
                        position = i;
                    }
                } else {
                    position = i;
                }
            }
        }

        // countFilter starts equal to position, so accepting without any tap maps back to the
        // starting row.
        countFilter = position;

        // Button and row listener depend on the same guest test used for the stored filter above.
        if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
            if (sessionManager.getDocumentID().equals("")) {
                // Guests start with the button enabled and labelled sign-in.
                btn_accept_filter.setEnabled(true);
                btn_accept_filter.setBackgroundResource(R.drawable.donload_btn_bg);
                btn_accept_filter.setText(getResources().getString(R.string.signin));

                // en_AU guests get an Apply label and a limited row listener. Other guests get no
                // row listener, and their button opens the sign-in screen.
                if (Locale.getDefault().toString().equalsIgnoreCase("en_AU")) {
                    btn_accept_filter.setText(getResources().getString(R.string.apply));
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                                long arg3) {

                            // Only rows 0 and 1 react for these guests, and taps on any other row
                            // are ignored. Row 1 is recorded as 6 in the position numbering.
                            if(position == 1 || position == 0){

                                if (position == 0) {
                                    countFilter = position;
                                } else if (position == 1) {
                                    countFilter = 6;
                                }

                                // FilterActivity.this.position is the field holding the starting
                                // row, not the tapped-row parameter that shadows it.
                                if (FilterActivity.this.position == countFilter) {
                                    btn_accept_filter.setEnabled(false);
                                    btn_accept_filter.setBackgroundResource(R.drawable.submit_button_gray);
                                } else {
                                    btn_accept_filter.setEnabled(true);
                                    btn_accept_filter.setBackgroundResource(R.drawable.donload_btn_bg);
                                }

                                // Turns the old id into its row so the right row can be unchecked:
                                // 0 stays 0, 6 goes to row 1, and 1 to 5 move down one row. For
                                // example, fat id 3 is found at row 4.
                                if (filter == 0) {
                                    filter = 0;
                                } else if (filter == 6) {
                                    filter = 1;
                                } else if (Constants.ADDED_SUGAR_FILTER && filter >= 1 && filter <= 5) {
                                    filter = filter + 1;
                                }

                                data.get(filter).setChecked(false);
                                // filter now holds the tapped row's id, for example 6 when row 1
                                // is the added sugar switch. It is saved only when the accept
                                // button is pressed.
                                filter = data.get(position).getFilter();
                                data.get(position).setChecked(true);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }


            } else {
                // Listener for signed-in users under registration mode YES or optional. Every row
                // can be tapped here.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                            long arg3) {

                        // Uses the same row-to-position tables as onCreate. For example, a tap on
                        // row 2 (salt, under en_AU) gives countFilter 1.
                        if (Locale.getDefault().toString().equalsIgnoreCase("en_AU") && Constants.ADDED_SUGAR_FILTER) {
                            if (position == 0) {
                                countFilter = position;
                            } else if (position == 1) {
                                countFilter = 6;
                            } else if (position == 2) {
                                countFilter = 1;
                            } else if (position == 3) {
                                countFilter = 2;
                            } else if (position == 4) {
                                countFilter = 3;
                            } else if (position == 5) {
                                countFilter = 4;
                            } else if (position == 6) {
                                countFilter = 5;
                            }
                        } else if ((Locale.getDefault().toString().equalsIgnoreCase("ar_KW") || Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_SE)) && Constants.DIABETES_FILTER) {
                            if (position == 0) {
                                countFilter = position;
                            } else if (position == 1) {
                                countFilter = 6;
                            } else if (position == 2) {
                                countFilter = 1;
                            } else if (position == 3) {
                                countFilter = 2;
                            } else if (position == 4) {
                                countFilter = 3;
                            } else if (position == 5) {
                                countFilter = 4;
                            } else if (position == 6) {
                                countFilter = 5;
                            } else if (position == 7) {
                                countFilter = 5;
                            }
                        } else {
                            // Any other setup has row index equal to filter id, so the row is used
                            // directly.
                            countFilter = position;
                        }

                        // Enables accept only when the tapped choice differs from the one checked
                        // on open.
                        if (FilterActivity.this.position == countFilter) {
                            btn_accept_filter.setEnabled(false);
                            btn_accept_filter.setBackgroundResource(R.drawable.submit_button_gray);
                        } else {
                            btn_accept_filter.setEnabled(true);
                            btn_accept_filter.setBackgroundResource(R.drawable.donload_btn_bg);
                        }

                        // Tapping the row that is already selected only updates the button state.
                        if (filter != data.get(position).getFilter()) {

                            // The gluten row is matched by its title, ignoring case, and it does
                            // not move the check here. Instead a sheet opens; its message depends
                            // on whether the previous fragment was 3. The sheet's OK handler
                            // applies countFilter and closes the screen.
                            if (data.get(position).getTitle().equalsIgnoreCase("GlutenSwitch")) {
                                if (Constants.prevSelectedFragment == 3) {
                                    showAlertDialogContCompare();
                                } else {
                                    showAlertDialog();
                                }
                            } else {
                                // Maps the old id to its row so that the correct row is unchecked:
                                // 0 stays, 1 to 5 move to rows 2 to 6, and 6 goes to row 1.
                                if (Locale.getDefault().toString().equalsIgnoreCase("en_AU") && Constants.ADDED_SUGAR_FILTER) {
                                    if (filter == 0) {
                                        filter = 0;
                                    } else if (filter == 1) {
                                        filter = 2;
                                    } else if (filter == 2) {
                                        filter = 3;
                                    } else if (filter == 3) {
                                        filter = 4;
                                    } else if (filter == 4) {
                                        filter = 5;
                                    } else if (filter == 5) {
                                        filter = 6;
                                    } else if (filter == 6) {
                                        filter = 1;
                                    }
                                } else if ((Locale.getDefault().toString().equalsIgnoreCase("ar_KW") || Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_SE)) && Constants.DIABETES_FILTER) {
                                    if (filter == 0) {
                                        filter = 0;
                                    } else if (filter == 1) {
                                        filter = 2;
                                    } else if (filter == 2) {
                                        filter = 3;
                                    } else if (filter == 3) {
                                        filter = 4;
                                    } else if (filter == 4) {
                                        filter = 5;
                                    } else if (filter == 5) {
                                        filter = 6;
                                    } else if (filter == 6) {
                                        filter = 1;
                                    } else if (filter == 7) {
                                        filter = 1;
                                    }
                                }
                                // The old row is unchecked, then filter takes the tapped row's id
                                // and that row is checked. This keeps exactly one row checked when
                                // the old row is found.
                                data.get(filter).setChecked(false);
                                filter = data.get(position).getFilter();
                                data.get(position).setChecked(true);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        } else {
            // Listener used when registration is off. It follows the same steps as the signed-in
            // listener but with a single combined locale test.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    // Without registration, en_AU with added sugar and ar_KW or Sweden with the
                    // diabetes switch remap rows. Every other setup uses the plain row index.
                    if ((Locale.getDefault().toString().equalsIgnoreCase("en_AU") && Constants.ADDED_SUGAR_FILTER) || (Locale.getDefault().toString().equalsIgnoreCase("ar_KW") || Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_SE)) && Constants.DIABETES_FILTER) {
                        if (position == 0) {
                            countFilter = position;
                        } else if (position == 1) {
                            countFilter = 6;
                        } else if (position == 2) {
                            countFilter = 1;
                        } else if (position == 3) {
                            countFilter = 2;
                        } else if (position == 4) {
                            countFilter = 3;
                        } else if (position == 5) {
                            countFilter = 4;
                        } else if (position == 6) {
                            countFilter = 5;
                        } else if (position == 7) {
                            countFilter = 5;
                        }
                    } else {
                        countFilter = position;
                    }

                    if (FilterActivity.this.position == countFilter) {
                        btn_accept_filter.setEnabled(false);
                        btn_accept_filter.setBackgroundResource(R.drawable.submit_button_gray);
                    } else {
                        btn_accept_filter.setEnabled(true);
                        btn_accept_filter.setBackgroundResource(R.drawable.donload_btn_bg);
                    }

                    // Same steps as the signed-in listener: ignore a repeat tap, send gluten to a
                    // sheet, and otherwise move the check to the tapped row.
                    if (filter != data.get(position).getFilter()) {

                        if (data.get(position).getTitle().equalsIgnoreCase("GlutenSwitch")) {
                            if (Constants.prevSelectedFragment == 3) {
                                showAlertDialogContCompare();
                            } else {
                                showAlertDialog();
                            }
                        } else {
                            // Old id to row, with the same table as the signed-in case, so the
                            // previous check is cleared before the new row is marked.
                            if ((Locale.getDefault().toString().equalsIgnoreCase("en_AU") && Constants.ADDED_SUGAR_FILTER) || (Locale.getDefault().toString().equalsIgnoreCase("ar_KW") || Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_SE)) && Constants.DIABETES_FILTER) {
                                if (filter == 0) {
                                    filter = 0;
                                } else if (filter == 1) {
                                    filter = 2;
                                } else if (filter == 2) {
                                    filter = 3;
                                } else if (filter == 3) {
                                    filter = 4;
                                } else if (filter == 4) {
                                    filter = 5;
                                } else if (filter == 5) {
                                    filter = 6;
                                } else if (filter == 6) {
                                    filter = 1;
                                } else if (filter == 7) {
                                    filter = 1;
                                }
                            }
                            data.get(filter).setChecked(false);
                            filter = data.get(position).getFilter();
                            data.get(position).setChecked(true);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }


        // Accept applies countFilter. It first maps countFilter back to a row index, which
        // reverses the table used by the tap listeners.
        btn_accept_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                    if (sessionManager.getDocumentID().equals("")) {
                        // en_AU guest with added sugar: countFilter 6 maps back to row 1, and 1 to
                        // 5 map to rows 2 to 6. For example, classic stays at row 0. The tapped
                        // row's id is then saved and the screen closes.
                        if (Locale.getDefault().toString().equalsIgnoreCase("en_AU") && Constants.ADDED_SUGAR_FILTER) {
                            if (countFilter == 0) {
                                countFilter = 0;
                            } else if (countFilter == 1) {
                                countFilter = 2;
                            } else if (countFilter == 2) {
                                countFilter = 3;
                            } else if (countFilter == 3) {
                                countFilter = 4;
                            } else if (countFilter == 4) {
                                countFilter = 5;
                            } else if (countFilter == 5) {
                                countFilter = 6;
                            } else if (countFilter == 6) {
                                countFilter = 1;
                            }
                            data.get(filter).setChecked(false);
                            filter = data.get(countFilter).getFilter();
                            sessionManager.setFilter(filter);
                            data.get(countFilter).setChecked(true);
                            adapter.notifyDataSetChanged();
                            finish();
                            setScreenNavigationBack();
                        } else {
                            // Any other guest is sent to sign-in. Both this screen and the host
                            // activity are finished.
                            Intent intent = new Intent(FilterActivity.this, FireBaseAuthActivity.class);
                            startActivity(intent);
                            finish();
                            HostActivity.hostActivity.finish();
                        }


                    } else {
                        // Signed-in user: countFilter is mapped back to a row, using the en_AU
                        // table or the diabetes table. Any other setup keeps the value, because
                        // there row index equals id.
                        if (Locale.getDefault().toString().equalsIgnoreCase("en_AU") && Constants.ADDED_SUGAR_FILTER) {
                            if (countFilter == 0) {
                                countFilter = 0;
                            } else if (countFilter == 1) {
                                countFilter = 2;
                            } else if (countFilter == 2) {
                                countFilter = 3;
                            } else if (countFilter == 3) {
                                countFilter = 4;
                            } else if (countFilter == 4) {
                                countFilter = 5;
                            } else if (countFilter == 5) {
                                countFilter = 6;
                            } else if (countFilter == 6) {
                                countFilter = 1;
                            }
                        } else if ((Locale.getDefault().toString().equalsIgnoreCase("ar_KW") || Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_SE)) && Constants.DIABETES_FILTER) {
                            if (countFilter == 0) {
                                countFilter = 0;
                            } else if (countFilter == 1) {
                                countFilter = 2;
                            } else if (countFilter == 2) {
                                countFilter = 3;
                            } else if (countFilter == 3) {
                                countFilter = 4;
                            } else if (countFilter == 4) {
                                countFilter = 5;
                            } else if (countFilter == 5) {
                                countFilter = 6;
                            } else if (countFilter == 6) {
                                countFilter = 1;
                            } else if (countFilter == 7) {
                                countFilter = 1;
                            }
                        }

                        // The row listener usually sets filter to the tapped id already, so this
                        // block acts mainly when it did not, as after a gluten tap where the
                        // listener only opens a sheet. rowOf finds the old row by id.
                        if (filter != data.get(countFilter).getFilter()) {
                            data.get(rowOf(filter)).setChecked(false);
                            filter = data.get(countFilter).getFilter();
                            sessionManager.setFilter(filter);
                            data.get(countFilter).setChecked(true);
                            adapter.notifyDataSetChanged();
                        }

                        // Saved every time, so the id chosen by the row listener reaches the
                        // session even when the block above is skipped.
                        sessionManager.setFilter(filter);
                        finish();
                        setScreenNavigationBack();
                    }
                } else {

                    // Without registration, one mapping table covers both the en_AU added sugar
                    // layout and the diabetes layout. For example, countFilter 1 maps back to row
                    // 2.
                    if ((Locale.getDefault().toString().equalsIgnoreCase("en_AU") && Constants.ADDED_SUGAR_FILTER) || (Locale.getDefault().toString().equalsIgnoreCase("ar_KW") || Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_SE)) && Constants.DIABETES_FILTER) {
                        if (countFilter == 0) {
                            countFilter = 0;
                        } else if (countFilter == 1) {
                            countFilter = 2;
                        } else if (countFilter == 2) {
                            countFilter = 3;
                        } else if (countFilter == 3) {
                            countFilter = 4;
                        } else if (countFilter == 4) {
                            countFilter = 5;
                        } else if (countFilter == 5) {
                            countFilter = 6;
                        } else if (countFilter == 6) {
                            countFilter = 1;
                        } else if (countFilter == 7) {
                            countFilter = 1;
                        }
                    }

                    // Moves the check only if the chosen row's id differs from filter, using the
                    // same rowOf lookup as the signed-in path.
                    if (filter != data.get(countFilter).getFilter()) {
                        data.get(rowOf(filter)).setChecked(false);
                        filter = data.get(countFilter).getFilter();
                        data.get(countFilter).setChecked(true);
                        adapter.notifyDataSetChanged();
                    }

                    // Without registration, the id is also written through PrefsWrapper on the
                    // application context, alongside the session.
                    PrefsWrapper.with(FoodSwitchApp.getAppContext())
                            .setFilter(filter);

                    // With Kuwait as the app country and the diabetes filter (id 7) chosen, the
                    // label type is reset to 0.
                    if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_KW) && filter == 7) {
                        sessionManager.setLabelType(0);
                    }

                    sessionManager.setFilter(filter);
                    finish();
                    setScreenNavigationBack();
                }
            }
        });
    }

    /**
     * Sheet shown for gluten when the previous fragment was 3, with the continue-compare message.
     */
    private void showAlertDialogContCompare() {

        String title = getResources().getString(R.string.popup_title);
        String description = getResources().getString(R.string.popup_message_cont_compare);
        String description2 = "";
        String buttonText = getResources().getString(R.string.ok);

        singleButtonBottomSheetDialog(title, description, description2, buttonText);

    }

    /**
     * Sheet shown when the gluten row is tapped from any other fragment.
     */
    private void showAlertDialog() {

        String title = getResources().getString(R.string.popup_title);
        String description = getResources().getString(R.string.popup_message);
        String description2 = "";
        String buttonText = getResources().getString(R.string.ok);

        singleButtonBottomSheetDialog(title, description, description2, buttonText);
    }

    /**
     * Builds a bottom sheet from the shared two-or-one-button layout but shows only the single
     * button. Empty strings hide their text views.
     */
    public void singleButtonBottomSheetDialog(String titleMessage, String description, String description2, String btnSinglemessage) {

        View bottomSheetView = getLayoutInflater().inflate(R.layout.bottom_dialog_left_right, null);
        TextView textViewTitle = bottomSheetView.findViewById(R.id.title);
        TextView textViewDescription = bottomSheetView.findViewById(R.id.description);
        TextView textViewDescription2 = bottomSheetView.findViewById(R.id.description2);
        RelativeLayout cross = bottomSheetView.findViewById(R.id.cross);

        // The cross is hidden when the button text is ok or turn_on, and shown otherwise. Both
        // callers here pass the ok string, so their sheets have no cross.
        if (btnSinglemessage.equalsIgnoreCase(getResources().getString(R.string.ok))) {
            cross.setVisibility(View.GONE);
        } else if (btnSinglemessage.equals(getResources().getString(R.string.turn_on))) {
            cross.setVisibility(View.GONE);
        } else {
            cross.setVisibility(View.VISIBLE);
        }

        android.widget.Button btn1 = bottomSheetView.findViewById(R.id.btn1);
        android.widget.Button btn2 = bottomSheetView.findViewById(R.id.btn2);
        android.widget.Button btn = bottomSheetView.findViewById(R.id.btnsingle);
        LinearLayout liner_double = bottomSheetView.findViewById(R.id.liner_double);
        final RelativeLayout relative_single = bottomSheetView.findViewById(R.id.relative_single);

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
        // This is set after show. Tapping outside does not dismiss the sheet.
        bottomSheetDialog.setCanceledOnTouchOutside(false);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the ok label applies a choice. The handler maps countFilter back to a row
                // as the accept button does, then saves and closes. For example, under en_AU
                // gluten is tapped at row 3, giving countFilter 2, which maps back to row 3.
                if (btnSinglemessage.equalsIgnoreCase(getResources().getString(R.string.ok))) {

                    bottomSheetDialog.dismiss();

                    if (Locale.getDefault().toString().equalsIgnoreCase("en_AU") && Constants.ADDED_SUGAR_FILTER) {
                        if (countFilter == 0) {
                            countFilter = 0;
                        } else if (countFilter == 1) {
                            countFilter = 2;
                        } else if (countFilter == 2) {
                            countFilter = 3;
                        } else if (countFilter == 3) {
                            countFilter = 4;
                        } else if (countFilter == 4) {
                            countFilter = 5;
                        } else if (countFilter == 5) {
                            countFilter = 6;
                        } else if (countFilter == 6) {
                            countFilter = 1;
                        }
                    }

                    // The diabetes table is applied in a separate test after the en_AU one, and it
                    // covers Kuwait Arabic locale or Sweden.
                    if (Locale.getDefault().toString().equalsIgnoreCase("ar_KW") || Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_SE)) {
                        if (Constants.DIABETES_FILTER) {
                            if (countFilter == 0) {
                                countFilter = 0;
                            } else if (countFilter == 1) {
                                countFilter = 2;
                            } else if (countFilter == 2) {
                                countFilter = 3;
                            } else if (countFilter == 3) {
                                countFilter = 4;
                            } else if (countFilter == 4) {
                                countFilter = 5;
                            } else if (countFilter == 5) {
                                countFilter = 6;
                            } else if (countFilter == 6) {
                                countFilter = 1;
                            }
                        }
                    }

                    // If the sheet opened on start and no row was tapped, countFilter still points
                    // at the gluten row. Its id then equals filter, so nothing changes and OK just
                    // closes the screen.
                    if (filter != data.get(countFilter).getFilter()) {
                        data.get(rowOf(filter)).setChecked(false);
                        filter = data.get(countFilter).getFilter();
                        sessionManager.setFilter(filter);
                        data.get(countFilter).setChecked(true);
                        adapter.notifyDataSetChanged();
                    }
                    // Closes whether or not the choice changed.
                    finish();
                    setScreenNavigationBack();

                }
            }
        });

        // Only dismisses the sheet; the filter and the checks are left as they are.
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });


        // Both callers pass an empty second description, so that view is always hidden for them.
        if (titleMessage.equals("")) {
            textViewTitle.setVisibility(View.GONE);
        } else {
            textViewTitle.setText(titleMessage);
            textViewTitle.setVisibility(View.VISIBLE);
        }

        if (description.equals("")) {
            textViewDescription.setVisibility(View.GONE);
        } else {
            textViewDescription.setText(description);
            textViewDescription.setVisibility(View.VISIBLE);
        }

        if (description2.equals("")) {
            textViewDescription2.setVisibility(View.GONE);
        } else {
            textViewDescription2.setText(description2);
            textViewDescription2.setVisibility(View.VISIBLE);
        }

        // The single-button area is shown and the two-button row is hidden.
        relative_single.setVisibility(View.VISIBLE);
        liner_double.setVisibility(View.GONE);
        btn.setText(btnSinglemessage);

    }

    /**
     * Builds the rows and checks the one for the current filter. It must run after filter is read
     * in onCreate and before the adapter is created.
     */
    private void populateData() {
        data = new ArrayList<>();
        // list index of the row to check; the stored filter id stays unchanged
        int index = 0;

        // Classic is always row 0 with id 0, which is also where unknown ids fall back.
        data.add(new FilterRow(getResources().getString(R.string.foodswitch_title), getResources().getString(R.string.foodswitch_content), 0));

        // With en_AU and the added sugar flag, id 6 is inserted at row 1 and pushes ids 1 to 5
        // down by one.
        if (Locale.getDefault().toString().equalsIgnoreCase("en_AU") && Constants.ADDED_SUGAR_FILTER) {
            data.add(new FilterRow(getResources().getString(R.string.addedsugarswitch_title), getResources().getString(R.string.addedsugarswitch_content), 6));
        }

        // Kuwait Arabic locale or Sweden with the diabetes flag inserts id 7 at row 1.
        if (Locale.getDefault().toString().equalsIgnoreCase("ar_KW") || Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_SE)) {
            if (Constants.DIABETES_FILTER) {
                data.add(new FilterRow(getResources().getString(R.string.diabetesswitch_title), getResources().getString(R.string.diabetesswitch_content), 7));
            }
        }

        // Ids 1 to 5 always follow in this order after any inserted row.
        data.add(new FilterRow(getResources().getString(R.string.saltswitch), getResources().getString(R.string.saltswitch_content), 1));
        data.add(new FilterRow(getResources().getString(R.string.glutenswitch), getResources().getString(R.string.glutenswitch_content), 2));
        data.add(new FilterRow(getResources().getString(R.string.fatswitch), getResources().getString(R.string.fatswitch_content), 3));
        data.add(new FilterRow(getResources().getString(R.string.energyswitch_title), getResources().getString(R.string.energyswitch_content), 4));
        data.add(new FilterRow(getResources().getString(R.string.sugarswitch_title), getResources().getString(R.string.sugarswitch_content), 5));

        // Row order here differs from filter ids whenever an extra switch is inserted at row 1, so
        // the checked row is found by translating the id. With en_AU and the added sugar switch,
        // id 6 sits at row 1 and ids 1 to 5 sit at rows 2 to 6. For example, stored filter 3 (fat)
        // is checked at row 4. An id no row can show (6 or 7 in the six-row list, 7 under en_AU)
        // falls back to 0 and row 0.
        if (filter < data.size() || data.get(rowOf(filter)).getFilter() == filter) {
            // Gluten stored with previous fragment 3 is checked through rowOf, which works for any
            // layout.
            if (filter == 2 && Constants.prevSelectedFragment == 3) {
                data.get(rowOf(filter)).setChecked(true);
            } else if (Locale.getDefault().toString().equalsIgnoreCase("en_AU") && Constants.ADDED_SUGAR_FILTER) {
                // index stays 0 when filter is 0 or an id not listed here, so the classic row is
                // checked.
                if (filter == 1) {
                    index = 2;
                } else if (filter == 2) {
                    index = 3;
                } else if (filter == 3) {
                    index = 4;
                } else if (filter == 4) {
                    index = 5;
                } else if (filter == 5) {
                    index = 6;
                } else if (filter == 6) {
                    index = 1;
                }
                data.get(index).setChecked(true);
            } else if (Locale.getDefault().toString().equalsIgnoreCase("ar_KW") || Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_SE)) {
                if (Constants.DIABETES_FILTER) {
                    if (filter == 1) {
                        index = 2;
                    } else if (filter == 2) {
                        index = 3;
                    } else if (filter == 3) {
                        index = 4;
                    } else if (filter == 4) {
                        index = 5;
                    } else if (filter == 5) {
                        index = 6;
                    } else if (filter == 6) {
                        index = 1;
                    } else if (filter == 7) {
                        index = 1;
                    }
                    data.get(index).setChecked(true);
                } else {
                    // Without the diabetes row, the list is the plain layout, so the id is used
                    // directly as the row index.
                    data.get(filter).setChecked(true);
                }
            } else {
                data.get(filter).setChecked(true);
            }
        } else {
            // filter is also reset to 0 here, so later uncheck steps look at the classic row.
            filter = 0;
            data.get(0).setChecked(true);
        }
    }

    /**
     * Linear search for the first row with the given filter id. It returns 0, the classic row,
     * when no row has that id.
     */
    private int rowOf(int filterId) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getFilter() == filterId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Installs the toolbar as the action bar, titled with the switches string, and replaces the up
     * indicator with a drawable.
     */
    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
        getSupportActionBar().setTitle(R.string.switches);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        Drawable upArrow = getResources().getDrawable(R.drawable.actionbar_space_between_icon_and_title);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared before inflating so repeated calls do not stack items.
        menu.clear();
        getMenuInflater().inflate(R.menu.tutorial_pucrhase, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.my_account:
                Intent liveExpertActivity = new Intent(this, MyAccountActivity.class);
                startActivity(liveExpertActivity);
                return true;

            // Signed-in users are signed out, and guests are sent to sign-in.
            case R.id.logout_or_registration:
                final SessionManager sessionManager = getUserSessionManager();
                // A non-empty Firebase email means a signed-in user: the sign-in screen opens,
                // Firebase signs out, and session credentials are cleared.
                if (!sessionManager.getFirebaseUserEmail().equals("")) {
                    Intent logout_registration = new Intent(this, FireBaseAuthActivity.class);
                    startActivity(logout_registration);
                    signOut();

                    // The locally stored lists are removed so the next user does not see them.
                    BaseActionBar.getDatabaseHelperLocal(this).removeAllList();

                    // The email is stored as the last user ID before it is cleared on the next
                    // lines, so this order must be kept.
                    sessionManager.setLastUserID(sessionManager.getFirebaseUserEmail());
                    sessionManager.setLogoutKey("FSlogout");
                    sessionManager.setFirebaseUserEmail("");
                    sessionManager.setDocumentID("");
                    sessionManager.setFBBarcode("");
                    sessionManager.setEmailID("");
                    sessionManager.setPassword("");

                    // Exceptions from finishing the host activity are swallowed.
                    if (HostActivity.hostActivity != null) {
                        try {
                            HostActivity.hostActivity.finish();
                        } catch (Exception e) {
                            //Does nothing
                        }

                    }
                } else if (sessionManager.getFirebaseUserEmail().equals("") && Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                    // The email is already empty when this branch is reached, so by && binding
                    // before ||, it runs whenever registration is YES or optional.
                    Intent intent = new Intent(this, FireBaseAuthActivity.class);
                    sessionManager.setLogoutKey("SKIP_LOGIN");
                    sessionManager.setDocumentID("");
                    startActivity(intent);
                    if (HostActivity.hostActivity != null) {
                        try {
                            HostActivity.hostActivity.finish();
                        } catch (Exception e) {
                            //Does nothing
                        }
                    }
                }

                return true;

            // The up arrow closes the screen with the back navigation.
            case android.R.id.home:

                finish();
                setScreenNavigationBack();
                return true;


            case R.id.action_help_purchase:
                Intent OnBoardingActivity = new Intent(this, OnBoardingActivity.class);
                startActivity(OnBoardingActivity);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen name is reported to analytics on every resume.
        mFirebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.screen_filter_selection), getResources().getString(R.string.screen_filter_selection));
    }

    /**
     * Adds one for each of the eight enabled filter flags. onCreate calls it once, so the adapter
     * gets a value from 0 to 8; for example, classic, salt and fat enabled gives 3.
     */
    public int filterCount() {
        if (Constants.FILTER_CLASSIC_ENABLE) {
            count = count + 1;
        }
        if (Constants.FILTER_ADDED_SUGAR_SWITCH_ENABLE) {
            count = count + 1;
        }
        if (Constants.FILTER_SALT_SWITCH_ENABLE) {
            count = count + 1;
        }
        if (Constants.FILTER_GLUTEN_SWITCH_ENABLE) {
            count = count + 1;
        }
        if (Constants.FILTER_FAT_SWITCH_ENABLE) {
            count = count + 1;
        }
        if (Constants.FILTER_ENERGY_SWITCH_ENABLE) {
            count = count + 1;
        }
        if (Constants.FILTER_SUGAR_SWITCH_ENABLE) {
            count = count + 1;
        }
        if (Constants.FILTER_DIABETES_SWITCH_ENABLE) {
            count = count + 1;
        }

        return count;
    }
}
