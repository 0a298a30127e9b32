/*
 * Builds the side page of a label pager with three buttons, each starting an activity from the
 * given context. Add to list and report issue pass the barcode and the calling screen in their
 * intents. Share sends the fixed share message through the system chooser.
 */
package com.dalrodor.foodswitch.adapter.viewpager;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.dalrodor.foodswitch.activity.ListsActivity;
import com.dalrodor.foodswitch.activity.SendNewActivity;
import com.dalrodor.foodswitch.databinding.SwipeLabelLeftBinding;
import com.dalrodor.foodswitch.util.Constants;

/**
 * Side page of a label pager (pages 0 and 2): add the product to a list, report an issue with it,
 * or share the app. Delete stays hidden, since no list or recents row id reaches this page.
 */
public class SwipeBtnView extends BaseView {

    public SwipeBtnView(LayoutInflater inflater, final Context context, final String barcode, final String screenName) {
        SwipeLabelLeftBinding binding = SwipeLabelLeftBinding.inflate(inflater);
        setView(binding.getRoot());
        binding.btnSwipeDelete.setVisibility(View.GONE);
        binding.btnSwipeAddtolist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ListsActivity.class);
                // The barcode goes under "data" and the screen name under "FROM_SCREEN", the same
                // keys the report intent uses.
                intent.putExtra("data", barcode);
                intent.putExtra("FROM_SCREEN", screenName);
                context.startActivity(intent);
            }
        });
        binding.btnSwipeReportissue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SendNewActivity.class);
                intent.putExtra("data", barcode);
                intent.putExtra("FROM_SCREEN", screenName);
                // Only the report intent carries a status, Constants.REPORT_ISSUE.
                intent.putExtra("status", Constants.REPORT_ISSUE);
                context.startActivity(intent);
            }
        });
        binding.btnSwipeSharethis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with text/plain offers the message to any app that accepts shared
                // text.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, Constants.SHARE_MESSAGE);
                // A null chooser title leaves the system's default title.
                context.startActivity(Intent.createChooser(intent, null));
            }
        });
    }
}
