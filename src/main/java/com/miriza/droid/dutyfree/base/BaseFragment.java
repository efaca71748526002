/*
 * Base for pages hosted in an activity. createView inflates the view once, and later onCreateView
 * calls reuse it. initData runs when the host activity is created, and loadData runs every time
 * the user-visible hint turns true. Messages sent to handler are delivered to onMessage.
 */
package com.miriza.droid.dutyfree.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miriza.droid.dutyfree.app.MyApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * 应用程序中Fragment的基类,直接继承Fragment
 */
public abstract class BaseFragment extends Fragment implements ru.noties.scrollable.a_2 {
	public Context context;
	public View rootView;
	public MyApplication application;
	public Handler handler = new FragmentMessageHandler(this);

	protected void onMessage(Message msg) {
	}

	/**
	 * 写给继承者
	 */
	public BaseFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// Throws if the host's application object is not a MyApplication.
		application = (MyApplication) getActivity().getApplication();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Reusing rootView keeps the page's state when a pager destroys and recreates the view. It
		// must first be detached from its old parent, since a view can have only one.
		if (rootView == null) {
			rootView = createView(inflater);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * write for inheritor
	 * 
	 * @param inflater
	 * @return
	 */
	public abstract View createView(LayoutInflater inflater);

	public abstract CharSequence getPageTitle(Resources resources);

	public abstract void initData(Bundle savedInstanceState);

	public abstract String getPageName();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// initData runs before the superclass step, after createView has already produced
		// rootView.
		initData(savedInstanceState);
		super.onActivityCreated(savedInstanceState);
	}

	protected <V> V findView(View view, int id) {
		return (V) view.findViewById(id);
	}

	protected boolean visibleToUser;
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Each switch to visible reloads data, so a pager that swipes back to this page calls
		// loadData again.
		if (getUserVisibleHint()) {
			visibleToUser = true;
			onVisible();
		} else {
			visibleToUser = false;
			onInvisible();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
	}

	protected void onVisible() {
		loadData();
	}

	protected abstract void loadData();


	protected void onInvisible() {

	}

}
