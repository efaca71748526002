/*
 * Collapses an expanded row when its second layer is tapped. Unless a collapse is already running,
 * it sets isClosing, slides the layer out and hides it, and resets expandedPosition to the 10000
 * sentinel at once. SecondLayoutResetTask clears isClosing after the slide-out duration.
 */
package com.miriza.droid.dutyfree.adapter;

import android.view.View;

import com.miriza.droid.dutyfree.util.LogUtil;

class SecondLayoutClickListener implements View.OnClickListener {
    final DiscoverAdapter discoverAdapter;
    final DiscoverAdapter.DiscoverViewHolder holder;

    SecondLayoutClickListener(DiscoverAdapter adapter, DiscoverAdapter.DiscoverViewHolder holder) {
        this.discoverAdapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        LogUtil.log("secondLayout.onClick");
        if (!this.discoverAdapter.isClosing) {
            this.discoverAdapter.isClosing = true;
            this.holder.secondLayout.postDelayed(new SecondLayoutResetTask(this), this.discoverAdapter.slideOutAnimation.getDuration());
            this.holder.secondLayout.startAnimation(this.discoverAdapter.slideOutAnimation);
            this.holder.secondLayout.setVisibility(View.GONE);
            this.discoverAdapter.expandedPosition = 10000;
        }
    }
}
