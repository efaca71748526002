// Stand-in for Umeng social's media supertype: what setShareMedia accepts.
package com.umeng.socialize.media;

/**
 * Implemented by UMImage and the WeChat share contents.
 */
public interface UMediaObject {
}
