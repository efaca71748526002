/*
 * Connects a Caldroid calendar to AirportInfoActivity's date picker. A tap on a date that the
 * activity's isAfterDay places before today shows the R.string.chose_date toast. Any other date is
 * formatted with the shared SimpleDateFormat into dateView, and the calendar layout is hidden. A
 * long press toasts the formatted date.
 */
package com.miriza.droid.dutyfree.activity;

import android.view.View;
import android.widget.Toast;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.util.ToastUtil;
import com.roomorama.caldroid.CaldroidListener;

import java.text.SimpleDateFormat;
import java.util.Date;

class CalendarListener extends CaldroidListener {
    final AirportInfoActivity activity;
    /**
     * One formatter instance serves both the shown date and the long-press text, so both use the
     * same pattern.
     */
    final SimpleDateFormat format;

    CalendarListener(AirportInfoActivity activity, SimpleDateFormat format) {
        this.activity = activity;
        this.format = format;
    }

    @Override
    public void onSelectDate(Date date, View view) {
        if (activity.isAfterDay(new Date(), date)) {   //如果选择日期比当天早，不处理
            ToastUtil.showShortToast(activity.context, activity.getResources().getString(R.string.chose_date));
        } else {
            activity.dateView.setText(format.format(date));
            // The picker is hidden only after a valid pick, so an early date leaves it open for
            // another try.
            activity.dateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCaldroidViewCreated() {

    }

    @Override
    public void onChangeMonth(int month, int year) {
        String text = "month: " + month + " year: " + year;
    }

    @Override
    public void onLongClickDate(Date date, View view) {
        Toast.makeText(activity.getApplicationContext(), "Long click " + format.format(date), Toast.LENGTH_SHORT).show();
    }
}
