/*
 * Shows one image, loaded from a URL, full screen, with a shared-element transition from the view
 * that was tapped. startWithTransition puts the URL and a circular flag into the intent, and
 * onCreate reads them back by the same key strings, so the two must stay in step. Tapping the
 * image or its background reverses the transition and closes the screen.
 */
package us.cylevik.common.activity

import com.teltanix.driver.R

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat

import us.cylevik.common.view.CircleTransform
import app.resources.ViewIds

import com.squareup.picasso.Picasso

class FullScreenImage: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_image)
        // Defaults to circular, matching the default parameter of startWithTransition.
        val isCircularImage = intent.getBooleanExtra("circular", true)
        val imageView = findViewById<ImageView>(ViewIds.fullScreenImage)!!
        val imageContainer = findViewById<ViewGroup>(ViewIds.imageContainer)!!
        val imageUrl = intent.getStringExtra("image_url")
        if (imageUrl != null) {
            Picasso
                .get()
                .load(imageUrl)
                .apply {
                    // The circular crop is applied only when requested; the result is then resized
                    // to a square of the profile image maximum size.
                    if (isCircularImage) {
                        transform(CircleTransform())
                    }
                }.resizeDimen(R.dimen.profile_image_max_size, R.dimen.profile_image_max_size)
                .into(imageView)
        }
        imageView.setOnClickListener { closeImage() }
        imageContainer.setOnClickListener { closeImage() }
    }

    private fun closeImage() {
        supportFinishAfterTransition()
    }

    companion object {

        fun startWithTransition(view: View, context: Activity?, imageUrl: String?, isCircularImage: Boolean = true) {
            // Does nothing when either the URL or the calling activity is null.
            imageUrl?.let {
                if (context != null) {
                    val intent = Intent(context, FullScreenImage::class.java)
                    intent.run {
                        putExtra("image_url", it)
                        putExtra("circular", isCircularImage)
                    }
                    val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            context, view, "full_screen_image")
                    context.startActivity(intent, activityOptions.toBundle())
                }
            }
        }
    }

}
