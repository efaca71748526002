// Stand-in for Umeng social's WeChat moments share content: only stores its values.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/**
 * Share content for WeChat moments.
 */
public class CircleShareContent extends BaseShareContent {
}
