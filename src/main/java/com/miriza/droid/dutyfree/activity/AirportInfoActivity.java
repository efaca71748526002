/*
 * Collects an airline two-letter code, a flight number and a flight date, then either looks the
 * flight up or hands the entry straight back to the calling activity. The intent's twoCode and
 * airportNo extras prefill the fields. The airline list is requested at start-up for the company
 * popup. The date starts as today and can be changed through a date wheel fragment. On confirm, CA
 * and HU codes send a GET to the flight info endpoint with their own callbacks, while any other
 * code finishes at once; a REQUEST_AIRPORT result coming back adds start and end cities before
 * finishing.
 */
package com.miriza.droid.dutyfree.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.adapter.AirportCompanyAdapter;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.bean.AirportCompany;
import com.miriza.droid.dutyfree.fragment.DataWheelFragment;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.ToastUtil;
import com.miriza.droid.dutyfree.view.WithInputLinearLayout;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AirportInfoActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Request code that onActivityResult checks before it forwards the flight details with the
	 * returned cities.
	 */
	static final int REQUEST_AIRPORT = 10001;

	Context context;

	// airport search info
	LinearLayout dateLayout;
	/**
	 * Airline list for the popup; while it is null, tapping the company view does nothing.
	 */
	List<AirportCompany> companies;
	EditText flightNumberEdit;
	TextView companyView;
	TextView dateView;
	PopupWindow categoryPopup;
	private ListView categoryListView;
	/**
	 * Airline two-letter code from the intent; submitQuery refuses to send while it is empty and
	 * uses it to choose the lookup path.
	 */
	String twoCode;

	private String airportNo;

	private LinearLayout chooseDateLayout; // 选择日期的布局
	private DataWheelFragment dateWheelFragment;

	/**
	 * 日历控件
	 */
	private CaldroidFragment dialogCaldroidFragment;
	private CaldroidListener caldroidListener;
	private String tag = AirportInfoActivity.class.getSimpleName();
	private boolean dateEditable = true;
	boolean keyboardVisible = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras are read before the views are built because initViews writes twoCode and
		// airportNo into them.
		airportNo = getIntent().getStringExtra("airportNo");
		twoCode = getIntent().getStringExtra("twoCode");
		setContentView(R.layout.activity_air_info);
		context = this;
		initTitleBar(getResources().getString(R.string.add_airport));
		// initViews must run first, because initDateViews writes today's date into the dateView
		// that initViews looks up.
		initViews();
		initDateViews();
	}

	@Override
	protected void initTitleBar(String title) {
		super.initTitleBar(title);
		findViewById(R.id.tv_title_right).setVisibility(View.GONE);
	}

	/**
	 * 初始化日期选择控件
	 */
	private void initDateViews() {
		loadCompanies();
		inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
		SimpleDateFormat formatter;
		// Same yyyy-MM-dd form that submitQuery sends as flightDate.
		formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date nowtime = new Date();
		dateView.setText(formatter.format(nowtime));
		caldroidListener = new CalendarListener(this, formatter);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initViews() {
		WithInputLinearLayout will_airinfo_body = (WithInputLinearLayout) this
				.findViewById(R.id.will_airinfo_body);
		will_airinfo_body
				.setOnSizeChangedListener(new KeyboardStateListener(this));

		findViewById(R.id.confrim_layout).setOnClickListener(this);
		TextView mTextView = (TextView) findViewById(R.id.confrim_tv);
		Drawable drawable = getResources().getDrawable(
				R.drawable.search_something_normal);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		mTextView.setCompoundDrawables(drawable, null, null, null);
		mTextView.setText(getResources().getString(R.string.check_airport));
		mTextView.setTextColor(getResources().getColor(R.color.orange));

		chooseDateLayout = (LinearLayout) findViewById(R.id.airport_chose_date_layout);
		findViewById(R.id.airport_chose_date_done).setOnClickListener(this);

		companyView = (TextView) this.findViewById(R.id.airport_company);
		companyView.setOnClickListener(this);
		// A code longer than three characters is cut to its first two, so a four-character code
		// shows two letters, while a three-character code is shown whole.
		companyView
				.setText(twoCode.length() > 3 ? twoCode.substring(0, 2)
						: twoCode);

		flightNumberEdit = (EditText) this.findViewById(R.id.et_air_num);
		if (!TextUtils.isEmpty(airportNo)) {
			flightNumberEdit.setText(airportNo);
		}
		flightNumberEdit
				.setOnFocusChangeListener(new InputFocusListener(this));

		dateView = (TextView) this.findViewById(R.id.tv_air_date);
		dateView.setOnClickListener(this);
		dateLayout = (LinearLayout) findViewById(R.id.ll_air_date1);

	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onClick(View v) {
		FragmentTransaction mFragmentTransaction;
		switch (v.getId()) {
		case R.id.confrim_layout:
			MobclickAgent.onEvent(this, "queryFlight");
			submitQuery();
			break;
		case R.id.airport_company:
			showCompanyPopup();
			break;
		case R.id.tv_air_date:

			// Focus leaves the number field and the keyboard is hidden before the date panel is
			// shown.
			flightNumberEdit.clearFocus();

			dateView.setBackground(getResources().getDrawable(
					R.drawable.radius_stroke_orange_solid_white));
			hideKeyboard();
			chooseDateLayout.setVisibility(View.VISIBLE);

			// A new wheel fragment is made on each tap and replaces any earlier one in the date
			// container.
			dateWheelFragment = new DataWheelFragment();
			mFragmentTransaction = getSupportFragmentManager()
					.beginTransaction().replace(R.id.ll_air_date1,
							dateWheelFragment);
			mFragmentTransaction.commit();

			break;
		case R.id.airport_chose_date_done:
			chooseDateLayout.setVisibility(View.GONE);
			// Relies on the date view having been tapped first, since dateWheelFragment is only
			// created there.
			dateView.setText(dateWheelFragment.getSelectedDate());
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes and cancelled results are ignored, and the screen stays open.
		if (requestCode == REQUEST_AIRPORT && resultCode == RESULT_OK) {
			Intent i = new Intent();
			i.putExtra("airport", twoCode);
			i.putExtra("number", flightNumberEdit.getText().toString());
			i.putExtra("when", dateView.getText());
			i.putExtra("startCity", data.getStringExtra("startCity"));
			i.putExtra("endCity", data.getStringExtra("endCity"));
			this.setResult(RESULT_OK, i);
			this.finish();
		}
	}

	/**
	 * Compares whole days only. Both dates become yyyyMMdd numbers, whose order matches calendar
	 * order because the year digits lead. Times of day are ignored, and the same day returns
	 * false.
	 */
	final boolean isAfterDay(Date now, Date checkDate) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		int nowDay = Integer.parseInt(format.format(now));
		int checkDay = Integer.parseInt(format.format(checkDate));
		return nowDay > checkDay;
	}

	private void submitQuery() {
		if (TextUtils.isEmpty(twoCode)) {
			ToastUtil.showShortToast(context,
					getResources().getString(R.string.airport_company));
		} else if (TextUtils.isEmpty(flightNumberEdit.getText().toString())) {
			ToastUtil.showShortToast(context,
					getResources().getString(R.string.edit_airport));
		} else {
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("twoCode", twoCode);
			// Any slashes become hyphens so the sent date matches the yyyy-MM-dd form set at
			// start-up.
			paramsMap.put("flightDate", dateView.getText().toString()
					.replace("/", "-"));
			paramsMap.put("flightNo", flightNumberEdit
					.getText().toString());
			// Only CA and HU are looked up over the network; their answer arrives through the
			// callback objects rather than here.
			if (twoCode.equals("CA")) {
				queryCaFlight(paramsMap);
			} else if (twoCode.equals("HU")) {
				queryHuFlight(paramsMap);
			} else {
				// Other airlines skip the lookup and return without startCity or endCity extras.
				Intent i = new Intent();
				i.putExtra("airport", twoCode);
				i.putExtra("number", flightNumberEdit
						.getText().toString());
				i.putExtra("when", dateView.getText());
				setResult(RESULT_OK, i);
				this.finish();
			}
		}
	}

	private void queryHuFlight(HashMap<String, String> paramsMap) {
		RequestSender.volleyGet(context, ApiEndpoints.flightInfoUrl, paramsMap,
				true, new FlightSelectCallback(this));
	}

	private void queryCaFlight(HashMap<String, String> paramsMap) {
		RequestSender.volleyGet(context, ApiEndpoints.flightInfoUrl, paramsMap,
				true, new AirportDetailCallback(this));
	}

	private void loadCompanies() {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		// Sent with an empty parameter map; the callback is given this activity so it can deliver
		// the airline list.
		RequestSender.volleyGet(context, ApiEndpoints.airlineListUrl,
				paramsMap, false, new AirlineListCallback(this));
	}

	/**
	 * 显示航空公司列表
	 */
	private AirportCompanyAdapter companyAdapter;

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void showCompanyPopup() {
		// The popup, its width and its list are built only on the first opening, so later openings
		// reuse the first snapshot of companies. Nothing opens before the airline list has come.
		if (companies == null) {
			return;
		}
		if (categoryPopup == null) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.pop_category_layout, null);
			// Width is taken from the company view as laid out at first opening, so the dropdown
			// matches it.
			categoryPopup = new PopupWindow(view, companyView.getWidth(),
					LinearLayout.LayoutParams.WRAP_CONTENT);
			categoryPopup.setAnimationStyle(R.style.PopCategory);
			categoryPopup.update();
			categoryPopup.setOutsideTouchable(true);
			categoryPopup.setFocusable(true);
			// A background drawable is set so that a touch outside can dismiss the popup on older
			// platform versions.
			categoryPopup.setBackgroundDrawable(new BitmapDrawable());
			categoryListView = (ListView) view
					.findViewById(R.id.pop_category_lv);
			if (companies.size() > 0) {
				if (companyAdapter == null) {
					companyAdapter = new AirportCompanyAdapter(companies,
							context, twoCode);
					categoryListView.setAdapter(companyAdapter);
				} else {
					companyAdapter.setCompanies(companies);
				}
			} else {
				// An empty list shows the no-data view in place of rows.
				categoryListView.setEmptyView(getNoDataView());
			}
			categoryListView
					.setOnItemClickListener(new AirlineItemClickListener(this));
		}
		// Anchored below the company view on every tap, whether the popup is new or reused.
		categoryPopup.showAsDropDown(companyView);
	}

	/**
	 * Gets the input method service from the context and hides the keyboard for the number field's
	 * window token, without using the cached inputMethodManager field.
	 */
	private void hideKeyboard() {
		((InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(flightNumberEdit.getWindowToken(), 0);
	}

	private InputMethodManager inputMethodManager;

}
