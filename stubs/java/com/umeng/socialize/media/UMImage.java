// Stand-in for Umeng share (com.umeng.socialize.media.UMImage), which no registry serves.
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share, from a drawable resource. */
public class UMImage {
    public UMImage(Context context, int resId) {
    }
}
