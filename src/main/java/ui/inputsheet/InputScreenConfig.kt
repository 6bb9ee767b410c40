/*
 * Holds the button texts, the toolbar title and an optional document-info config for an input
 * screen.
 */
package ui.inputsheet

import com.teltanix.driver.view.expandableDynamicInput.ExpandableDynamicInputView

class InputScreenConfig(
    val secondaryExitButtonText: String,
    val secondaryActionButtonText: String,
    val toolbarTitle: String,
    val docInfoConfig: ExpandableDynamicInputView.Config?
)
