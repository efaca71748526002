/*
 * Chat list adapter that draws each message in a left or right layout, chosen by the message's
 * position field, and fills in its send time and text. Android recycles rows per view type, so
 * getItemViewType and getViewTypeCount keep left and right rows from being reused for each other.
 */
package com.miriza.droid.dutyfree.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.BaseImageAdapter;
import com.miriza.droid.dutyfree.bean.ChatBean;

import java.util.List;

public class ChatAdapter extends BaseImageAdapter<ChatBean> {

    public ChatAdapter(final List<ChatBean> items, Context context) {
        super(items, context);
    }

    @Override
    public int getItemViewType(int position) {
        // Any value other than exactly "left", including null, is treated as a right-hand message.
        return "left".equals(items.get(position).getPosition()) ? ChatMessageType.TYPE_LEFT : ChatMessageType.TYPE_RIGHT;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, which are 0 and 1.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ChatViewHolder holder;
        // A recycled convertView already has the layout for this row's type, so only new rows need
        // to choose a side.
        if (convertView == null) {
            if ("left".equals(items.get(position).getPosition())) {
                convertView = View.inflate(context, R.layout.chatting_item_msg_text_left, null);
            } else {
                convertView = View.inflate(context, R.layout.chatting_item_msg_text_right, null);
            }
            holder = new ChatViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChatViewHolder) convertView.getTag();
        }

        holder.timeText.setText(items.get(position).getTime());
        holder.contentText.setText(items.get(position).getText());

        return convertView;
    }

    /**
     * Replaces the shown messages with the given list and redraws; the list is held, not copied.
     */
    public void updateData(List<ChatBean> items) {
        this.items = items;
        notifyDataSetChanged();

    }

    /**
     * One holder class serves both layouts, so each must contain these same view ids.
     */
    public class ChatViewHolder {
        public final View root;
        public final ImageView headImage;
        public final TextView timeText;
        public final TextView contentText;

        public ChatViewHolder(View root) {
            this.headImage = (ImageView) root.findViewById(R.id.iv_userhead);
            this.timeText = (TextView) root.findViewById(R.id.tv_sendtime);
            this.contentText = (TextView) root.findViewById(R.id.tv_chatcontent);
            this.root = root;
        }
    }

    /**
     * These values double as view-type indices, so they must stay within 0..getViewTypeCount()-1.
     */
    public interface ChatMessageType {
        int TYPE_LEFT = 0;
        int TYPE_RIGHT = 1;
    }
}
