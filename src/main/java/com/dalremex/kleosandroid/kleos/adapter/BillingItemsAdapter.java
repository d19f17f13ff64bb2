/*
 * Feeds a list view with billing entries, one row per entry, and reuses row views through a
 * ViewHolder stored as the row's tag. getView picks an icon from the entry's kind, fills in
 * subject and description, and formats the quantity according to the billing category. It shows
 * the amount unless the user lacks the financial-data permission. The list passed in is held as
 * given, and getCount treats a null list as empty.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalremex.kleosandroid.kleos.KleosApplication;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.response.BillingItem;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;

import java.util.List;

public class BillingItemsAdapter extends BaseAdapter {

	private Context mContext;
	private List<BillingItem> mData;

	public BillingItemsAdapter(Context context, List<BillingItem> data) {
		mContext = context;
		mData = data;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public BillingItem getItem(int i) {
		return mData == null ? null : mData.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// A row is inflated only when none is offered for reuse; its holder is created once and
		// kept in the tag, so recycled rows skip the view lookups.
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_activity, viewGroup, false);
			view.setTag(new ViewHolder(view));
		}

		BillingItem activity = getItem(i);

		ViewHolder holder = (ViewHolder) view.getTag();
		KleoService.BillingItemKind activityType = KleoService.BillingItemKind.toBillingItemKind(activity.Kind);
		switch (activityType) {
			case WKBillingItemKindFee:
				holder.icon.setImageResource(R.drawable.activity_type_fees);
				break;
			case WKBillingItemKindExpense:
				holder.icon.setImageResource(R.drawable.activity_type_expense);
				break;
			// Unknown kinds clear the image so a recycled row doesn't keep the previous entry's
			// icon.
			default:
				holder.icon.setImageBitmap(null);
				break;
		}
		holder.tvSubject.setText(activity.TypeName);
		holder.tvDescription.setText(activity.Description);

		// Time-based quantities are treated as minutes: 135 gives hours = 2 (135/60 = 2.25,
		// truncated) and minutes = 135 - 120 = 15, shown as "02:15" followed by the hour label.
		if (activity.CategoryKind == KleoService.BillingCategoryKind.WKBillingCategoryKindTimeBased.getValue()) {
			int hours = Double.valueOf(activity.Quantity / 60).intValue();
			int minutes = Double.valueOf(activity.Quantity - (hours*60)).intValue();
			String text =
					String.format(
							"%02d:%02d %s",
							hours, minutes,
							mContext.getResources().getString(R.string.label_hour)
					);
			holder.tvDueDate.setText(text);
		} else if (activity.CategoryKind == KleoService.BillingCategoryKind.BillingCategoryKindUnitBased.getValue()) {
			// Unit-based quantities are rounded to whole units by %.0f and followed by the
			// category name.
			String text =
					String.format(
							"%s %.0f %s",
							mContext.getResources().getString(R.string.label_quantity),
							activity.Quantity, activity.CategoryName
					);
			holder.tvDueDate.setText(text);
		} else {
			// Other categories use the same pattern with an empty name, so the text ends in a
			// space.
			String text =
					String.format(
							"%s %.0f %s",
							mContext.getResources().getString(R.string.label_quantity),
							activity.Quantity, ""
					);
			holder.tvDueDate.setText(text);
		}
		holder.tvInfo.setText(String.valueOf(activity.Amount));
		holder.tvType.setText("");

		// Hides the amount when the application reports that timesheet financial data isn't
		// granted to the user.
		if (!KleosApplication.getInstance().isObjectTypeGranted("Timesheet.ViewFinancialData")) {
			ViewUtils.setGone(holder.tvInfo, true);
		}

		return view;
	}

	static class ViewHolder {
		@InjectView(R.id.tv_section)
		TextView tvSection;
		@InjectView(R.id.section)
		FrameLayout section;
		@InjectView(R.id.icon)
		ImageView icon;
		@InjectView(R.id.tv_subject)
		TextView tvSubject;
		@InjectView(R.id.tv_description)
		TextView tvDescription;
		@InjectView(R.id.tv_dueDate)
		TextView tvDueDate;
		@InjectView(R.id.tv_type)
		TextView tvType;
		@InjectView(R.id.tv_info)
		TextView tvInfo;
		@InjectView(R.id.content)
		LinearLayout content;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
