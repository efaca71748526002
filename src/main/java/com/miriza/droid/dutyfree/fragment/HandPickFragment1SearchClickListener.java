/*
 * Opens the title search screen when the search control of HandPickFragment1 is tapped.
 */
package com.miriza.droid.dutyfree.fragment;

import android.content.Intent;
import android.view.View;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.activity.TitleSearchActivity;

final class HandPickFragment1SearchClickListener implements View.OnClickListener {

    final HandPickFragment1 fragment;

    HandPickFragment1SearchClickListener(HandPickFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), TitleSearchActivity.class));
        // The left_in/left_out transition is set on the hosting activity right after
        // startActivity, so it applies to this launch.
        fragment.getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
}
