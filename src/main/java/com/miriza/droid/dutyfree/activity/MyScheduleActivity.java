/*
 * Shows the signed-in member's order list and lets the user delete orders. onCreate finds the list
 * view, binds an adapter over the shared orderInfos list and requests the list from the order-list
 * endpoint, handing the reply to MyScheduleLoadCallback. A delete starts when a handler message
 * with what 4 arrives carrying a row position; it sends a delete request whose reply goes to
 * MyScheduleDeleteCallback along with that position. The no-network view retries the load, and the
 * no-data view opens MainActivity.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.adapter.OrderScheduleAdapter;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.bean.OrderInfo;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.PrefsUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;
import com.miriza.droid.dutyfree.view.ListViewCompat;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的訂單頁面
 *
 */
public class MyScheduleActivity extends BaseActivity implements View.OnClickListener {
    Context context;
    ListViewCompat listView;
    OrderScheduleAdapter adapter;
    private String tag = MyScheduleActivity.class.getSimpleName();
    List<OrderInfo> orderInfos = new ArrayList<OrderInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, because updateAdapter and loadSchedules later in
        // onCreate pass context on.
        context = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_schedule);
        initTitleBarAnimated(getResources().getString(R.string.my_schedule));
        initViews();
        // Must come after initViews, since it sets the adapter on the listView that initViews
        // looks up.
        updateAdapter();
    }

    @Override
    protected void onMessage(Message message) {
        super.onMessage(message);
        switch (message.what) {
            case 4://删除订单
                MobclickAgent.onEvent(MyScheduleActivity.this, "delOrder");
                // message.obj is cast to Integer, so the sender of what 4 must attach a boxed row
                // index; a different type throws ClassCastException.
                deleteOrder((Integer) message.obj);
                break;
            default:
                break;
        }
    }

    private void initViews() {
        getNoDataView().setOnClickListener(this);
        getNoNetworkView().setOnClickListener(this);
        listView = (ListViewCompat) findViewById(R.id.my_schedule_lv);
        listView.setOnItemClickListener(new MyScheduleItemClickListener(MyScheduleActivity.this));
    }

    private void updateAdapter() {
        if (adapter == null) {
            // The adapter receives the activity's handler along with the shared orderInfos list.
            adapter = new OrderScheduleAdapter(orderInfos, context, handler);
            listView.setAdapter(adapter);
        } else {
            adapter.setOrders(orderInfos);
        }
        // Both branches end with a fresh request, so on first entry the list is bound empty and
        // then filled by the load callback.
        loadSchedules();
    }

    /**
     * 加载数据
     */
    private void loadSchedules() {
        HashMap<String, String> params = new HashMap<String, String>();
        String memberId = UserPrefsUtil.loadUser(context).getUserId();
        // A null or empty user id is sent as memberId "0".
        params.put("memberId", TextUtils.isEmpty(memberId) ? "0" : memberId);
        RequestSender.volleyGet(context, ApiEndpoints.orderListUrl, params, true, new MyScheduleLoadCallback(MyScheduleActivity.this));
    }

    private void deleteOrder(int position) {
        HashMap<String, String> params = new HashMap<String, String>();
        // position must be a valid index into orderInfos, or get throws IndexOutOfBoundsException
        // before any request is sent.
        params.put("orderId", orderInfos.get(position).getOrderId());
        RequestSender.volleyGet(context, ApiEndpoints.deleteOrderUrl, params, false, new MyScheduleDeleteCallback(MyScheduleActivity.this,position));
    }

    /**
     * 保存状态为0或1的订单数量
     */
    final void saveScheduleSize() {
        // With a null or empty list nothing is written, so any earlier ScheduleSize value stays in
        // prefs.
        if (orderInfos != null && orderInfos.size() > 0) {
            int size = 0;
            for (int i = 0; i < orderInfos.size(); i++) {
                // Comparing from the literal side tolerates a null status code. For statuses "0",
                // "2", "1", "1", size ends at 3 and "3" is saved.
                if ("0".equals(orderInfos.get(i).getStatusCode()) || "1".equals(orderInfos.get(i).getStatusCode())) {
                    size++;
                }
            }
            PrefsUtil.savePref(context, "ScheduleSize", String.valueOf(size));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no_network:
                // Retries only the request; the adapter and list already bound are reused.
                loadSchedules();
                break;
            case R.id.no_data:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("jumpType", 0);
                intent.putExtras(bundle);
                intent.setClass(context, MainActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                // The exit animation is applied right after finish, and returning true keeps the
                // base class from handling the back key again.
                overridePendingTransition(0, R.anim.slide_out_to_bottom);
                consumed = true;
                break;
            default:
                consumed = super.onKeyDown(keyCode, event);
                break;
        }

        return consumed;
    }
}
