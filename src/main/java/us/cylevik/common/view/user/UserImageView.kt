/*
 * Shows a user's avatar from a UserAvatarModel: a Picasso-loaded image, the initials, or a default
 * profile drawable. setData hides both views through reset first, then shows exactly one. A null
 * model leaves the view unchanged. Each image branch sets its own padding, because a reused view
 * may still have the other branch's inset.
 */
package us.cylevik.common.view.user

import com.teltanix.driver.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.assets.HomeRepository
import app.binding.UserImageBinding
import app.extensions2.hide
import app.extensions2.lazyContextDimen
import app.extensions2.show
import app.resources.DrawableIds
import app.user.avatar.UserAvatarModel
import com.squareup.picasso.Picasso
import us.cylevik.common.contract.BindableView

class UserImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BindableView<UserAvatarModel> {

    private val binding: UserImageBinding =
        UserImageBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Both paddings are resolved lazily from dimension resources and passed to setPadding as pixel
     * values.
     */
    private val profilePaddingDp by lazyContextDimen(R.dimen.standard_margin_LG)
    private val imagePaddingDp by lazyContextDimen(R.dimen.profile_image_padding)

    override fun isItemClickable(): Boolean = false

    override fun reset() {
        binding.initialsTextView.hide()
        binding.userImage.hide()
    }

    override fun setData(data: UserAvatarModel?) {
        if (data != null) {
            reset()
            // Priority is image URL, then initials, then the default drawable. Only a null URL
            // counts as absent here.
            when {
                // show image
                data.imageUrl != null -> {
                    // The loaded photo gets the smaller image inset, unlike the larger inset of
                    // the default drawable.
                    val imagePadding = getImagePadding()
                    binding.userImage.setPadding(
                        imagePadding,
                        imagePadding,
                        imagePadding,
                        imagePadding
                    )
                    // Picasso resizes to this square and centre-crops, so non-square photos lose
                    // their edges rather than being stretched.
                    val size = resources.getDimensionPixelSize(R.dimen.profile_image_size)
                    Picasso.get()
                        .load(data.imageUrl)
                        .resize(size, size)
                        .centerCrop()
                        .transform(HomeRepository())
                        .placeholder(DrawableIds.profile_non_binary_with_background)
                        .into(binding.userImage)
                    binding.userImage.show()
                }
                // show initials
                data.initials != null -> {
                    binding.initialsTextView.text = data.initials
                    binding.initialsTextView.show()
                }
                else -> {
                    // Reached when both imageUrl and initials are null; the placeholder icon is
                    // padded further inside the frame.
                    val profilePadding = getProfilePadding()
                    binding.userImage.setPadding(
                        profilePadding,
                        profilePadding,
                        profilePadding,
                        profilePadding
                    )
                    binding.userImage.setImageResource(DrawableIds.profile_non_binary)
                    binding.userImage.show()
                }
            }
        }
    }

    private fun getImagePadding(): Int {
        return imagePaddingDp
    }

    private fun getProfilePadding(): Int {
        return profilePaddingDp
    }
}
