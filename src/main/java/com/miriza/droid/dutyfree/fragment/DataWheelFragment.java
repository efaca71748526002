/*
 * Shows a year, month and day wheel picker that covers only the current and next year and opens on
 * today's date. initView sets startYear before any wheel is read, because updateDate and
 * getSelectedDate both turn the year wheel's index into a year by adding it to startYear. The day
 * wheel's adapter is rebuilt only by updateDate, and initView calls it before selecting today's
 * day so that the adapter already has that month's length. One change listener instance is shared
 * by the year and month wheels, and one click listener by all three wheels.
 */
package com.miriza.droid.dutyfree.fragment;

import android.view.View;

import com.data.wheel.widget.NumericWheelAdapter;
import com.data.wheel.widget.WheelView;
import com.miriza.droid.dutyfree.R;

import java.util.Calendar;

/**
 * 日期滚轮：年、月、日三个滚轮，年或月变化时重算当月天数，起始为今天
 */
public class DataWheelFragment extends BaseFragment1 {
    // 年、月、日滚轮
    WheelView year;
    WheelView month;
    WheelView day;
    // 年滚轮第一项对应的年份（今年）
    private int startYear;

    @Override
    protected int getLayoutId() {
        return R.layout.fm_data_wheel;
    }

    @Override
    protected void initView(View view) {
        Calendar today = Calendar.getInstance();
        startYear = today.get(Calendar.YEAR);
        year = (WheelView) view.findViewById(R.id.data_wheel_year);
        month = (WheelView) view.findViewById(R.id.data_wheel_month);
        day = (WheelView) view.findViewById(R.id.data_wheel_day);

        // 今年和明年
        year.setViewAdapter(new NumericWheelAdapter(getActivity(), startYear, startYear + 1, null));
        month.setViewAdapter(new NumericWheelAdapter(getActivity(), 1, 12, "%02d"));
        // Calendar.MONTH is zero-based, so it maps straight to a wheel index where item 0 is month
        // 01.
        month.setCurrentItem(today.get(Calendar.MONTH));
        updateDate(year, month, day);
        // DAY_OF_MONTH is 1-based while item 0 is day 01, hence the minus one.
        day.setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);

        DataWheelChangedListener changedListener = new DataWheelChangedListener(this);
        year.addChangingListener(changedListener);
        month.addChangingListener(changedListener);
        DataWheelScrollListener scrollListener = new DataWheelScrollListener(this);
        year.addClickingListener(scrollListener);
        month.addClickingListener(scrollListener);
        day.addClickingListener(scrollListener);
    }

    @Override
    protected void loadData() {

    }

    /**
     * 按年、月滚轮的当前项重算日滚轮的天数，超出当月天数的日子退到月末
     */
    void updateDate(WheelView year, WheelView month, WheelView day) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so only the year, month and day set next decide
        // the month length.
        calendar.clear();
        calendar.set(startYear + year.getCurrentItem(), month.getCurrentItem(), 1);
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Keeps the chosen day when it fits and otherwise clamps it: with day item 30 (the 31st)
        // and a 30-day month, min(31, 30) gives 30, so item 29 is selected.
        int selectedDay = Math.min(day.getCurrentItem() + 1, maxDays);
        day.setViewAdapter(new NumericWheelAdapter(getActivity(), 1, maxDays, "%02d"));
        day.setCurrentItem(selectedDay - 1);
    }

    /**
     * 选中的日期，格式 yyyy/MM/dd
     */
    public String getSelectedDate() {
        // Year item 1, month item 2 and day item 4 give startYear + 1 followed by "/03/05".
        return String.format("%d/%02d/%02d", startYear + year.getCurrentItem(),
                month.getCurrentItem() + 1, day.getCurrentItem() + 1);
    }
}
