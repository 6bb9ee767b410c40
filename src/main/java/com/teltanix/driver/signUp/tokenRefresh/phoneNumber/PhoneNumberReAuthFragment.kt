/*
 * Lets a driver who must re-authorize enter their phone number and hands each submission to
 * PhoneNumberReAuthViewModel.verifyPhoneNumber. The sign-up button is enabled by digit count while
 * typing and disabled while busy2 is true. A verified emission locks the flow pager; an
 * errorMessage emission, which carries a number that differs from the saved one, opens a
 * confirmation dialog with this fragment as its listener. onPrimaryAction clears the field, and
 * onSecondaryAction saves the number and restarts the task at IntroActivity, with the sign-up
 * container on top.
 */
package com.teltanix.driver.signUp.tokenRefresh.phoneNumber

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.analytics.events3.EnterPhoneNumberEvent
import app.callbacks4.ScreenCallbacks
import app.extensions2.hideKeyboard as hideDelayed
import app.extensions2.removeNonDigits
import app.extensions2.showIf
import app.ui.dialog.DialogModel
import app.ui.dialog.GenericDialog
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import com.teltanix.driver.R
import app.binding.FragmentPhoneNumberReAuthBinding
import com.teltanix.driver.loginFlow.introNew.IntroActivity
import com.teltanix.driver.signUp.container.SignUpContainerActivity
import com.teltanix.driver.signUp.tokenRefresh.phoneNumber.dialog.ConfirmPhoneNumberDialogFragment
import extensions.getAnalytics
import android.text.Editable
import phonenumber.PhoneNumberListener

class PhoneNumberReAuthFragment :
    Hilt_PhoneNumberReAuthFragment<PhoneNumberReAuthViewModel>(R.layout.fragment_phone_number_re_auth),
    PhoneNumberListener,
    ScreenCallbacks {

    private val binding by viewBinding(FragmentPhoneNumberReAuthBinding::bind)

    override fun createViewModel(): PhoneNumberReAuthViewModel {
        return ViewModelProvider(this).get(PhoneNumberReAuthViewModel::class.java)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        with(viewModel) {
            busy2.observe(this@PhoneNumberReAuthFragment) {
                // handle loading
                binding.progressBar.showIf(it)
                // Blocks a second submission while a request runs.
                binding.signUpButton.isEnabled = !it
            }

            // when verified, notify the container
            verified.observe(this@PhoneNumberReAuthFragment) {
                flowVm.lockPager()
            }

            // the entered number differs from the saved one: ask the user to confirm it
            errorMessage.observe(this@PhoneNumberReAuthFragment) {
                // The emitted value is the entered number, not an error text.
                ConfirmPhoneNumberDialogFragment.newInstance(it)
                    .setListener(this@PhoneNumberReAuthFragment)
                    .show(childFragmentManager, "ConfirmPhoneNumberDialogFragment")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)

            numberView.listener = this@PhoneNumberReAuthFragment
            signUpButton.setOnClickListener { submitPhoneNumber() }

            // Pre-fills only the last 10 digits of the saved number, so "+1 555-123-4567" shows as
            // "5551234567", which passes the 10-digit check in onNumberTextChanged.
            viewModel.savedPhoneNumber?.let {
                numberView.text = it
            }
        }
    }

    override fun onNumberTextChanged(text: Editable) {
        // Counts digits only, so "(555) 123-4567" gives 10 and enables the button, while
        // "555-1234" gives 7 and leaves it disabled.
        binding.signUpButton.isEnabled = text.removeNonDigits().trim().length >= 10
    }

    override fun onNumberFieldClicked() {
        GenericDialog(requireActivity()).withModel(
            DialogModel(
                headerText = getString(R.string.only_us_numbers),
                actionButtonText = getString(R.string.ok)
            )
        ).show()
    }

    override fun onIndexChanged(index: Int) {
        super.onIndexChanged(index)
        // The context may be null once the fragment is detached, and then no event is sent.
        context?.getAnalytics()?.sendTrack(EnterPhoneNumberEvent())
    }

    override fun onPrimaryAction() {
        binding.numberView.text = ""
    }

    override fun onSecondaryAction() {
        // save the phone number
        viewModel.savePhoneNumber(binding.numberView.text)

        // go back to the intro screen
        val exitFlow: Intent = Intent(requireContext(), IntroActivity::class.java)

        exitFlow.let {
            // CLEAR_TASK with NEW_TASK on the first intent empties the current task, so Back from
            // the sign-up container returns to IntroActivity instead of to this screen.
            it.flags =
                (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // continue in the sign-up flow with the entered phone number
        val enterPhoneNumber = SignUpContainerActivity.createIntent(
            requireContext(),
            binding.numberView.text
        )

        // The last intent in the array ends up on top, so the sign-up container opens above the
        // intro screen.
        context?.startActivities(arrayOf(exitFlow, enterPhoneNumber))
    }

    private fun submitPhoneNumber() {
        binding.signUpButton.hideDelayed()
        viewModel.verifyPhoneNumber(binding.numberView.text)
    }
}
