/*
 * Shows Realm document records in a list, one recycled row per document, with an icon picked from
 * the file extension and six text fields filled from the record. Each row keeps its child views in
 * a holder stored as the view's tag, so the lookups happen only when a row is first inflated. A
 * flag fixed at construction decides whether the description and RG views are passed to
 * ViewUtils.setGone for every row.
 */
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
import com.dalremex.kleosandroid.kleos.database.RealmDocument;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;

import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

public class DocumentsAdapter extends RealmBaseAdapter<RealmDocument> {

    private Context mContext;
    /**
     * Set once in the constructor. When true, getView hands tvDescription and tvRG to
     * ViewUtils.setGone on each row; when false it leaves their visibility as it is.
     */
    private boolean mVisibleView;

    static class ViewHolder {
        @InjectView(R.id.iv_icon)        ImageView ivIcon;
        @InjectView(R.id.tv_title)       TextView tvTitle;
        @InjectView(R.id.tv_middle)      TextView tvMiddle;
        @InjectView(R.id.tv_type)        TextView tvType;
        @InjectView(R.id.tv_info)        TextView tvInfo;
        @InjectView(R.id.tv_description) TextView tvDescription;
        @InjectView(R.id.tv_RG)          TextView tvRG;

        ViewHolder(final View v) {
            ButterKnife.inject(this, v);
        }
    }

    public DocumentsAdapter(Context context, RealmResults<RealmDocument> realmResults, boolean automaticUpdate, boolean visibleView) {
        super(context, realmResults, automaticUpdate);
        mContext = context;
        mVisibleView = visibleView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        /*Construcción a partir de un elemento de la lista*/
        RealmDocument realmDocument = getItem(position);

        ViewHolder holder = null;

        // Comprueba si tenemos un view o lo creamos, si tenemos  lo usamos, sino lo tomamos del layout
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_document, parent, false);
            // Crear un objeto ViewHolder y lo usamos para poner en caché las referencias de los TextView
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Obtenemos el holder en base a nuestro view
            holder = (ViewHolder) convertView.getTag();
        }

        // The icon depends only on the extension string; iconImageForPathExtension explains how it
        // is matched.
        holder.ivIcon.setImageResource(iconImageForPathExtension(realmDocument.getExtension()));
        // Unlike the other fields, the title is trimmed of leading and trailing whitespace before
        // display.
        holder.tvTitle.setText(realmDocument.getFieldTitle().trim());
        holder.tvType.setText(realmDocument.getFieldType());
        holder.tvInfo.setText(realmDocument.getFieldInfo());
        holder.tvRG.setText(realmDocument.getFieldRG());
        // The pairing crosses here: tvMiddle shows the record's description and tvDescription
        // shows its details.
        holder.tvMiddle.setText(realmDocument.getFieldDescription());
        holder.tvDescription.setText(realmDocument.getFieldDetails());

        if (mVisibleView){
            ViewUtils.setGone(holder.tvDescription, true);
            ViewUtils.setGone(holder.tvRG, true);
        }

        return convertView;
    }

    /**
     * Item ids equal positions, not any id stored on the record.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Matches by case-sensitive prefix, testing in the order written and returning the first hit.
     * Example: ".docx" starts with ".doc" and gets the Word icon. ".PDF" matches nothing and falls
     * through to the generic icon, as does an extension without its leading dot such as "pdf".
     * ".jpeg" still reaches its own test, because ".jpeg" does not start with ".jpg".
     */
    private int iconImageForPathExtension(String pathExtension){
        if (pathExtension.startsWith(".doc")){
            return R.drawable.ic_doc_word;
        }else if (pathExtension.startsWith(".ppt")){
            return R.drawable.ic_doc_power_point;
        }else if (pathExtension.startsWith(".xls")){
            return R.drawable.ic_doc_excel;
        }else if (pathExtension.startsWith(".pdf")){
            return R.drawable.ic_doc_pdf;
        }else if (pathExtension.startsWith(".eml")){
            return R.drawable.ic_doc_email;
        }else if (pathExtension.startsWith(".msg")){
            return R.drawable.ic_doc_msg;
        }else if (pathExtension.startsWith(".png")){
            return R.drawable.ic_doc_image;
        }else if (pathExtension.startsWith(".jpg")){
            return R.drawable.ic_doc_image;
        }else if (pathExtension.startsWith(".jpeg")){
            return R.drawable.ic_doc_image;
        }else if (pathExtension.startsWith(".bmp")){
            return R.drawable.ic_doc_image;
        }else if (pathExtension.startsWith(".gif")){
            return R.drawable.ic_doc_image;
        }else if (pathExtension.startsWith(".m4v")){
            return R.drawable.ic_doc_video;
        }else if (pathExtension.startsWith(".mov")){
            return R.drawable.ic_doc_video;
        }else if (pathExtension.startsWith(".mp4")){
            return R.drawable.ic_doc_video;
        }else if (pathExtension.startsWith(".txt")){
            return R.drawable.ic_doc_txt;
        }else if (pathExtension.startsWith(".zip")){
            return R.drawable.ic_doc_archive;
        }else if (pathExtension.startsWith(".7zip")){
            return R.drawable.ic_doc_archive;
        }else if (pathExtension.startsWith(".rar")){
            return R.drawable.ic_doc_archive;
        }else if (pathExtension.startsWith(".html")){
            return R.drawable.ic_doc_html;
        }else if (pathExtension.startsWith(".pct")){
            return R.drawable.ic_doc_court;
        }else if (pathExtension.startsWith(".nir")){
            return R.drawable.ic_doc_court;
        }else if (pathExtension.startsWith(".mp3")){
            return R.drawable.ic_doc_audio;
        }else if (pathExtension.startsWith(".m4a")){
            return R.drawable.ic_doc_audio;
        }else if (pathExtension.startsWith(".m4p")){
            return R.drawable.ic_doc_audio;
        }else if (pathExtension.startsWith(".wav")){
            return R.drawable.ic_doc_audio;
        }

        // Any extension not matched above, including the empty string, gets the generic document
        // icon.
        return R.drawable.ic_doc_generic;
    }
} //end of class DocumentsAdapter
