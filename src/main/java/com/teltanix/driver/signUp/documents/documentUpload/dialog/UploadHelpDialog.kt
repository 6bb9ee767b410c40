/*
 * Shows a help dialog with upload tips as a bulleted list, a privacy policy link and a close
 * button. onViewCreated fills the list and then wires the clicks. The tips are three fixed string
 * resource ids, each drawn by a BulletPointView through BulletPointAdapter, with spacing below
 * each row.
 */
package com.teltanix.driver.signUp.documents.documentUpload.dialog

import signup.documents.adapter.BulletPointAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.teltanix.driver.R
import app.binding.DialogUploadHelpBinding
import com.teltanix.driver.signUp.documents.documentUpload.adapter.BulletPointView
import decoration.BottomSpaceDecoration
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.extensions2.lazyDimen
import app.assets.HelpLauncher
import app.adapter.BaseRecyclerAdapter

class UploadHelpDialog : DialogFragment() {
  private val binding: DialogUploadHelpBinding by viewBinding(DialogUploadHelpBinding::bind)
  private val tipTextIds: List<Int> = listOf(R.string.upload_help_tip_one, R.string.upload_help_tip_two, R.string.upload_help_tip_three)
  /**
   * Spacing under each tip row, taken from the standard margin dimension.
   */
  private val itemSpacing: Int by lazyDimen(R.dimen.standard_margin)

  private fun onPrivacyPolicyClick(view: View) {
    // Opens the URL held in the privacy_policy_url string resource through HelpLauncher with this
    // fragment's context.
    HelpLauncher.openUrl(getString(R.string.privacy_policy_url), context)
  }

  private fun onCloseClick(view: View) {
    dismiss()
  }

  private fun setupTipsList() {
    val adapter: BaseRecyclerAdapter<Int, BulletPointView> = BulletPointAdapter()
    binding.uploadTipsList.adapter = adapter
    // Runs once per created view, so each new list gets a single spacing decoration.
    binding.uploadTipsList.addItemDecoration(BottomSpaceDecoration(itemSpacing))
    // Passes a fresh mutable copy, so the adapter never changes tipTextIds itself.
    adapter.setItems(tipTextIds.toMutableList())
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return layoutInflater.inflate(R.layout.dialog_upload_help, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupTipsList()

    binding.privacyLink.setOnClickListener(::onPrivacyPolicyClick)
    binding.mainBtn.setOnClickListener(::onCloseClick)
  }

  companion object
}
