/*
 * Displays one flight's airline, flight number, and departure and arrival city, date and time,
 * parsed from a JSON string passed in the "json" extra. When the user confirms, the departure and
 * arrival city texts are returned to the calling activity as a RESULT_OK result and the screen
 * closes.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AirportDetailActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    private LinearLayout detailLayout;
    private TextView airportName, airportNo, startCity, startTime, startDate, endCity, endTime, endDate;
    private String json;

    private String tag = AirportDetailActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport_detail);
        initTitleBar(getResources().getString(R.string.add_airport));
        initViews();
        // Read only after initViews has run, because showFlightInfo writes straight into the views
        // it looks up.
        json = getIntent().getStringExtra("json");
        showFlightInfo(json);
    }

    /**
     * Only calls the base implementation, so the title bar behaves exactly like BaseActivity's.
     */
    @Override
    protected void initTitleBar(String title) {
        super.initTitleBar(title);
    }

    private void initViews() {
        detailLayout = (LinearLayout) findViewById(R.id.airport_detail_layout);
        airportName = (TextView) findViewById(R.id.airport_detail_airport);
        airportNo = (TextView) findViewById(R.id.airport_detail_airport_no);
        startCity = (TextView) findViewById(R.id.airport_detail_start_city);
        startTime = (TextView) findViewById(R.id.airport_detail_start_time);
        startDate = (TextView) findViewById(R.id.airport_detail_start_date);
        endCity = (TextView) findViewById(R.id.airport_detail_end_city);
        endTime = (TextView) findViewById(R.id.airport_detail_end_time);
        endDate = (TextView) findViewById(R.id.airport_detail_end_date);
        findViewById(R.id.confrim_layout).setOnClickListener(this);
    }

    /**
     * Fields are filled only when "code" holds the string "0". A numeric 0 would be an Integer and
     * fail the equals check. Missing keys inside flightInfo become empty text through optString.
     * On malformed JSON the exception is caught and printed, and the views keep their layout text.
     */
    private void showFlightInfo(String json) {
        LogUtil.debug("JSON", "航班详情 = " + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject flightInfo = jsonObject.optJSONObject("flightInfo");
            if ("0".equals(jsonObject.opt("code"))) {
                airportName.setText(flightInfo.optString("airline"));
                airportNo.setText(flightInfo.optString("flightNo"));

                startCity.setText(flightInfo.optString("depart"));
                startDate.setText(flightInfo.optString("departDate"));
                startTime.setText(flightInfo.optString("departTime"));

                endCity.setText(flightInfo.optString("arrive"));
                endDate.setText(flightInfo.optString("arriveDate"));
                endTime.setText(flightInfo.optString("arriveTime"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 添加确认
            case R.id.confrim_layout:
                // The extras are the CharSequence contents of the two city views, so the caller
                // receives whatever showFlightInfo left in them.
                Intent intent=new Intent();
                intent.putExtra("startCity",startCity.getText());
                intent.putExtra("endCity",endCity.getText());
                setResult(RESULT_OK,intent);
                this.finish();
                break;
            default:
                break;
        }
    }
}
