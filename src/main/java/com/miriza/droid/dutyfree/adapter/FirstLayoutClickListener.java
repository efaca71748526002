/*
 * Handles a tap on a row's top layer. Unless a collapse is running, it slides shut the second
 * layer of the previously expanded row, sizes this row's second layer to fit its sub-items and
 * slides it open. Delayed tasks clear the adapter's isClosing and isOpening flags after each
 * animation. FirstLayoutOpenTask records this row as expanded only at that point.
 */
package com.miriza.droid.dutyfree.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.util.DensityUtil;
import com.miriza.droid.dutyfree.util.LogUtil;

class FirstLayoutClickListener implements View.OnClickListener {
	final int position;
	final DiscoverAdapter.DiscoverViewHolder holder;
	final DiscoverAdapter discoverAdapter;

	FirstLayoutClickListener(DiscoverAdapter adapter, int position,
			DiscoverAdapter.DiscoverViewHolder holder) {
		this.position = position;
		this.holder = holder;
		discoverAdapter = adapter;
	}

	@Override
	public void onClick(View v) {
		LogUtil.log("firstLayout.onClick");
		if (!discoverAdapter.isClosing) {
			LogUtil.log("firstLayout.onClick.isCloseing");
			if (position != discoverAdapter.expandedPosition
					&& discoverAdapter.expandedPosition <= discoverAdapter.items.size()) {
				View expandedView = discoverAdapter.viewCache.get(discoverAdapter.expandedPosition);
				if (expandedView != null) {
					discoverAdapter.isClosing = true;
					LinearLayout expandLayout = (LinearLayout) expandedView.findViewById(R.id.second_discover_layout);
					expandLayout.postDelayed(new FirstLayoutCloseTask(this),
							discoverAdapter.slideOutAnimation.getDuration());
					expandLayout.startAnimation(discoverAdapter.slideOutAnimation);
					expandLayout.setVisibility(View.GONE);
				}
			}
			ViewGroup.LayoutParams layoutParams = holder.secondLayout.getLayoutParams();
			int itemCount = holder.subAdapter.getCount();
			// The layer is resized only when the sub-items fill more than four rows of four.
			// Example: 22 items give 22/4 = 5 full rows plus a partial one, so 6 rows at 40dp plus
			// 40dp makes 280dp, and 20 items give 240dp. With 19 or fewer items the layout keeps
			// its height.
			if (itemCount / 4 > 4) {
				if (itemCount % 4 == 0) {
					layoutParams.height = DensityUtil.dpToPx(discoverAdapter.context, ((itemCount / 4 * 40) + 40));
				} else {
					layoutParams.height = DensityUtil.dpToPx(discoverAdapter.context, (40 * ((itemCount / 4) + 1) + 40));
				}
				holder.secondLayout.setLayoutParams(layoutParams);
			}
			if (!discoverAdapter.isOpening) {
				LogUtil.log("firstLayout.onClick.isOpening");
				discoverAdapter.isOpening = true;
				holder.firstLayout.postDelayed(new FirstLayoutOpenTask(this),
						discoverAdapter.slideInAnimation.getDuration());
				holder.secondLayout.startAnimation(discoverAdapter.slideInAnimation);
				holder.secondLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
