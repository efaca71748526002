/*
 * Routes a tap on a HandPickFragment row to the activity matching the handpick's numeric type.
 * Each handled type sends the handpick's activeId, and its activeName as "title", and uses the
 * left_in/left_out transition.
 */
package com.miriza.droid.dutyfree.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.activity.BargainActivity;
import com.miriza.droid.dutyfree.activity.HomeActivity;
import com.miriza.droid.dutyfree.activity.SpecialPlaceActivity;
import com.miriza.droid.dutyfree.activity.SubjectActivity;
import com.miriza.droid.dutyfree.bean.Handpick;
import com.miriza.droid.dutyfree.util.ParseUtil;

final class HandPickItemClickListener implements AdapterView.OnItemClickListener {

    final HandPickFragment fragment;

    HandPickItemClickListener(HandPickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent;
        // ParseUtil.parseIntBeforeDot turns the type string into an int. A value of 1 opens
        // SpecialPlaceActivity, 2 opens HomeActivity, 3 opens SubjectActivity and 4 opens
        // BargainActivity; any other value falls to default and the tap does nothing. The position
        // indexes fragment.handpicks directly, so rows must map one to one onto that list.
        switch (ParseUtil.parseIntBeforeDot(fragment.handpicks.get(position).getType())) {
            case 1:
                intent = new Intent(fragment.getActivity(),
                        SpecialPlaceActivity.class);
                intent.putExtra("activeId", fragment.handpicks.get(position)
                        .getActiveId());
                intent.putExtra("title", fragment.handpicks.get(position)
                        .getActiveName());
                fragment.startActivity(intent);
                fragment.getActivity().overridePendingTransition(R.anim.left_in,
                        R.anim.left_out);
                break;
            case 2:
                intent = new Intent(fragment.getActivity(),
                        HomeActivity.class);
                intent.putExtra("activeId", fragment.handpicks.get(position)
                        .getActiveId());
                intent.putExtra("title", fragment.handpicks.get(position)
                        .getActiveName());
                fragment.startActivity(intent);
                fragment.getActivity().overridePendingTransition(R.anim.left_in,
                        R.anim.left_out);
                break;
            case 3:
                intent = new Intent(fragment.getActivity(),
                        SubjectActivity.class);
                intent.putExtra("activeId", fragment.handpicks.get(position)
                        .getActiveId());
                intent.putExtra("title", fragment.handpicks.get(position)
                        .getActiveName());
                fragment.startActivity(intent);
                fragment.getActivity().overridePendingTransition(R.anim.left_in,
                        R.anim.left_out);
                break;
            case 4:
                intent = new Intent(fragment.getActivity(),
                        BargainActivity.class);
                intent.putExtra("activeId", fragment.handpicks.get(position)
                        .getActiveId());
                intent.putExtra("title", fragment.handpicks.get(position)
                        .getActiveName());
                // Only type 4 also forwards the raw type string, so BargainActivity receives the
                // unparsed text that parsed to 4.
                intent.putExtra("type", fragment.handpicks.get(position)
                        .getType());
                fragment.startActivity(intent);
                fragment.getActivity().overridePendingTransition(R.anim.left_in,
                        R.anim.left_out);
                break;
            default:
                break;
        }

    }
}
