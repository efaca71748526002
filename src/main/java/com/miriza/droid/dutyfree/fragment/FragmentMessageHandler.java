/*
 * Handler that passes every received message to its BaseFragment1's handleMessage, on the creating
 * thread's looper.
 */
package com.miriza.droid.dutyfree.fragment;

import android.os.Handler;
import android.os.Message;

class FragmentMessageHandler extends Handler {
	final BaseFragment1 fragment;

	FragmentMessageHandler(BaseFragment1 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.handleMessage(msg);
	}
}
