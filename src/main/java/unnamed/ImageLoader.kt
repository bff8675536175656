/*
 * Holds one shared ImageLoader, reached through get(); loadImage hands the url to Glide, which
 * fetches the image and sets it on the view.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads images into views with Glide.
 */
class ImageLoader private constructor() {
    fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    companion object {
        private val instance = ImageLoader()

        fun get(): ImageLoader = instance
    }
}
