/*
 * Lists orders with their flights as rows that can slide open, and forwards row clicks to a
 * handler. getView wraps each row layout in a SlideView that reports slide changes back to this
 * adapter, which closes another open row and remembers the open one. A click on a row's holder
 * area goes through OrderClickListener, which resets slideState to 0 and sends a message with what
 * 4 and the position to the handler. A row's look depends on the airline code at the start of its
 * flight number and on the order status code.
 */
package com.miriza.droid.dutyfree.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.BaseImageAdapter;
import com.miriza.droid.dutyfree.bean.FlightInfo;
import com.miriza.droid.dutyfree.bean.OrderInfo;
import com.miriza.droid.dutyfree.util.DensityUtil;
import com.miriza.droid.dutyfree.view.SlideView;

import java.util.List;

public class OrderScheduleAdapter extends BaseImageAdapter<OrderInfo> implements
        SlideView.OnSlideListener {

    /**
     * The row last reported open (state 2); onSlideChanged shrinks it when a different row reports
     * a change.
     */
    public SlideView activeSlideView;
    /**
     * The last state any row reported; OrderClickListener sets it back to 0 on a click.
     */
    public int slideState = 0;
    private Context mContext;
    private List<OrderInfo> orders;

    /**
     * Package-private so that OrderClickListener can send click messages through it.
     */
    Handler handler;

    public OrderScheduleAdapter(List<OrderInfo> orders, Context context,
            Handler handler) {
        super(orders, context);
        this.mContext = context;
        this.orders = orders;
        this.handler = handler;

    }

    /**
     * Replaces the list that getView, getCount and getItem read, then redraws.
     */
    public void setOrders(List<OrderInfo> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    public void setSlideState(int slideState) {
        this.slideState = slideState;
    }

    /**
     * The suppression covers View.setBackground, which needs API level 16.
     */
    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is always the SlideView built below, so this cast holds for any view this
        // adapter returned.
        SlideView slideView = (SlideView) convertView;
        ScheduleViewHolder holder;
        if (convertView == null) {

            holder = new ScheduleViewHolder();
            View view = View.inflate(mContext, R.layout.schedule_item, null);
            slideView = new SlideView(mContext);
            // The inflated layout becomes the SlideView's content, and this adapter is told of
            // every slide change.
            slideView.setContentView(view);
            slideView.setOnSlideListener(this);

            holder.leftLayout = slideView.findViewById(R.id.my_schedule_left_layout);
            holder.companyName = (TextView) slideView.findViewById(R.id.my_schedule_airport_company);// 航空公司的名字
            holder.statusText = (TextView) slideView.findViewById(R.id.my_schedule_type);// 订单状态如，已确定，已付款
            holder.flightNo = (TextView) slideView.findViewById(R.id.my_schedule_flight);// 航班编号，如CA1234
            holder.orderNum = (TextView) slideView.findViewById(R.id.airport_detail_order_num);// 订单的货号
            holder.startCity = (TextView) slideView.findViewById(R.id.airport_detail_start_city);// 起飞城市
            holder.startTime = (TextView) slideView.findViewById(R.id.airport_detail_start_time);// 起飞时间
            holder.startDate = (TextView) slideView.findViewById(R.id.airport_detail_start_date);// 起飞日期
            holder.endCity = (TextView) slideView.findViewById(R.id.airport_detail_end_city);// 目的地，如 北京
            holder.endTime = (TextView) slideView.findViewById(R.id.airport_detail_end_time);// 到达时间
            holder.endDate = (TextView) slideView.findViewById(R.id.airport_detail_end_date);// 到达日期
            holder.planeIcon = (TextView) slideView.findViewById(R.id.airport_detail_plane);// 飞机航行的图片
            // This view is the click target that gets a new OrderClickListener on each bind.
            holder.holder = (ViewGroup) slideView.findViewById(R.id.holder);
            slideView.setTag(holder);
            
        } else {
            holder = (ScheduleViewHolder) slideView.getTag();
        }
        // The order supplies the row's own text, and through getFlightInfo it supplies the cities
        // and times; that flight info must not be null.
        OrderInfo order = orders.get(position);
        FlightInfo mflightInfo = order.getFlightInfo();
        // 针对不同状态的订单给出不同的显示
    
        order.setSlideView(slideView);
        // Each bound row is linked to its order and shrunk, so a recycled view that was slid open
        // shows closed for its new order.
        order.getSlideView().shrink();

        holder.flightNo.setText(order.getFlightNo());
        // The first two characters of the flight number pick the airline, e.g. "CA1234" gives "CA"
        // and the drawable name "airport_company_ca". A flight number shorter than two characters
        // throws StringIndexOutOfBoundsException.
        String companyShortName = order.getFlightNo().substring(0, 2);
        try {
            // getIdentifier returns 0 when no drawable has that name. getDrawable(0) then throws
            // NotFoundException, which is caught and clears the previous background.
            int drawableId = mContext.getResources().getIdentifier(
                    "airport_company_" + companyShortName.toLowerCase(), "drawable", mContext.getPackageName());
            holder.companyName.setBackground(mContext.getResources().getDrawable(drawableId));
        } catch (Resources.NotFoundException e) {
            holder.companyName.setBackground(null);
            e.printStackTrace();
        }
        // Only CA rows show the plane icon and both cities. Other rows hide them, push the start
        // date down by 15 dp, and give the bottom-aligned order number a 20 dp margin instead of 5
        // dp.
        if (!companyShortName.equals("CA")) {
            holder.planeIcon.setVisibility(View.INVISIBLE);
            holder.startCity.setVisibility(View.INVISIBLE);
            holder.endCity.setVisibility(View.INVISIBLE);
            // Both branches set fresh layout params on the start date and the order number, so a
            // recycled row never keeps the margins of the other branch.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin =DensityUtil.dip2px(mContext, 15.0f);
            holder.startDate.setLayoutParams(params);
            
            // 设置订单为底部对其
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params1.bottomMargin =DensityUtil.dip2px(mContext, 20.0f);
            holder.orderNum.setLayoutParams(params1);

        } else {
            holder.planeIcon.setVisibility(View.VISIBLE);
            holder.startCity.setVisibility(View.VISIBLE);
            holder.endCity.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // A zero top margin resets a start date that a non-CA order pushed down earlier in
            // this recycled row.
            params.topMargin = 0;
            holder.startDate.setLayoutParams(params);
            
            // 设置订单为底部对其
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params1.bottomMargin = DensityUtil.dip2px(mContext, 5.0f);
            holder.orderNum.setLayoutParams(params1);
            
        }

        // Status "0" or "1" gets the orange badge, the green plane and black text; any other
        // status, null included, gets the gray badge, the gray plane and gray text.
        if ("0".equals(order.getStatusCode()) || "1".equals(order.getStatusCode())) {
            holder.statusText.setText(order.getStrStatusMsg());
            holder.statusText.setBackground(mContext.getResources().getDrawable(R.drawable.radius_orange_bg));

            holder.planeIcon.setBackground(mContext.getResources().getDrawable(R.drawable.plane_green));
            holder.orderNum.setText(mContext.getResources().getString(R.string.schedule_order) + order.getOrderNo());
            holder.orderNum.setTextColor(Color.BLACK);
            holder.startCity.setText(mflightInfo.getDepart());
            holder.startCity.setTextColor(Color.BLACK);
            holder.startTime.setText(mflightInfo.getDepartTime());
            holder.startTime.setTextColor(Color.BLACK);
            holder.startDate.setText(mContext.getResources().getString(R.string.schedule_start_time)+ order.getTakeoffDate());
            holder.startDate.setTextColor(Color.BLACK);
            holder.endCity.setText(mflightInfo.getArrive());
            holder.endCity.setTextColor(Color.BLACK);
            holder.endTime.setText(mflightInfo.getArriveTime());
            holder.endTime.setTextColor(Color.BLACK);
            holder.endDate.setText(mflightInfo.getArriveDate());
            holder.endDate.setTextColor(Color.BLACK);

        } else {
            // colorId holds the resolved color value that setTextColor expects, not a resource id.
            int colorId = mContext.getResources().getColor(R.color.gray_text);
            holder.statusText.setText(order.getStrStatusMsg());
            holder.statusText.setBackground(mContext.getResources().getDrawable(R.drawable.radius_gray_bg));

            holder.planeIcon.setBackground(mContext.getResources().getDrawable(R.drawable.plane_gray));
            holder.orderNum.setText(mContext.getResources().getString(R.string.schedule_order) + order.getOrderNo());
            holder.orderNum.setTextColor(colorId);
            holder.startCity.setText(mflightInfo.getDepart());
            holder.startCity.setTextColor(colorId);
            holder.startTime.setText(mflightInfo.getDepartTime());
            holder.startTime.setTextColor(colorId);
            holder.startDate.setText(mContext.getResources().getString(R.string.schedule_start_time)+ order.getTakeoffDate());
            holder.startDate.setTextColor(colorId);
            holder.endCity.setText(mflightInfo.getArrive());
            holder.endCity.setTextColor(colorId);
            holder.endTime.setText(mflightInfo.getArriveTime());
            holder.endTime.setTextColor(colorId);
            holder.endDate.setText(mflightInfo.getArriveDate());
            holder.endDate.setTextColor(colorId);
        }

        // A new listener on each bind carries the current position, so a recycled row reports the
        // order it now shows.
        holder.holder.setOnClickListener(new OrderClickListener(this, position));
        return slideView;

    }

    @Override
    public int getCount() {
        // Count, item and row all read orders, the list last given to the constructor or to
        // setOrders.
        return orders.size();
    }

    @Override
    public Object getItem(int position) {

        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * View references looked up once per inflated row and kept as the SlideView's tag.
     */
    public class ScheduleViewHolder {

        public View leftLayout;
        public TextView companyName;
        public TextView flightNo;
        public TextView statusText;
        public TextView orderNum;
        public TextView startDate;
        public TextView startTime;
        public TextView startCity;
        public TextView endDate;
        public TextView endTime;
        public TextView endCity;
        public TextView planeIcon;
        ViewGroup holder;

    }

    @Override
    public void onSlideChanged(View view, int state) {
        // A change from a different row shrinks the row recorded as open before, so moving one row
        // closes the other.
        if (activeSlideView != null && activeSlideView != view) {
            activeSlideView.shrink();
        }

        // 状态为2时记录当前滑开的条目
        if (state == 2) {
            activeSlideView = (SlideView) view;
        }
        // Stores the latest reported state whatever its value, including states other than 2.
        slideState = state;
    }

}
