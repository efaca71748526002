/*
 * Shows Handpick entries as full-width images whose height is four fifths of the screen width,
 * each loaded from its URL over a background colour. The screen width is read once in the
 * constructor, so later changes in width are not picked up. Every bind, including a bind of a
 * recycled row, replays a short slide-up animation.
 */
package com.miriza.droid.dutyfree.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.BaseImageAdapter;
import com.miriza.droid.dutyfree.bean.Handpick;
import com.miriza.droid.dutyfree.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HandpickAdapter extends BaseImageAdapter<Handpick> {
  private int screenWidth;
  private Animation enterAnimation;

  public HandpickAdapter(List<Handpick> handpicks, Context context) {
    super(handpicks, context);
    screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
        .getDefaultDisplay().getWidth();
  }

  public class HandpickViewHolder {
    ImageView imageView;
    View divider;
  }

  public void updateData(List<Handpick> handpicks) {
    items = handpicks;
    notifyDataSetChanged();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    HandpickViewHolder viewHolder = null;
    if (convertView == null) {
      convertView = View.inflate(context, R.layout.item_handpick, null);
      viewHolder = new HandpickViewHolder();
      viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_handpick);

      convertView.setTag(viewHolder);
    } else {
      viewHolder = (HandpickViewHolder) convertView.getTag();
    }

    // An empty colour falls back to white; any other value must be a string that Color.parseColor
    // accepts, such as #RRGGBB.
    if (TextUtils.isEmpty(items.get(position).getBgColor()))
      viewHolder.imageView.setBackgroundColor(Color.parseColor("#FFFFFF"));
    else {
      viewHolder.imageView.setBackgroundColor(Color.parseColor(items.get(position).getBgColor()));
    }

    ViewGroup.LayoutParams params = viewHolder.imageView.getLayoutParams();
    params.width = this.screenWidth;
    // The division comes first, in integers: a width of 1080 pixels gives 216 * 4 = 864 pixels of
    // height.
    params.height = (this.screenWidth / 5 * 4);
    viewHolder.imageView.setLayoutParams(params);

    ImageLoader.getInstance().displayImage(this.items.get(position).getImgUrl(),
        viewHolder.imageView, ImageOptions.defaultOptions);
    // The image starts 150 pixels below its place and slides up into it over 350 ms.
    TranslateAnimation mShowAction = new TranslateAnimation(0.0F, 0.0F, 150.0F, 0.0F);
    mShowAction.setDuration(350L);
    viewHolder.imageView.startAnimation(mShowAction);

    return convertView;
  }

  /**
   * Attaches, through setAnimation, a 500 ms slide that starts 160 pixels below the view's scroll
   * position, and keeps the animation in enterAnimation.
   */
  protected void playEnterAnimation(View view) {
    this.enterAnimation = new TranslateAnimation(view.getScrollX(), view.getScrollX(),
        view.getScrollY() + 160, view.getScrollY());
    this.enterAnimation.setDuration(500L);
    view.setAnimation(this.enterAnimation);
  }
}
