/*
 * Offers a bottom sheet with three ways to supply a document: take a photo, open the photo library
 * or browse files. Tapping an option publishes a fragment result under REQUEST_KEY whose
 * PHOTO_ACTION entry holds the matching action string, then closes the sheet, while cancel closes
 * it with no result. A caller learns the choice by listening for REQUEST_KEY on the same fragment
 * manager and comparing PHOTO_ACTION with the ACTION_ constants.
 */
package com.teltanix.driver.signUp.documents.documentUpload.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.teltanix.driver.R
import app.binding.DialogChooseUploadTypeBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.extensions2.putAnyValue

class ChooseUploadTypeDialog : BottomSheetDialogFragment() {
  /**
   * Bound to the view returned from onCreateView, so it is read only from onViewCreated onward.
   */
  private val binding: DialogChooseUploadTypeBinding by viewBinding(DialogChooseUploadTypeBinding::bind)

  private fun onTakePhotoClick(view: View) {
    setFragmentResult(REQUEST_KEY, Bundle().putAnyValue(PHOTO_ACTION, ACTION_TAKE_PHOTO))
    dismiss()
  }

  private fun onOpenLibraryClick(view: View) {
    setFragmentResult(REQUEST_KEY, Bundle().putAnyValue(PHOTO_ACTION, ACTION_OPEN_PHOTO_LIBRARY))
    dismiss()
  }

  private fun onBrowseFilesClick(view: View) {
    setFragmentResult(REQUEST_KEY, Bundle().putAnyValue(PHOTO_ACTION, ACTION_BROWSE_FILES))
    dismiss()
  }

  private fun onCancelClick(view: View) {
    dismiss()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.dialog_choose_upload_type, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.photoOption.setOnClickListener(::onTakePhotoClick)
    binding.libraryOption.setOnClickListener(::onOpenLibraryClick)
    binding.browseOption.setOnClickListener(::onBrowseFilesClick)
    binding.cancelOption.setOnClickListener(::onCancelClick)
  }

  companion object {
    /**
     * These strings are shared with the caller, so changing any of them breaks the caller's
     * matching of key and action.
     */
    const val REQUEST_KEY = "ChooseUploadTypeDialog_request"
    const val PHOTO_ACTION = "PHOTO_ACTION"
    const val ACTION_TAKE_PHOTO = "ACTION_TAKE_PHOTO"
    const val ACTION_OPEN_PHOTO_LIBRARY = "ACTION_OPEN_PHOTO_LIBRARY"
    const val ACTION_BROWSE_FILES = "ACTION_BROWSE_FILES"
  }
}
