/*
 * Receives a new-message broadcast, looks up the message by its "msgid" extra, and works out whose
 * chat it belongs to: the message's recipient for group chats, otherwise the sender from the
 * "from" extra.
 */
package com.miriza.droid.dutyfree.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

/**
 * 新消息广播接收者
 */
public class NewMessageBroadcastReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {

		// abortBroadcast only takes effect for an ordered broadcast, where it keeps lower-priority
		// receivers from getting this one.
		abortBroadcast();
		
		//消息id
		String msgId = intent.getStringExtra("msgid");
		String from = intent.getStringExtra("from");
		//发消息的人的username(userid)
		
		EMMessage message = EMChatManager.getInstance().getMessage(msgId);
		EMChatManager.getInstance().getConversation(from);
		String messageUsername;
		//如果是群聊消息，获取到group id
		if (message.getChatType() == EMMessage.ChatType.GroupChat) {
			messageUsername=message.getTo();
		}else{
			messageUsername=from;
		}
		if(!messageUsername.equals(messageUsername)){
		}
	}
}
