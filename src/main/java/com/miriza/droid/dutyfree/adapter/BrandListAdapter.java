/*
 * Binds GoodsBrand items to item_brand rows and implements SectionIndexer, using the character
 * code of each brand's sort letters as the section number. getView asks getSectionForPosition for
 * a row's section and getPositionForSection for that section's first row. When the two match, the
 * row shows its initial as a group header; otherwise the header is hidden. Each letter gets one
 * header only if the list is ordered by sort letters. Every brand needs non-empty sort letters,
 * because charAt(0) throws on an empty string.
 */
package com.miriza.droid.dutyfree.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.bean.GoodsBrand;

import java.util.List;

/**
   * brand list的adapter
   * 
   */
  public class BrandListAdapter extends BaseAdapter implements SectionIndexer {
	  private Context context;
	  private List<GoodsBrand> brands = null;

	  public BrandListAdapter(Context context, List<GoodsBrand> brands) {
	    this.context = context;
	    this.brands = brands;
	  }

	  public void updateBrands(List<GoodsBrand> brands) {
	    this.brands = brands;
	    notifyDataSetChanged();
	  }

	  @Override
	  public int getCount() {
	    return brands.size();
	  }

	  @Override
	  public Object getItem(int position) {
	    return brands.get(position);
	  }

	  @Override
	  public long getItemId(int position) {
	    return position;
	  }

	  static final class BrandViewHolder {
	    TextView initialText;
	    TextView nameText;
	    ImageView lineView;
	  }

	  @Override
	  public View getView(final int position, View convertView, ViewGroup parent) {
	    final GoodsBrand brand = brands.get(position);
	    
	    BrandViewHolder holder = null;
	    if (convertView == null) {
	      holder = new BrandViewHolder();
	      convertView = LayoutInflater.from(context).inflate(R.layout.item_brand, null);
	      holder.initialText = (TextView) convertView.findViewById(R.id.goods_brand_initial);
	      holder.nameText = (TextView) convertView.findViewById(R.id.goods_brand_name);
	      holder.lineView = (ImageView) convertView.findViewById(R.id.brand_line);
	      convertView.setTag(holder);
	    } else {
	      holder = (BrandViewHolder) convertView.getTag();
	    }
	    
	    // Example: sort letters "B" give section 66; if the first brand whose upper-cased first
	    // letter is B is at this position, the row shows the header "B".
	    int section = getSectionForPosition(position);
	    if (position == getPositionForSection(section)) {
	      holder.initialText.setVisibility(View.VISIBLE);
	      holder.initialText.setText(brand.getSortLetters());
	    } else {
	      holder.initialText.setVisibility(View.GONE);
	    }
	    
	    holder.nameText.setText(brands.get(position).getMarkName());
	    
	    return convertView;
	  }

	  // section为排序字母的首字符
	  @Override
	  public int getSectionForPosition(int position) {
		// Sort letters are expected to start with an upper-case character, because
		// getPositionForSection compares upper-cased characters; a lower-case start gets -1 there
		// and the row shows no header.
		String str = brands.get(position).getSortLetters();
	    return str.charAt(0);
	  }

	  @Override
	  public int getPositionForSection(int section) {
	    // A linear scan returns the first index whose upper-cased first character equals the
	    // section, or -1 if none does.
	    for (int i = 0; i < getCount(); i++) {
	      String sortStr = brands.get(i).getSortLetters();
	      char firstChar = sortStr.toUpperCase().charAt(0);
	      if (firstChar == section) {
	        return i;
	      }
	    }
	    return -1;
	  }

	  @Override
	  public Object[] getSections() {
	    return null;
	  }

	  /**
	   * Example: "  nike" trims to "N", and "7up" gives "#". A blank string throws from substring.
	   */
	  private String getInitial(String str) {
	    String initial = str.trim().substring(0, 1).toUpperCase();// 有可能出现空白字符
	    return initial.matches("[A-Z]") ? initial : "#";
	  }

	}
