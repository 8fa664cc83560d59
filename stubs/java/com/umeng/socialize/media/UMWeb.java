// Stand-in for Umeng share (com.umeng.socialize.media.UMWeb), which no registry serves.
package com.umeng.socialize.media;

/** A link to share, with its title, thumbnail and description. */
public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
