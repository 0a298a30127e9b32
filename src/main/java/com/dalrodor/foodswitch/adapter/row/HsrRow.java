/*
 * Renders a compact health-star row for one Hsr record. getRowView inflates item_hsr_ only when no
 * reusable view is passed, keeps the title, star widget and colour bar in an HsrTag, and fills
 * them on every call. The colour bar reads glutenStatus, which the setter keeps within 0..3.
 * Position and the extended flag are plain state stored for the caller.
 */
package com.dalrodor.foodswitch.adapter.row;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.beans.Hsr;
import com.dalrodor.foodswitch.beans.Label;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.ui.AdapterStarRating;

public class HsrRow implements Row {
	private LayoutInflater inflater;
	private Hsr hsr;
	protected int glutenStatus = 0;
	private int isMl;
	private double servingSize;
	private int position;
	private boolean isExtended;
	
	public HsrRow(LayoutInflater inflater, Hsr hsr) {
		this.inflater = inflater;
		this.hsr = hsr;
		this.position = 0;
		this.glutenStatus = 0;
		this.isExtended = false;
	}

	@Override
	public View getRowView(int section, int row, View convertView,
			ViewGroup parent) {

		HsrTag tag;
        // Only a view tagged with an HsrTag is reused. Anything else, including null, leads to a
        // fresh inflation.
        if (convertView != null && convertView.getTag() instanceof HsrTag)
        {
        tag = (HsrTag) convertView.getTag();
        } else {
        tag = new HsrTag();
		convertView = inflater.inflate(R.layout.item_hsr_, null);
		tag.layout_hsr = (LinearLayout) convertView.findViewById(R.id.layout_hsr);	
		tag.title = (TextView) convertView.findViewById(R.id.item_hsr_title);
		tag.viewHsr = (AdapterStarRating) convertView.findViewById(R.id.adapterHsr);
		tag.viewColorBarLeft = convertView.findViewById(R.id.viewColorBarLeft);
		convertView.setTag(tag);
        }

		if (tag != null && tag.title != null) {
			// With a null Hsr the views are left untouched, so they show either the layout
			// defaults or what a recycled view last displayed.
			if (hsr != null) {


				tag.title.setText(hsr.getTitle());

				// The score must be non-null, because it is unboxed to a float for the star
				// widget.
				tag.viewHsr.setRating(hsr.getHSRScore().floatValue());

				if (glutenStatus >= 0 && glutenStatus < 5) {

					tag.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[glutenStatus]);


				} else {
					tag.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);

				}

			}

		}

		return convertView;
	}

	@Override
	public int getPosition() {
		return this.position;
	}

	@Override
	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public boolean isExtended() {
		return this.isExtended;
	}

	@Override
	public int getGlutenStatus() {
		return this.glutenStatus;
	}

	@Override
	public void setGlutenStatus(int glutenStatus) {
		// The status is clamped to 0..3, so 5 or -1 become 0.
		this.glutenStatus = (glutenStatus > 3 || glutenStatus < 0) ? 0
				: glutenStatus;
	}

	@Override
	public void changeExtendedStatus() {
		this.isExtended = !this.isExtended;
	}

	@Override
	public Label getLabel() {
		return null;
	}
	
	private static class HsrTag
	{
		public LinearLayout layout_hsr;
		public TextView title;
		public AdapterStarRating viewHsr;
		protected View viewColorBarLeft ;
	}
}
