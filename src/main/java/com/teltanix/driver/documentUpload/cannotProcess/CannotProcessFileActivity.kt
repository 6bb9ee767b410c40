/*
 * Shows the screen for a document that cannot be processed: a toolbar title taken from the view
 * model, three fixed bullet-point strings in a list, and a re-upload button that only finishes the
 * activity. Callers build the launch intent with createIntent, which stores a Config parcel under
 * CONFIG_EXTRA. CannotProcessFileViewModel reads that same key from its SavedStateHandle. Config
 * serialises itself by hand, so its write and read orders must stay in step.
 */
package com.teltanix.driver.documentUpload.cannotProcess

import app.address.AddressRow
import adapters.AddressRowAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.teltanix.driver.R
import com.teltanix.driver.documentUpload.commonModel.DocumentIdentifier
import app.binding.ActivityCannotProcessFileBinding
import decoration.BottomSpaceDecoration
import app.extensions2.getDimensionPixels
import app.extensions2.setupToolbar
import us.cylevik.common.mvvm.BaseMvvmActivity

class CannotProcessFileActivity : BaseMvvmActivity<CannotProcessFileViewModel>() {

    /**
     * NONE skips locking because the binding is only touched from the main thread; the first
     * access, in onCreate, inflates it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCannotProcessFileBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupViews()
    }

    private fun setupViews() {
        setupToolbar(binding.toolbar)

        // Finishing returns the user to the previous screen, where the upload can be repeated.
        binding.reUploadButton.setOnClickListener(::onBackClicked)

        val rowAdapter = AddressRowAdapter()

        // Pixel size of standard_margin_LG, passed to the decoration added to each row.
        val decorationSpace = getDimensionPixels(R.dimen.standard_margin_LG)
        binding.instructionsRv.apply {
            addItemDecoration(BottomSpaceDecoration(decorationSpace))
            adapter = rowAdapter
        }

        val bulletPoints: Array<AddressRow> = arrayOf(
            AddressRow(getString(R.string.cannot_process_bullet_point_one)),
            AddressRow(getString(R.string.cannot_process_bullet_point_two)),
            AddressRow(getString(R.string.cannot_process_bullet_point_three))
        )

        // The adapter receives a fresh mutable copy of the three rows.
        rowAdapter.setItems(bulletPoints.toMutableList())
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // If no config was passed, text never gets a value and the title stays as the layout sets
        // it.
        viewModel.text.observe(this) {
            binding.toolbarTitle.text = it
        }
    }

    override fun createViewModel(): CannotProcessFileViewModel {
        return ViewModelProvider(this)[CannotProcessFileViewModel::class.java]
    }

    companion object {
        const val CONFIG_EXTRA = "config_extra"

        /**
         * The config must be Parcelable to go into the extras; the view model reads it back under
         * CONFIG_EXTRA.
         */
        fun createIntent(context: Context, config: Config): Intent =
            Intent(context, CannotProcessFileActivity::class.java).apply {
                putExtra(CONFIG_EXTRA, config)
            }
    }

    /**
     * The parcel layout is the identifier's fields followed by one float; for example, confidence
     * 0.42f is written last and read last.
     */
    class Config(
        val docIdentifier: DocumentIdentifier,
        val confidence: Float
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Config> = object : Parcelable.Creator<Config> {
                // DocumentIdentifier's own CREATOR consumes its fields first, which leaves the
                // parcel positioned at the float.
                override fun createFromParcel(parcel: Parcel) =
                    Config(
                        DocumentIdentifier.CREATOR.createFromParcel(parcel),
                        parcel.readFloat()
                    )

                override fun newArray(size: Int) = arrayOfNulls<Config>(size)
            }
        }

        /**
         * 0 because the parcel carries no file descriptors.
         */
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            docIdentifier.writeToParcel(out, flags)
            out.writeFloat(confidence)
        }
    }
}
