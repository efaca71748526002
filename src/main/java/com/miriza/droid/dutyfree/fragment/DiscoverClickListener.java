/*
 * Opens the screen behind a tapped Discover entry, choosing the target by whether the entry
 * carries a second-level code.
 */
package com.miriza.droid.dutyfree.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.activity.AirportGoodsActivity;
import com.miriza.droid.dutyfree.activity.SecondCategoryActivity;
import com.miriza.droid.dutyfree.bean.Discover;

import java.util.ArrayList;

final class DiscoverClickListener implements View.OnClickListener {

    final HandPickFragment1 fragment;
    final Discover discover;

    DiscoverClickListener(HandPickFragment1 fragment, Discover discover) {
        this.fragment = fragment;
        this.discover = discover;
    }

    @Override
    public void onClick(View v) {
        // With no code, the entry's sub-finds go to SecondCategoryActivity under "subfindList",
        // with a slide-from-bottom transition. The cast needs getSubFinds to return an ArrayList
        // at run time, or it throws ClassCastException.
        if (TextUtils.isEmpty(discover.getTwoCode())) {
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), SecondCategoryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("subfindList", (ArrayList<? extends Parcelable>) discover.getSubFinds());
            intent.putExtras(bundle);
            fragment.startActivity(intent);
            fragment.getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
        } else {
            // With a code, the whole Discover is passed as a Parcelable under "discover" to
            // AirportGoodsActivity, with the default transition.
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), AirportGoodsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("discover", discover);
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        }
    }
}
