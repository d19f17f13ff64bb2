/*
 * Shows a list of document records in the item_document layout, reusing a ViewHolder kept in each
 * row's tag. Each row's icon is chosen from the document's file extension, and a follow-up marker
 * appears only for one status value. addAll and clear edit the caller's list directly and then
 * refresh the view. Unlike NewActivitiesAdapter, it has no headers and no sort mode.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.network.response.WKDocumentDO;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;

import java.util.List;

public class NewDocumentsAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * When true, every row hides its details line and its tv_RG line.
     */
    private boolean mVisibleView;
    private List<WKDocumentDO> mData;

    public NewDocumentsAdapter(Context context, boolean visibleView, List<WKDocumentDO> data) {
        mContext = context;
        mVisibleView = visibleView;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public WKDocumentDO getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_document, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        WKDocumentDO item = getItem(position);

        ViewHolder holder = (ViewHolder) convertView.getTag();

        holder.ivIcon.setImageResource(iconImageForPathExtension(item.Extension));
        // The icon is made invisible whenever FollowUpStatus is anything other than 1; a status of
        // 1 leaves it shown.
        ViewUtils.setInvisible(holder.ivFollowUp, item.FollowUpStatus != 1L);
        // The dash is always appended by string concatenation, so a null title shows as "null - ".
        holder.tvTitle.setText(item.Field_Title + " - ");
        holder.tvType.setText(item.Field_Type);
        holder.tvInfo.setText(item.Field_Info);
        holder.tvRG.setText(item.Field_RG);
        // The fields cross over: Field_Description goes into tvMiddle, and Field_Details goes into
        // tvDescription.
        holder.tvMiddle.setText(item.Field_Description);
        holder.tvDescription.setText(item.Field_Details);

        // These lines are only ever hidden here and never made visible again, which is consistent
        // because mVisibleView is fixed for the adapter.
        if (mVisibleView) {
            ViewUtils.setGone(holder.tvDescription, true);
            ViewUtils.setGone(holder.tvRG, true);
        }

        return convertView;
    }

    /**
     * Matches by prefix, not by exact equality, checks the prefixes in the order listed, and
     * expects a leading dot. For example, ".docx" starts with ".doc" and gets the Word icon. "pdf"
     * without the dot, or ".PDF" in capitals, matches nothing and falls through to the generic
     * icon.
     */
    private int iconImageForPathExtension(String extension) {
        if (extension != null) {
            // The first matching prefix wins, so the order of these checks decides the icon
            // whenever prefixes overlap.
            if (extension.startsWith(".doc")) {
                return R.drawable.ic_doc_word;
            }
            if (extension.startsWith(".ppt")) {
                return R.drawable.ic_doc_power_point;
            }
            if (extension.startsWith(".xls")) {
                return R.drawable.ic_doc_excel;
            }
            if (extension.startsWith(".pdf")) {
                return R.drawable.ic_doc_pdf;
            }
            if (extension.startsWith(".eml")) {
                return R.drawable.ic_doc_email;
            }
            if (extension.startsWith(".msg")) {
                return R.drawable.ic_doc_msg;
            }
            if (extension.startsWith(".png")) {
                return R.drawable.ic_doc_image;
            }
            if (extension.startsWith(".jpg")) {
                return R.drawable.ic_doc_image;
            }
            if (extension.startsWith(".jpeg")) {
                return R.drawable.ic_doc_image;
            }
            if (extension.startsWith(".bmp")) {
                return R.drawable.ic_doc_image;
            }
            if (extension.startsWith(".gif")) {
                return R.drawable.ic_doc_image;
            }
            if (extension.startsWith(".m4v")) {
                return R.drawable.ic_doc_video;
            }
            if (extension.startsWith(".mov")) {
                return R.drawable.ic_doc_video;
            }
            if (extension.startsWith(".mp4")) {
                return R.drawable.ic_doc_video;
            }
            if (extension.startsWith(".txt")) {
                return R.drawable.ic_doc_txt;
            }
            if (extension.startsWith(".zip")) {
                return R.drawable.ic_doc_archive;
            }
            if (extension.startsWith(".7zip")) {
                return R.drawable.ic_doc_archive;
            }
            if (extension.startsWith(".rar")) {
                return R.drawable.ic_doc_archive;
            }
            if (extension.startsWith(".html")) {
                return R.drawable.ic_doc_html;
            }
            if (extension.startsWith(".pct")) {
                return R.drawable.ic_doc_court;
            }
            if (extension.startsWith(".nir")) {
                return R.drawable.ic_doc_court;
            }
            if (extension.startsWith(".mp3")) {
                return R.drawable.ic_doc_audio;
            }
            if (extension.startsWith(".m4a")) {
                return R.drawable.ic_doc_audio;
            }
            if (extension.startsWith(".m4p")) {
                return R.drawable.ic_doc_audio;
            }
            if (extension.startsWith(".wav")) {
                return R.drawable.ic_doc_audio;
            }
            // Any non-null extension without a listed prefix gets the generic icon, and so does a
            // null extension below.
            return R.drawable.ic_doc_generic;
        }
        return R.drawable.ic_doc_generic;
    }

    /**
     * Appends to the caller's list and redraws; the items already in the list keep their order.
     */
    public void addAll(List<WKDocumentDO> items) {
        mData.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @InjectView(R.id.iv_icon) ImageView ivIcon;
        @InjectView(R.id.iv_followup) ImageView ivFollowUp;
        @InjectView(R.id.tv_title) TextView tvTitle;
        @InjectView(R.id.tv_middle) TextView tvMiddle;
        @InjectView(R.id.tv_type) TextView tvType;
        @InjectView(R.id.tv_info) TextView tvInfo;
        @InjectView(R.id.tv_description) TextView tvDescription;
        @InjectView(R.id.tv_RG) TextView tvRG;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
