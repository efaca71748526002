/*
 * Shows an airport list screen: one list fragment sits in a container, and the screen closes with
 * a roll-down animation. onCreate sets the title from the title extra, finds the two tab views and
 * gives them click listeners. It also registers a receiver for Adapter_finish broadcasts, which
 * onDestroy unregisters. A handler built with the activity is exposed as a public field. Two
 * helpers store and read strings in the activity's private preferences.
 */
package com.miriza.droid.dutyfree.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.fragment.InlandAirportFragment;

public class AirportLocationListActivity extends BaseActivity {
	private Context context;

	public static final String AIRPORT_LIST_CACHE = "airportlistCache";
	public static final String FOREIGN_AIRPORT_LIST_CACHE = "foreignairportlistCache";

	private TextView inlandView;
	private TextView foreignView;
	private TextView tipView;
	private FrameLayout listContainer;

	private BroadcastReceiver adapterFinishReceiver;

	public static final String AIRPORT_TITLE = "airportTitle";
	public static final String AIRPORT_ID = "airportId";
	public static final String TERMINAL_ID = "terminalId";
	public static final String THREE_CODE = "threeCode";
	public static final String CITY_NAME = "cityName";

	FragmentManager fragmentManager;

	private String tag = AirportLocationListActivity.class.getSimpleName();

	public static final int REQUEST_LOCATION = 10002;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		fragmentManager = getSupportFragmentManager();
		setContentView(R.layout.airport_location_list);
		initTitleBar(getIntent().getStringExtra("title"));
		initViews();
		registerListeners();

		// A saved state brings its list fragment back, so only a fresh start adds one.
		if (savedInstanceState == null) {
			InlandAirportFragment listFragment = new InlandAirportFragment();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			fragmentTransaction.add(R.id.airport_location_list, listFragment);
			fragmentTransaction.commit();
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

	}

	@Override
	protected void initTitleBar(String title) {
		super.initTitleBar(title);
	}

	private int selectedTab = 0;

	protected void initViews() {
		inlandView = (TextView) this
				.findViewById(R.id.airport_location_list_inland);
		foreignView = (TextView) this
				.findViewById(R.id.airport_location_list_foreign);
		listContainer = (FrameLayout) this
				.findViewById(R.id.airport_location_list);

	}

	protected void registerListeners() {
		adapterFinishReceiver = new AirportSelectReceiver(this);
		// The receiver only hears broadcasts whose action is exactly this string.
		IntentFilter intentFilter = new IntentFilter("Adapter_finish");
		// Registered here and unregistered in onDestroy, so the receiver lasts exactly as long as
		// the activity.
		registerReceiver(adapterFinishReceiver, intentFilter);

		inlandView.setOnClickListener(new InlandTabClickListener(this));
		foreignView.setOnClickListener(new ForeignTabClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}

		// Returns true for every key, so no key event reaches the default handling; only back has
		// an action, which closes the screen.
		return true;
	}

	public void closeActivity() {
		finish();
	}

	@SuppressLint("HandlerLeak")
	public Handler handler2 = new LocationListHandler(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();

		unregisterReceiver(adapterFinishReceiver);
	}

	@Override
	public void finish() {
		super.finish();
		// Applied after super.finish so every close, whether from the back key or closeActivity,
		// uses the roll-down animation.
		overridePendingTransition(R.anim.activity_anim_roll,
				R.anim.activity_anim_roll_down);
	}

	public void savePreference(String key, String value) {
		// getPreferences gives a preferences file private to this activity, not one shared across
		// the app.
		SharedPreferences mSharedPreferences = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString(key, value);
		// commit writes the value before returning.
		editor.commit();
	}

	public String loadPreference(String key) {
		SharedPreferences mSharedPreferences = getPreferences(MODE_PRIVATE);
		// A key that was never saved returns an empty string, not null.
		return mSharedPreferences.getString(key, "");
	}
}
