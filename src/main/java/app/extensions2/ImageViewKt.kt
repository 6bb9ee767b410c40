package app.extensions2

import android.content.res.Resources
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.resources.DrawableIds
import com.bumptech.glide.Glide
import models.ImageSource

/** set image resource with fallback */
fun ImageView.setImageResourceOrDefault(
    @DrawableRes resId: Int,
    @DrawableRes defaultResId: Int = DrawableIds.image_not_found,
): Unit = try {
    // Throws NotFoundException if resId isn't a valid drawable.
    setImageResource(resId)
} catch (e: Resources.NotFoundException) {
    // If defaultResId is missing too, this exception propagates.
    setImageResource(defaultResId)
}

/**
 * load circle cropped image with optional error image
 * @param imageUrl the url string
 * @param errorImage the res id shown on error
 */
fun ImageView.loadCircleImage(imageUrl: String, @DrawableRes errorImage: Int?) {
    // build new request
    var request = Glide.with(this)
        // src url here
        .load(imageUrl)
        // circle crop
        .circleCrop()
    // Without errorImage, Glide shows no replacement image on a failed load.
    if (errorImage != null) {
        request = request.error(errorImage)
    }
    // done
    request.into(this)
}

/** load from image source */
fun ImageView.loadImage(image: ImageSource) {
    // The url takes precedence over resId. If both are null, the view is left unchanged.
    when {
        // load from url
        image.url != null -> Glide.with(this)
            .load(image.url)
            .circleCrop()
            .into(this)
        // load from res
        image.resId != null -> setImageResource(image.resId)
    }
}
