/*
 * Creates a chat account on the EaseMob server and is run on a background thread by
 * MyApplication.registerAccount. On success it saves the isRegistUser pref as "true", which stops
 * MyApplication from running it again at later launches. On failure it posts a toast to the main
 * thread, with the text chosen by the exception's error code.
 */
package com.miriza.droid.dutyfree.app;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.miriza.droid.dutyfree.util.PrefsUtil;
import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;

class AccountRegisterTask implements Runnable {
	final MyApplication app;

	AccountRegisterTask(MyApplication app) {
		this.app = app;
	}

	@Override
	public void run() {
		try {
			EMChatManager.getInstance().createAccountOnServer("YOUR_CHAT_TEST_USERNAME", "YOUR_CHAT_TEST_PASSWORD");
			// Reached only when account creation returns without an exception, so a failed attempt
			// leaves the flag unset and is retried at the next launch.
			PrefsUtil.savePref(app, "isRegistUser", "true");
		} catch (EaseMobException e) {
			// Toasts need a looper, so they are shown from the main thread.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					// Three specific error codes each get a fixed message; any other code shows a
					// fixed prefix followed by the exception message.
					int i = e.getErrorCode();
					if (i == -1001)
						Toast.makeText(app.getApplicationContext(), "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01",
								Toast.LENGTH_SHORT).show();
					else if (i == -1015)
						Toast.makeText(app.getApplicationContext(), "\u7528\u6237\u5df2\u5b58\u5728\uff01", Toast.LENGTH_SHORT).show();
					else if (i == -1021)
						Toast.makeText(app.getApplicationContext(), "\u6ce8\u518c\u5931\u8d25\uff0c\u65e0\u6743\u9650\uff01", Toast.LENGTH_SHORT).show();
					else
						Toast.makeText(app.getApplicationContext(),
								(new StringBuilder("\u6ce8\u518c\u5931\u8d25: "))
										.append(e.getMessage()).toString(),
								Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
