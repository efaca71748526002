/*
 * Collapses the row when the title of its second layer is tapped, in the same steps as a tap on
 * the layer itself. Unless a collapse is running, it sets isClosing, slides the layer out, hides
 * it and resets expandedPosition to 10000 at once. SecondTitleResetTask is posted on the title and
 * clears the flag after the slide-out duration.
 */
package com.miriza.droid.dutyfree.adapter;

import android.view.View;

import com.miriza.droid.dutyfree.util.LogUtil;

class SecondTitleClickListener implements View.OnClickListener {
    final DiscoverAdapter.DiscoverViewHolder holder;
    final DiscoverAdapter discoverAdapter;

    SecondTitleClickListener(DiscoverAdapter adapter, DiscoverAdapter.DiscoverViewHolder holder) {
        this.holder = holder;
        this.discoverAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        LogUtil.log("secondTitle.onClick");
        if (!this.discoverAdapter.isClosing) {
            this.discoverAdapter.isClosing = true;
            this.holder.secondTitle.postDelayed(new SecondTitleResetTask(this), this.discoverAdapter.slideOutAnimation.getDuration());
            this.holder.secondLayout.startAnimation(this.discoverAdapter.slideOutAnimation);
            this.holder.secondLayout.setVisibility(View.GONE);
            this.discoverAdapter.expandedPosition = 10000;
        }
    }
}
