// Stand-in for Umeng social's share result entity: carries nothing.
package com.umeng.socialize.bean;

/**
 * Handed to SnsPostListener.onComplete; the app only receives it.
 */
public class SocializeEntity {
}
