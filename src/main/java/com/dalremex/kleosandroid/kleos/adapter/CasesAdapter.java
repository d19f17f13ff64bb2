package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.database.RealmCase;

import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * List adapter for cases backed by Realm results. Each row shows an open or archived icon, and
 * archived cases show their archiving date in place of the info field.
 */
public class CasesAdapter extends RealmBaseAdapter<RealmCase> {

    /**
     * Uses the device locale and formats as zero-padded day/month/year.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    private Context mContext;

    static class ViewHolder {
        @InjectView(R.id.iv_icon)      ImageView ivIcon;
        @InjectView(R.id.tv_title)       TextView tvTitle;
        @InjectView(R.id.tv_middle)      TextView tvMiddle;
        @InjectView(R.id.tv_type)        TextView tvType;
        @InjectView(R.id.tv_info)        TextView tvInfo;
        @InjectView(R.id.tv_description) TextView tvDescription;

        ViewHolder(final View v) {
            ButterKnife.inject(this, v);
        }
    }

    public CasesAdapter(Context context, RealmResults<RealmCase> realmResults, boolean automaticUpdate) {
        super(context, realmResults, automaticUpdate);
        mContext = context;
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so an id names a row slot rather than a case, and it shifts when
        // the results reorder.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        /*Construcción a partir de un elemento de la lista*/
        RealmCase realmCase = getItem(position);

        ViewHolder holder = null;

        // Comprueba si tenemos un view o lo creamos, si tenemos  lo usamos, sino lo tomamos del layout
        if (convertView == null) {
            // The parent supplies the layout params, and false leaves attaching the row to the
            // list itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_case, parent, false);
            // Crear un objeto ViewHolder y lo usamos para poner en caché las referencias de los TextView
            holder = new ViewHolder(convertView);
            // Recycled rows come back carrying this tag, so the cast in the else branch holds only
            // while every row view is built here.
            convertView.setTag(holder);
        } else {
            // Obtenemos el holder en base a nuestro view
            holder = (ViewHolder) convertView.getTag();
        }

        holder.ivIcon.setImageResource(realmCase.isArchived() ? R.drawable.archived_cases_icon_for_cell : R.drawable.open_cases_icon_for_cell);

        holder.tvTitle.setText(realmCase.getFieldTitle());
        holder.tvType.setText(realmCase.getFieldType());
        // Both branches set the info text, so a recycled row never keeps another case's value.
        if (realmCase.isArchived()){
            holder.tvInfo.setText("Archived " + mDateFormat.format(realmCase.getArchivingDate()));
        }else {
            holder.tvInfo.setText(realmCase.getFieldInfo());
        }
        holder.tvMiddle.setText(realmCase.getFieldDetails());
        holder.tvDescription.setText(realmCase.getFieldDescription());

        return convertView;
    }

} //end of class CasesAdapter
