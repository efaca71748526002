/*
 * Reacts to a tap in AirportInfoActivity's airline popup by deciding whether the tapped company
 * code becomes the shown and saved "airportTwocode" preference, then dismisses the popup. With no
 * code chosen yet, any company is accepted. Otherwise, if the "twoCode" intent extra is longer
 * than three characters, only "CA" or "HU" replace the current code. If not, a tap is accepted
 * only when it matches the current code, so the choice stays fixed.
 */
package com.miriza.droid.dutyfree.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.miriza.droid.dutyfree.bean.AirportCompany;
import com.miriza.droid.dutyfree.util.PrefsUtil;

class AirlineItemClickListener implements AdapterView.OnItemClickListener {

    final AirportInfoActivity activity;

    AirlineItemClickListener(AirportInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes companies directly, so that list must be the one the popup adapter is
        // showing.
        AirportCompany company = activity.companies.get(position);

        if (TextUtils.isEmpty(activity.twoCode)) {
            activity.twoCode = company.getTwocode();
            activity.companyView.setText(activity.twoCode);
            PrefsUtil.savePref(activity.context, "airportTwocode", activity.twoCode);
        } else {
            // Reaching here means twoCode is already non-empty, and the extra's length picks which
            // of the two rules applies.
            if (activity.getIntent().getStringExtra("twoCode").length() > 3) {
                if (company.getTwocode().equals("CA") || company.getTwocode().equals("HU")) {
                    activity.twoCode = company.getTwocode();
                    activity.companyView.setText(company.getTwocode());
                    PrefsUtil.savePref(activity.context, "airportTwocode", company.getTwocode());
                }
            } else {
                if (company.getTwocode().equals(activity.twoCode)) {
                    activity.companyView.setText(company.getTwocode());
                    PrefsUtil.savePref(activity.context, "airportTwocode", company.getTwocode());
                }
            }
        }
        // Runs on every tap, including taps that change nothing.
        activity.categoryPopup.dismiss();
    }
}
