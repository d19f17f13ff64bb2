/*
 * Feeds a sticky-header contacts list from Realm query results. getView fills a recycled row with
 * a contact's texts and an icon chosen from its type and gender. getHeaderId and getHeaderView
 * group rows by the upper-cased first letter of the first name or the last name. The sort type
 * given at construction decides which name both header methods read, so the two agree. Each row
 * view and header view keeps its child references in a holder stored as the view's tag.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.database.RealmContact;

import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ContactsAdapter extends RealmBaseAdapter<RealmContact> implements StickyListHeadersAdapter {

    /**
     * Only NAME is tested anywhere, so LASTNAME and any other number both make the headers use the
     * last name.
     */
    public static final int CONTACTS_SORT_TYPE_NAME     = 1;
    public static final int CONTACTS_SORT_TYPE_LASTNAME = 2;

    private Context mContext;
    private int mSortType;

    static class ViewHolder {
        @InjectView(android.R.id.icon)         ImageView icon;
        @InjectView(R.id.tv_title)        TextView    tvTitle;
        @InjectView(R.id.tv_description)  TextView tvDescription;
        @InjectView(R.id.tv_details)      TextView tvDetails;
        @InjectView(R.id.tv_type)         TextView tvType;
        @InjectView(R.id.tv_info)         TextView tvInfo;

        ViewHolder(final View v) {
            ButterKnife.inject(this, v);
        }
    }

    static class HeaderViewHolder {
        @InjectView(R.id.text1) TextView tvTitle;

        /**
         * The styling is applied once here, when a header view is first inflated; recycled headers
         * keep it because getHeaderView only reuses the tagged holder.
         */
        HeaderViewHolder(final View v) {
            ButterKnife.inject(this, v);
            Resources resources = v.getResources();
            tvTitle.setBackgroundColor(v.getResources().getColor(R.color.grey_light));
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setTextColor(resources.getColor(R.color.white));
        }
    }

    public ContactsAdapter(Context context, RealmResults<RealmContact> realmResults, int sortType, boolean automaticUpdate) {
        super(context, realmResults, automaticUpdate);
        mContext = context;
        mSortType = sortType;
    }

    /**
     * Ids are plain positions, so a row's id changes whenever the rows before it change.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        /*Construcción a partir de un elemento de la lista*/
        RealmContact realmContact = getItem(position);

        ViewHolder holder = null;

        // Comprueba si tenemos un view o lo creamos, si tenemos  lo usamos, sino lo tomamos del layout
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params and leaves attaching it to the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_identity, parent, false);
            // Crear un objeto ViewHolder y lo usamos para poner en caché las referencias de los TextView
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Obtenemos el holder en base a nuestro view
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvTitle.setText(realmContact.getFieldTitle());
        holder.tvDescription.setText(realmContact.getFieldDescription());
        holder.tvDetails.setText(realmContact.getFieldDetails());
        holder.tvInfo.setText(realmContact.getFieldInfo());
        holder.tvType.setText(realmContact.getFieldType());

        // Type N with gender F gets the woman icon, N with any other gender gets the man icon, and
        // L gets the office icon. Any other type clears the image, so a recycled row does not show
        // the previous contact's icon. Both comparisons ignore case.
        if (realmContact.getType().equalsIgnoreCase("N")){
            if (realmContact.getGender().equalsIgnoreCase("F")){
                holder.icon.setImageResource(R.drawable.contacts_woman);
            }else {
                holder.icon.setImageResource(R.drawable.contacts_man);
            }
        }else if (realmContact.getType().equalsIgnoreCase("L")){
            holder.icon.setImageResource(R.drawable.contacts_office);
        }else {
            holder.icon.setImageDrawable(null);
        }

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        HeaderViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_header_group, parent, false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // Example: with name sorting, first name "elena" gives header text "E"; a null or empty
        // name gives an empty header.
        RealmContact realmContact = getItem(position);

        if (mSortType == CONTACTS_SORT_TYPE_NAME){
            boolean hasString = realmContact.getFirstName() != null && !realmContact.getFirstName().isEmpty();
            holder.tvTitle.setText(hasString ? String.valueOf(realmContact.getFirstName().toUpperCase().charAt(0)) : "");
        }else {
            boolean hasString = realmContact.getLastName() != null && !realmContact.getLastName().isEmpty();
            holder.tvTitle.setText(hasString ? String.valueOf(realmContact.getLastName().toUpperCase().charAt(0)) : "");
        }

        return convertView;
    }

    /**
     * Rows with equal ids share one header, and the list groups only consecutive rows, so the
     * results should already be sorted by the same name field. Example: "ana" upper-cases to "ANA"
     * and returns code point 65; null or empty names all map to 0.
     */
    @Override
    public long getHeaderId(int i) {
        long     id     = 0;
        RealmContact realmContact = getItem(i);
        if (mSortType == CONTACTS_SORT_TYPE_NAME){
            if ((realmContact.getFirstName() == null) || (realmContact.getFirstName().isEmpty())){
                return 0;
            }
            id = realmContact.getFirstName().toUpperCase().codePointAt(0);
        }else {
            if ((realmContact.getLastName() == null) || (realmContact.getLastName().isEmpty())){
                return 0;
            }
            id = realmContact.getLastName().toUpperCase().codePointAt(0);
        }
        return id;
    }
} //end of class ContactsAdapter
