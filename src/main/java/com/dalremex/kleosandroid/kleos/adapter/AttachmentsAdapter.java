/*
 * Lists email attachments from the Aspose email library, each row showing a type icon and the
 * attachment's name. getView takes the name's extension through FileUtils and hands it to
 * iconImageForPathExtension, which maps it to a drawable. The attachment list is kept by
 * reference, and row ids are plain positions.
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

import com.aspose.email.Attachment;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.utils.FileUtils;

import java.util.List;

public class AttachmentsAdapter extends BaseAdapter {
    private Context mContext;
    private List<Attachment> mData;

    public AttachmentsAdapter(Context context, List<Attachment> attachments) {
        mContext = context;
        mData = attachments;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Attachment getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_attachment, parent, false);
            // Keeping the holder as the tag lets recycled rows skip the view lookups.
            convertView.setTag(new ViewHolder(convertView));
        }

        Attachment item = getItem(position);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        // The result is matched below against dotted prefixes such as ".pdf"; a null result falls
        // back to the generic icon.
        String extension = FileUtils.getExtensionByFileName(item.getName(), false);
        viewHolder.ivIcon.setImageResource(iconImageForPathExtension(extension));
        viewHolder.tvTitle.setText(item.getName());

        return convertView;
    }

    /**
     * Tests prefixes in order and returns the first hit, so longer extensions share the icon of
     * their prefix: ".docx" gives the Word icon and ".xlsx" the Excel one. Matching is
     * case-sensitive, so ".PDF" gets the generic icon, as do null and any unlisted extension.
     * ".jpeg" does not start with ".jpg", so it reaches its own branch.
     */
    private int iconImageForPathExtension(String path) {
        if (path != null)
            if (path.startsWith(".doc"))
                return R.drawable.ic_doc_word;
            else if (path.startsWith(".ppt"))
                return R.drawable.ic_doc_power_point;
            else if (path.startsWith(".xls"))
                return R.drawable.ic_doc_excel;
            else if (path.startsWith(".pdf"))
                return R.drawable.ic_doc_pdf;
            else if (path.startsWith(".eml"))
                return R.drawable.ic_doc_email;
            else if (path.startsWith(".msg"))
                return R.drawable.ic_doc_msg;
            else if (path.startsWith(".png"))
                return R.drawable.ic_doc_image;
            else if (path.startsWith(".jpg"))
                return R.drawable.ic_doc_image;
            else if (path.startsWith(".jpeg"))
                return R.drawable.ic_doc_image;
            else if (path.startsWith(".bmp"))
                return R.drawable.ic_doc_image;
            else if (path.startsWith(".gif"))
                return R.drawable.ic_doc_image;
            else if (path.startsWith(".m4v"))
                return R.drawable.ic_doc_video;
            else if (path.startsWith(".mov"))
                return R.drawable.ic_doc_video;
            else if (path.startsWith(".mp4"))
                return R.drawable.ic_doc_video;
            else if (path.startsWith(".txt"))
                return R.drawable.ic_doc_txt;
            else if (path.startsWith(".zip"))
                return R.drawable.ic_doc_archive;
            else if (path.startsWith(".7zip"))
                return R.drawable.ic_doc_archive;
            else if (path.startsWith(".rar"))
                return R.drawable.ic_doc_archive;
            else if (path.startsWith(".html"))
                return R.drawable.ic_doc_html;
            else if (path.startsWith(".pct"))
                return R.drawable.ic_doc_court;
            else if (path.startsWith(".nir"))
                return R.drawable.ic_doc_court;
            else if (path.startsWith(".mp3"))
                return R.drawable.ic_doc_audio;
            else if (path.startsWith(".m4a"))
                return R.drawable.ic_doc_audio;
            else if (path.startsWith(".m4p"))
                return R.drawable.ic_doc_audio;
            else if (path.startsWith(".wav"))
                return R.drawable.ic_doc_audio;
            else
                return R.drawable.ic_doc_generic;
        else
            return R.drawable.ic_doc_generic;
    }

    /**
     * Holds the two views of item_attachment, found once when the row is inflated.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_icon)
        ImageView ivIcon;
        @InjectView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
