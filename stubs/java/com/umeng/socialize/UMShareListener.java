// Stand-in for Umeng share (com.umeng.socialize.UMShareListener), which no registry serves.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** A share's outcome. onStart has a default, as older callers implement only the other three. */
public interface UMShareListener {

    default void onStart(SHARE_MEDIA platform) {
    }

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
