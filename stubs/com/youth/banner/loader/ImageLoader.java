// Stand-in for youth Banner 1.x: makes the ImageView of each banner page; the app loads the picture into it in displayImage.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    /**
     * path is the list entry given to Banner.setImages for this page.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
