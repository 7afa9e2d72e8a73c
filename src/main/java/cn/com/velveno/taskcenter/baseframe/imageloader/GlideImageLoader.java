/*
 * Loads the URL's image into the ImageView with Glide, whose request follows the context's
 * lifecycle.
 */
package cn.com.velveno.taskcenter.baseframe.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
