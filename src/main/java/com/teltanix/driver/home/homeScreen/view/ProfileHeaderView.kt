/*
 * Custom view for the driver's profile header, showing a circle-cropped photo, header texts and,
 * when paused, help text with an action button. setData stores the model and updates the views.
 * The button looks up the stored model when it is tapped, so a later setData changes what the
 * button does without rebinding it.
 */
package com.teltanix.driver.home.homeScreen.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.teltanix.driver.R
import app.binding.ProfileHeaderViewBinding
import com.squareup.picasso.Picasso
import jl.CircleCropTransform
import jl.openUrl
import jl.sendEmail
import extensions.isNullOrEmptyText
import app.extensions2.showIf as setVisible
import t7.ProfileHeaderModel

class ProfileHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ProfileHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The last model passed to setData, read by performPrimaryAction when the button is tapped.
     */
    private var headerData: ProfileHeaderModel? = null

    // Opens the action link if there is one, otherwise starts an e-mail to the given address
    private fun performPrimaryAction() {
        val data = headerData ?: return
        when {
            data.actionUrl != null -> {
                openUrl(data.actionUrl, context)
            }

            data.emailAddress != null -> {
                sendEmail(
                    data.emailSubject ?: "",
                    null,
                    arrayOf(data.emailAddress),
                    context,
                )
            }

            else -> Unit
        }
    }

    /**
     * A null model clears the stored data but leaves the views as they are. Setting a null image
     * URL keeps the photo that was loaded before.
     */
    fun setData(data: ProfileHeaderModel?) {
        headerData = data
        data?.let { headerData ->
            headerData.imageUrl?.let {
                Picasso.get()
                    .load(it)
                    .transform(CircleCropTransform())
                    .into(binding.profileImage)
            }
            binding.headerText.text = headerData.headerText
            binding.subHeaderText.text = headerData.subHeaderText

            // Resource 0 removes the rounded background when the header is not paused.
            val background =
                if (headerData.isPaused) R.drawable.solid_rectangle_rounded_bottom_soap_stone_8 else 0
            binding.headerBackground.setBackgroundResource(background)

            // Null texts keep the old text, but the visibility checks below hide the help text and
            // the button in that case.
            headerData.pauseHelpText?.let {
                binding.pauseHelpText.text = it
            }
            headerData.pausedActionText?.let {
                binding.pausedActionButton.text = it
            }

            // Each element shows only when isPaused is true and its text passes the
            // isNullOrEmptyText check.
            binding.pauseHelpText.setVisible(headerData.isPaused && !headerData.pauseHelpText.isNullOrEmptyText())
            binding.pausedActionButton.setVisible(headerData.isPaused && !headerData.pausedActionText.isNullOrEmptyText())

            binding.pausedActionButton.setOnClickListener {
                this@ProfileHeaderView.performPrimaryAction()
            }
        }
    }

    fun setProfileClickListener(listener: (View) -> Unit) {
        binding.profileImage.setOnClickListener(listener)
    }
}
