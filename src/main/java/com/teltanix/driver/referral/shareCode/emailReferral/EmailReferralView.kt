/*
 * Shows a name-and-email referral form that checks both fields when Send is tapped and passes
 * valid values to the listener. The host calls setState to switch between the input, in-progress
 * and success layouts. Field errors all go through one helper, which recolors the field and shows
 * or hides its error text. Editing a field that shows an error clears that error. Nothing in
 * submitForm calls setState, so moving to progress or success after a submit is left to the
 * caller.
 */
package com.teltanix.driver.referral.shareCode.emailReferral

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import app.binding.EmailReferralBinding
import com.google.android.material.textfield.TextInputEditText
import com.teltanix.driver.R
import app.extensions2.hide
import androidx.core.view.isVisible
import app.extensions2.show
import extensions.textString
import app.signup.validation.SignUpFormListener
import app.signup.validation.SignUpValidator
import app.validation.ValidationResult

/**
 * A custom view that displays a form for sending a referral by e-mail. It covers three main
 * states: entering the form, submitting the form, and showing success after the referral has been
 * sent.
 */
class EmailReferralView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
  /**
   * Inflating with attachToParent set to true makes the layout's views direct children of this
   * FrameLayout.
   */
  private val binding = EmailReferralBinding.inflate(
    LayoutInflater.from(context),
    this,
    true
  )

  init {
    binding.inviteMoreButton.setOnClickListener { setState(ViewState.ENTER_INPUT) }

    binding.sendButton.setOnClickListener {
      submitForm()
    }

    binding.shareButton.setOnClickListener {
      listener?.onCancel()
    }

    // Typing clears the error only after a failed check has shown it. While no error is visible,
    // edits do nothing, so the field is not checked again on each keystroke.
    binding.nameEt.doAfterTextChanged {
      if (binding.nameErrorTv.isVisible) {
        setNameState(ValidationResult.Valid)
      }
    }

    binding.emailEt.doAfterTextChanged {
      if (binding.emailErrorTv.isVisible) {
        setEmailState(ValidationResult.Valid)
      }
    }
  }

  /**
   * Both fields are checked and both states are set before the combined test, so a name error and
   * an email error can show together.
   */
  private fun submitForm() {
    // Validate name and email fields and update their UI states
    val nameResult = SignUpValidator.validateName(binding.nameEt.textString, context)
    val emailResult = SignUpValidator.validateEmail(binding.emailEt.textString, context)

    setNameState(nameResult)
    setEmailState(emailResult)

    // Only non-Error results pass. For example, a valid name with a bad email shows the email
    // error and skips onSubmit.
    if (nameResult !is ValidationResult.Error && emailResult !is ValidationResult.Error) {
      listener?.onSubmit(binding.nameEt.textString, binding.emailEt.textString)
    }
  }

  /**
   * Helper method that applies visual state for [field] and its [errorView] based on [result].
   */
  private fun applyFieldState(
    result: ValidationResult,
    field: TextInputEditText,
    errorView: TextView
  ) {
    // Any ValidationResult other than Error or Valid leaves the field's background and error view
    // as they are.
    when (result) {
      is ValidationResult.Error -> with(field) {
        setBackgroundResource(R.drawable.rectangle_rounded_red_orange_10)
        errorView.text = result.message
        errorView.show()
      }
      is ValidationResult.Valid -> with(field) {
        setBackgroundResource(R.drawable.rectangle_rounded_geyser_grey_light_10)
        errorView.hide()
      }
      else -> {}
    }
  }

  private fun setEmailState(result: ValidationResult) {
    applyFieldState(result, binding.emailEt, binding.emailErrorTv)
  }

  private fun setNameState(result: ValidationResult) {
    applyFieldState(result, binding.nameEt, binding.nameErrorTv)
  }

  /**
   * Every state resets both fields to Valid, which hides any error left from an earlier submit.
   */
  fun setState(state: ViewState) {
    when (state) {
      ViewState.ENTER_INPUT -> {
        binding.successGroup.hide()
        binding.nameEt.isEnabled = true
        binding.emailEt.isEnabled = true
        binding.sendButton.isEnabled = true
        setNameState(ValidationResult.Valid)
        setEmailState(ValidationResult.Valid)
        binding.inputGroup.show()
        binding.sendProgressIndicator.hide()
      }
      ViewState.ENTER_INPUT_PROGRESS -> {
        binding.successGroup.hide()
        // Disabling both inputs and the send button stops another submit while the progress
        // indicator is shown.
        binding.nameEt.isEnabled = false
        binding.emailEt.isEnabled = false
        binding.sendButton.isEnabled = false
        setNameState(ValidationResult.Valid)
        setEmailState(ValidationResult.Valid)
        binding.inputGroup.show()
        binding.sendProgressIndicator.show()
      }
      ViewState.SUCCESS -> {
        binding.inputGroup.hide()
        // Clearing the text fires the doAfterTextChanged handlers. They act only if an error view
        // is visible, and the next two calls reset both fields anyway.
        binding.nameEt.setText("")
        binding.emailEt.setText("")
        setNameState(ValidationResult.Valid)
        setEmailState(ValidationResult.Valid)
        binding.successGroup.show()
        binding.sendProgressIndicator.hide()
      }
    }
  }

  /**
   * While this is null, valid submits and share taps have no effect outside the view.
   */
  var listener: SignUpFormListener? = null

  enum class ViewState {
    ENTER_INPUT,
    ENTER_INPUT_PROGRESS,
    SUCCESS
  }
}
