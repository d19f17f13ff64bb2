/*
 * Supplies the navigation drawer's rows from a fixed list of seven DrawerItem entries built once
 * in the constructor. Each entry is an icon and label resource plus a disabled flag taken from the
 * application's object-type grants. getView draws each row through a ViewHolder kept in the row's
 * tag, dimming disabled rows and highlighting the row at mSelectedIndex. setSelectedIndex moves
 * that highlight, but only onto enabled rows.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalremex.kleosandroid.kleos.KleosApplication;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class DrawerAdapter extends BaseAdapter {
    private Context mContext;

    private List<DrawerItem> mItems;

    /**
     * Index of the highlighted row. As an int field it starts at 0, so the home row is selected
     * until setSelectedIndex changes it.
     */
    private int mSelectedIndex;

    static class ViewHolder {
        @InjectView(android.R.id.text1)
        TextView text1;

        @InjectView(android.R.id.content)
        FrameLayout content;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public DrawerAdapter(Context context) {
        mContext = context;

        List<DrawerItem> items = new ArrayList<>();
        items.add(new DrawerItem(R.drawable.sidemenu_home_24dp, R.string.label_sidemenu_home, false));
        // Each entry after home is disabled when the application does not grant its object type;
        // home is passed false, so it is never disabled.
        items.add(new DrawerItem(R.drawable.sidemenu_cases_24dp, R.string.label_sidemenu_cases, !KleosApplication.getInstance().isObjectTypeGranted("Case")));
        items.add(new DrawerItem(R.drawable.sidemenu_calendar_24dp, R.string.label_sidemenu_calendar, !KleosApplication.getInstance().isObjectTypeGranted("Calendar")));
        items.add(new DrawerItem(R.drawable.sidemenu_tasks_24dp, R.string.label_sidemenu_tasks, !KleosApplication.getInstance().isObjectTypeGranted("Task")));
        items.add(new DrawerItem(R.drawable.sidemenu_activities_24dp, R.string.label_sidemenu_activities, !KleosApplication.getInstance().isObjectTypeGranted("Timesheet")));
        items.add(new DrawerItem(R.drawable.sidemenu_document_24dp, R.string.label_sidemenu_documents, !KleosApplication.getInstance().isObjectTypeGranted("Document")));
        items.add(new DrawerItem(R.drawable.sidemenu_identity_24dp, R.string.label_sidemenu_contacts, !KleosApplication.getInstance().isObjectTypeGranted("Identity")));

        mItems = items;
    }

    public int getCount() {
        return mItems.size();
    }

    public DrawerItem getItem(int i) {
        return mItems.get(i);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_drawer, parent, false);


            // The holder is kept in the tag so recycled rows skip the view lookups. Every step
            // below sets its value again, because a reused row still carries the previous row's
            // state.
            view.setTag(new ViewHolder(view));
        }

        DrawerAdapter.DrawerItem item = getItem(position);
        ViewHolder holder = (ViewHolder) view.getTag();

        holder.content.setBackgroundResource((item.icon));
        // Disabled rows draw the icon and label at 30% opacity. Enabled rows set both back to full
        // opacity, which a recycled dimmed row needs.
        if (item.disabled) {
            holder.content.setAlpha(0.3f);
            holder.text1.setAlpha(0.3f);
        } else {
            holder.content.setAlpha(1.0f);
            holder.text1.setAlpha(1.0f);
        }
        // The selected row gets the header background colour and puts its icon frame in the
        // selected state; every other row gets a transparent background.
        holder.content.setSelected((position == mSelectedIndex));
        if(position == mSelectedIndex)
            view.setBackgroundColor(mContext.getResources().getColor(R.color.drawer_header_background));
        else
            view.setBackgroundColor(Color.TRANSPARENT);

        // A name of 0 means the entry has no label resource, so no text is set and the label is
        // hidden below.
        boolean hasText1 = (item.name != 0);

        if (hasText1) {
            holder.text1.setText(item.name);
        }
        // Labels are hidden on tablets in landscape, where the drawer shows icons only
        holder.text1.setVisibility(
                !(!hasText1 || (DisplayUtil.isTablet(mContext) && DisplayUtil.isLandscape()))
                        ? View.VISIBLE : View.GONE);


        return view;
    }

    /**
     * A disabled position leaves the selection unchanged. An index outside 0 to 6 makes getItem
     * throw IndexOutOfBoundsException.
     */
    public void setSelectedIndex(int pos) {
        if (!getItem(pos).disabled)
            mSelectedIndex = pos;
    }


    /**
     * One drawer row: icon is the drawable set as the frame background, name is a string resource
     * id or 0, and disabled marks rows that setSelectedIndex refuses to select.
     */
    public static class DrawerItem {
        public int icon;
        public int name;
        public boolean disabled;

        public DrawerItem(int icon, int text, boolean disabled) {
            this.disabled = disabled;
            this.icon = icon;
            this.name = text;
        }
    }
}
