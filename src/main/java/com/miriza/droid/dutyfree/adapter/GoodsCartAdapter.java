/*
 * Shopping-cart list adapter: each row shows a goods item's image, name, airport, dollar price and
 * quantity, and whether the item is in the selected list. Taps go to small listener objects that
 * hold this adapter and the row position. Plus and minus call changeQuantity, which sends a
 * modify-cart request whose result CartUpdateCallback posts to the shared Handler. Image taps only
 * post a selection request to the same Handler. The caller owns both lists and passes fresh ones
 * through updateData; this class only reads them.
 */
package com.miriza.droid.dutyfree.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.base.BaseImageAdapter;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.ImageOptions;
import com.miriza.droid.dutyfree.util.ParseUtil;
import com.miriza.droid.dutyfree.util.TimeUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class GoodsCartAdapter extends BaseImageAdapter<GoodsInfo> implements View.OnClickListener {
    /**
     * Read directly by CartSelectListener and CartUpdateCallback, which are in this package.
     */
    List<GoodsInfo> goodsList;
    Handler handler;
    List<GoodsInfo> selectedList;
    /**
     * Overwritten by every getView call, so it only refers to the row bound most recently.
     */
    CartViewHolder holder;
    private Typeface typeface;

    public GoodsCartAdapter(final List<GoodsInfo> goodsList,
                            Context context, Handler handler, List<GoodsInfo> selectedList) {
        super(goodsList, context);
        this.handler = handler;
        this.goodsList = goodsList;
        this.selectedList = selectedList;
        // The font is loaded once per adapter and applied to every airport label; createFromAsset
        // throws if the asset is absent.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/dengxianti.TTF");
    }

    /**
     * 更新数据源
     */
    public void updateData(List<GoodsInfo> list, List<GoodsInfo> sList) {
        // Both lists are replaced together. A row shows as selected when the selected list
        // contains its goods, which List.contains decides through GoodsInfo.equals.
        goodsList = list;
        selectedList = sList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new CartViewHolder();

            convertView = View.inflate(context, R.layout.item_shopcar, null);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.item_shopcar_layout);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.iv_item_car_choser);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_item_car_product);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_shopcar_item_product);
            holder.whereText = (TextView) convertView.findViewById(R.id.tv_shopcar_item_where);
            holder.moneyText = (TextView) convertView.findViewById(R.id.tv_shopcar_item_money);
            holder.plusButton = (Button) convertView.findViewById(R.id.btn_shopcar_item_add);
            holder.numText = (TextView) convertView.findViewById(R.id.tv_shopcar_item_num);
            holder.minusButton = (Button) convertView.findViewById(R.id.btn_shopcar_item_minus);
            convertView.setTag(holder);
        } else {
            holder = (CartViewHolder) convertView.getTag();
        }

        // A parsed quantity of 1 disables minus and shows its inactive image, so the UI offers no
        // step below one. Both branches set the state because the row may be recycled.
        if (1 == ParseUtil.parseIntBeforeDot(goodsList.get(position).getQuantity())) {
            holder.minusButton.setEnabled(false);
            holder.minusButton.setBackgroundResource(R.drawable.ic_buy_minus1);
        } else {
            holder.minusButton.setEnabled(true);
            holder.minusButton.setBackgroundResource(R.drawable.ic_buy_minus2);
        }

        // New listeners are attached on each bind so that a recycled row reports its current
        // position rather than the one it was created for.
        holder.plusButton.setOnClickListener(new CartPlusListener(this, position));
        holder.minusButton.setOnClickListener(new CartMinusListener(this, position));
        holder.image.setOnClickListener(new CartSelectListener(this, position));

        ImageLoader.getInstance().displayImage(goodsList.get(position).getGoodsImg(), holder.image, ImageOptions.DEFAULT_OPTIONS);
        holder.nameText.setText(goodsList.get(position).getGoodsName());
        holder.whereText.setTypeface(typeface);
        holder.whereText.setText(goodsList.get(position).getAirportCompany());

        holder.moneyText.setText("＄" + TimeUtil.formatPrice(goodsList.get(position).getPrice_app_dollar()));

        holder.numText.setText(goodsList.get(position).getQuantity());

        // Selected rows get a checked box and a white background, others an unchecked box and
        // grey; both branches run so recycled rows drop their earlier state.
        if (selectedList.contains(goodsList.get(position))) {
            holder.checkBox.setChecked(true);
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.checkBox.setChecked(false);
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.text_gray));
        }

        return convertView;
    }

    /**
     * 更改商品数量
     */
    protected void changeQuantity(int pos, int delta, CartViewHolder row) {
        // Reads the current quantity from the goods list, not from the row's text, adds delta and
        // sends the result; the list itself is not changed here. Example: quantity 3 with delta -1
        // requests 2.
        int num = ParseUtil.parseIntBeforeDot(goodsList.get(pos).getQuantity());
        num = num + delta;
        updateGoodsQuantity(pos, num, row);
    }

    @Override
    public int getCount() {
        // Counts goodsList, the list that updateData replaces, so the row count follows it.
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onClick(View v) {
        // Redraws the list only when the clicked view's id is a valid index into goodsList; any
        // other click does nothing.
        if (v.getId() >= 0 && goodsList.size() > v.getId()) {
            notifyDataSetChanged();
        }
    }

    /**
     * 更新商品数量
     */
    private void updateGoodsQuantity(int position, int num, CartViewHolder row) {
        // The tapped row's buttons are disabled until the request answers.
        row.plusButton.setEnabled(false);
        row.minusButton.setEnabled(false);
        // memberId falls back to "0" when no user id is stored, and quantity is the new absolute
        // count, not the delta.
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsId", goodsList.get(position).getId());
        String userId = UserPrefsUtil.loadUser(context).getUserId();
        params.put("memberId", TextUtils.isEmpty(userId) ? (0 + "") : userId);
        params.put("quantity", num + "");
        // The callback gets this row's holder so it can re-enable exactly the buttons disabled
        // above.
        RequestSender.volleyGet(context, ApiEndpoints.modifyCartUrl, params, false, new CartUpdateCallback(this, position, num, row));
    }

    /**
     * Filled once when a row is inflated and then kept as the row's tag.
     */
    public class CartViewHolder {
        public RelativeLayout layout;
        public CheckBox checkBox;
        public ImageView image;
        public TextView nameText;
        public TextView whereText;
        public TextView moneyText;
        public Button plusButton;
        public TextView numText;
        public Button minusButton;
    }
}
