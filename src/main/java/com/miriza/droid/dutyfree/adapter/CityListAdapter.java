/*
 * Drives a city list with pinned section headers from three parallel inputs: the cities, the
 * section titles and the ascending start row of each section. getSectionForPosition maps a row to
 * its section by binary search over the start rows, and getPositionForSection maps back. getView
 * uses the pair to show a header only on each section's first row. While scrolling, onScroll
 * passes the first visible row to a PinnedHeaderListView, which then calls getHeaderState and
 * configureHeader to decide on and fill its pinned header.
 */
package com.miriza.droid.dutyfree.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.bean.CityAndAirport;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.view.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 城市选择的adapter
 * 
 */
public class CityListAdapter extends BaseAdapter implements AbsListView.OnScrollListener, SectionIndexer,
		PinnedHeaderListView.PinnedHeaderAdapter {
	private String tag = CityListAdapter.class.getSimpleName();
	Context context;
	private LayoutInflater inflater;
	List<CityAndAirport> cities;

	private int holderPosition = -1;
	/**
	 * Holder of the row bound most recently; getView reassigns it on every call.
	 */
	private CityViewHolder currentHolder;
	/**
	 * Index i of sectionPositions is the first row of the section titled sectionTitles.get(i). The
	 * positions must be ascending for the binary search in getSectionForPosition to work.
	 */
	private List<String> sectionTitles;
	private List<Integer> sectionPositions;
	private List<String> headerStates = new ArrayList<String>();

	public class CityViewHolder {
		LinearLayout itemLayout;
		TextView cityText;
		GridView gridView;
		LinearLayout headerLayout;
		TextView headerText;
		int position = -1;
	}

	public CityListAdapter(Context context, List<CityAndAirport> cityAndAirports,
			List<String> sectionTitles, List<Integer> sectionPositions) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.cities = cityAndAirports;
		this.sectionTitles = sectionTitles;
		this.sectionPositions = sectionPositions;
	}

	/**
	 * Only swaps the references; the list redraws once notifyDataSetChanged is called.
	 */
	public void updateData(List<CityAndAirport> cityAndAirports, List<String> sectionTitles,
			List<Integer> sectionPositions) {
		this.cities = cityAndAirports;
		this.sectionTitles = sectionTitles;
		this.sectionPositions = sectionPositions;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int section = getSectionForPosition(position);
		if (convertView == null) {
			currentHolder = new CityViewHolder();
			convertView = inflater.inflate(R.layout.listview_item, null);
			currentHolder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.location_list_item_linear_a);
			currentHolder.cityText = (TextView) convertView.findViewById(R.id.friends_item);
			currentHolder.gridView = (GridView) convertView.findViewById(R.id.location_gridView);
			currentHolder.headerLayout = (LinearLayout) convertView.findViewById(R.id.friends_item_header_parent);
			currentHolder.headerText = (TextView) convertView.findViewById(R.id.friends_item_header_text);
			convertView.setTag(currentHolder);
		} else {
			currentHolder = (CityViewHolder) convertView.getTag();
		}
		currentHolder.position = position;
		// Example: with section starts 0, 3 and 5, row 3 is a section start and shows its title,
		// while row 4 hides the header.
		int sectionStart = getPositionForSection(section);
		if (sectionStart == position) {
			currentHolder.headerLayout.setVisibility(View.VISIBLE);
			currentHolder.headerText.setText(sectionTitles.get(section));
		} else {
			currentHolder.headerLayout.setVisibility(View.GONE);
		}

		currentHolder.cityText.setText(cities.get(position).getCity());
		currentHolder.cityText.setTag(currentHolder);
		// A new listener is built on each bind and captures this position, so a recycled row
		// reports the city it currently shows.
		currentHolder.cityText.setOnClickListener(new CityClickListener(this, position));

		return convertView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Only a PinnedHeaderListView receives the first visible row; any other list ignores this
		// callback.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).updatePinnedHeader(firstVisibleItem);
		}
	}

	@Override
	/**
	 * 这里的position是position ListView中的position 获得Header的状态
	 */
	public int getHeaderState(int position) {
		// 不显示头部header的结果为0，显示状态为1
		int state = 0;
		if (position < 0) {
			return state;
		}
		if (holderPosition == -1 || holderPosition != position) {
			holderPosition = -1;
			// 下一个section的索引
			int section = getSectionForPosition(position) + 1;
			// 下一个section的第一个item的position 在list中的index
			int nextSectionPosition = getPositionForSection(section);
			// Example with section starts 0, 3 and 5: row 2 is just before section 1 starts at 3,
			// so the state is 2, and row 1 gives 1. Row 6 is in the last section, where the next
			// start is -1, so it also gives 1.
			if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
				state = 2;
			} else {
				state = 1;
			}
		}
		return state;
	}

	@Override
	public void configureHeader(View header, int position, int alpha) {
		// position must be inside the list, because a section of -1 would index getSections() out
		// of range.
		int section = getSectionForPosition(position);
		LogUtil.log(tag, "position = " + position + " section = " + section);
		String title = (String) getSections()[section];
		LogUtil.log(tag, "   title = " + title);
		((TextView) header.findViewById(R.id.friends_list_header_text)).setText(title);
	}

	@Override
	/**
	 * 返回所有section的标题
	 */
	public Object[] getSections() {
		// Builds a new array from the titles on each call.
		return sectionTitles.toArray();
	}

	@Override
	/**
	 * 根据section获得需要定位位置的position
	 */
	public int getPositionForSection(int sectionIndex) {
		// Out-of-range indexes return -1, which getHeaderState treats as having no next section.
		if (sectionIndex < 0 || sectionIndex >= sectionTitles.size()) {
			return -1;
		}

		return sectionPositions.get(sectionIndex);
	}

	@Override
	/**
	 * 根据数据源的position来返回section的索引
	 * section是 section的position在sectionPositions中的index
	 */
	public int getSectionForPosition(int position) {
		if (position < 0 || position >= getCount()) {
			return -1;
		}

		// sectionPositions becomes an array of Integer objects searched in natural order. Example:
		// a row before the first start, such as row 0 when sections start at 2, gets insertion
		// point 0, so the search returns -1 and the section is -1.
		int index = Arrays.binarySearch(sectionPositions.toArray(), position);
		/*
		 * Consider this example: section positions are 0, 3, 5; the supplied
		 * position is 4. The section corresponding to position 4 starts at
		 * position 3, so the expected return value is 1. Binary search will not
		 * find 4 in the array and thus will return -insertPosition-1, i.e. -3.
		 * To get from that number to the expected value of 1 we need to negate
		 * and subtract 2.
		 */
		return index >= 0 ? index : -index - 2;
	}
}
