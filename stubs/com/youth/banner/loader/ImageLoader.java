// Stand-in for com.youth.banner:banner 1.4.x (not served): the loader the Banner paints each image with.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Paints the image at path (a resource id, a URL, ...) into imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
