// Stand-in for Umeng social's WeChat friend share content: only stores its values.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/**
 * Share content for a WeChat friend.
 */
public class WeiXinShareContent extends BaseShareContent {
}
