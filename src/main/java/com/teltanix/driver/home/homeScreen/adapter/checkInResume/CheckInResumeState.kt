/*
 * States the check-in/resume card renders; buttonInProgress swaps the button label for a progress
 * indicator, and CheckInSoon carries display-ready date text.
 */
package com.teltanix.driver.home.homeScreen.adapter.checkInResume

sealed interface CheckInResumeState {
  data class CheckInNow(val buttonInProgress: Boolean) : CheckInResumeState
  data class CheckInSoon(val checkInDate: String) : CheckInResumeState
  data class ResumeRide(val buttonInProgress: Boolean) : CheckInResumeState
  data class StartRide(val buttonInProgress: Boolean) : CheckInResumeState
}
