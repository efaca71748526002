package com.miriza.droid.dutyfree.app;

import com.miriza.droid.dutyfree.util.LogUtil;
import com.easemob.EMCallBack;

/**
 * The login result is only logged. Its arguments are ignored and nothing is retried or changed.
 */
class HuanxinLoginCallback implements EMCallBack{
	final MyApplication app;

	HuanxinLoginCallback(MyApplication myapplication) {
		app = myapplication;
	}

	@Override
	public void onSuccess() {
		LogUtil.log("huanxin login : onSuccess");
	}

	@Override
	public void onProgress(int arg0, String arg1) {
		LogUtil.log("huanxin login : onProgress");
	}

	@Override
	public void onError(int arg0, String arg1) {
		LogUtil.log("huanxin login : onError");
	}
}
