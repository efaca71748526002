/*
 * Handles replies for the SubjectActivity list. Both callbacks first end a running
 * pull-to-refresh. Then result "0" hands the whole JSON reply to bindData, any other code shows
 * the plain empty view, and a request error shows the no-network view and a toast.
 */
package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

class SubjectLoadCallback implements ResponseCallback {
    final SubjectActivity activity;

    SubjectLoadCallback(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespSucc(JSONObject respObj, String result, String msg) {
        LogUtil.print("JSON", "我的专题 = " + respObj.toString());
        // The isRefreshing()/onRefreshComplete() check runs before the result is read, in both callbacks.
        if (activity.listView != null) {
            if (activity.listView.isRefreshing()) {
                activity.listView.onRefreshComplete();
            }
        }
        if ("0".equals(result)) {
            activity.bindData(respObj);
        } else {
            // Non-zero codes get the empty view with no toast, so the server's msg is not shown in
            // this case.
            activity.listView.setEmptyView(activity.emptyView);
        }
    }

    @Override
    public void onRespError(String result, String msg) {
        if (activity.listView != null) {
            if (activity.listView.isRefreshing()) {
                activity.listView.onRefreshComplete();
            }
        }
        activity.listView.setEmptyView(activity.noNetworkView);
        ToastUtil.showShortToast(activity.activityContext, msg);
    }
}
