/*
 * Callback for the chat login started by MyApplication. Success, progress and error each only
 * write a fixed log line; the code, message and progress values are not recorded.
 */
package com.miriza.droid.dutyfree.app;

import com.miriza.droid.dutyfree.util.LogUtil;
import com.easemob.EMCallBack;

class HuanxinLoginCallback implements EMCallBack{
	final MyApplication app;

	HuanxinLoginCallback(MyApplication app) {
		this.app = app;
	}

	@Override
	public void onSuccess() {
		LogUtil.log("huanxin login : onSuccess");
	}

	@Override
	public void onProgress(int progress, String status) {
		LogUtil.log("huanxin login : onProgress");
	}

	@Override
	public void onError(int code, String message) {
		LogUtil.log("huanxin login : onError");
	}
}
