/*
 * Binds goods to promotional cards. Each card holds a product image at a caller-given width, a tag
 * image, the name, the app dollar price, the airport dollar price struck through, and a
 * description in a justified text view. Both images are loaded by URL, each with its own option
 * set.
 */
package com.miriza.droid.dutyfree.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.BaseImageAdapter;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.view.JustifyTextView;
import com.miriza.droid.dutyfree.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SubjectAdapter extends BaseImageAdapter<GoodsInfo> {
    /**
     * Pixel width for every card image, truncated to int when applied; the height is left to the
     * layout.
     */
    private float itemWidth;
    private Context mContext;

    public SubjectAdapter(final List<GoodsInfo> items, Context mContext, float itemWidth) {
        super(items, mContext);
        this.itemWidth = itemWidth;
        this.mContext = mContext;
    }

    public void updateData(List<GoodsInfo> items) {
        this.items = items;
        notifyDataSetChanged();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubjectViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_subject, null);
            holder = new SubjectViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SubjectViewHolder) convertView.getTag();
        }
        // Set on every bind, for new and recycled rows alike, so all cards share the same image
        // width.
        ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
        layoutParams.width = (int) itemWidth;
        holder.image.setLayoutParams(layoutParams);
        ImageLoader.getInstance().displayImage(items.get(position).getGoodsImg(), holder.image, ImageOptions.SUBJECT_OPTIONS);
        ImageLoader.getInstance().displayImage(items.get(position).getTagModel(), holder.logoImage, ImageOptions.TAG_OPTIONS);
        holder.nameText.setText(items.get(position).getGoodsName());
        // The app price string is shown as given, with no formatting applied.
        holder.newPriceText.setText("＄" + items.get(position).getPrice_app_dollar());
        SpannableString spannableString = new SpannableString("＄ " + items.get(position).getPrice_airport_dollar());
        // The text is the fullwidth dollar sign, a space, then the price, so the strike covers
        // length+2 characters, which is the whole string. Example: price "120" gives "＄ 120", 5
        // characters, with the span over 0..5.
        spannableString.setSpan(new StrikethroughSpan(), 0, items.get(position).getPrice_airport_dollar().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.oldPriceText.setText(spannableString);
        holder.descText.setText(items.get(position).getGoodsDes());
        return convertView;
    }

    /**
     * Looked up once per inflated row and kept as the view's tag.
     */
    public class SubjectViewHolder {
        public final View root;
        public final ImageView image;
        public final TextView nameText;
        public final TextView newPriceText;
        public final TextView oldPriceText;
        public final ImageView logoImage;
        public final JustifyTextView descText;


        public SubjectViewHolder(View root) {
            this.image = (ImageView) root.findViewById(R.id.iv_subject);
            this.nameText = (TextView) root.findViewById(R.id.tv_subject_name);
            this.newPriceText = (TextView) root.findViewById(R.id.tv_subjevt_new_money);
            this.oldPriceText = (TextView) root.findViewById(R.id.tv_subjevt_old_money);
            this.logoImage = (ImageView) root.findViewById(R.id.iv_activity_logo);
            this.descText = (JustifyTextView) root.findViewById(R.id.tv_subject_desc);
            this.root = root;
        }
    }

}
