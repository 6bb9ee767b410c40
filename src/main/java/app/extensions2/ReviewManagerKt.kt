package app.extensions2

import android.app.Activity
import com.google.android.play.core.review.ReviewManager
import us.cylevik.client.util.TaggedLogger.logFormatted

/**
 * requests a review for your app for the Google Play app store.
 */
fun ReviewManager.requestReview(activity: Activity) {
    // create a local manager
    val reviewManager = this
    // standard block of code to request review for android google play store
    val request = requestReviewFlow()
    // Runs asynchronously once the request finishes.
    request.addOnCompleteListener { task ->
        // state on if the task was a success or not
        if (task.isSuccessful) {
            // Process the review info to launch the review UX flow.
            val reviewInfo = task.result
            // The flow is shown over the given activity, and its outcome doesn't say whether a
            // review was left.
            val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
            flow.addOnCompleteListener {
                // The flow is complete regardless of success or error. We don't have
                // to confirm that the user actually left a review.
            }
        } else {
            // The failure is only logged; nothing reaches the caller.
            logFormatted("ReviewManagerFactory.requestReview() - error = ${task.exception?.message}")
            // There was some problem, continue regardless of the result.
        }
    }
}
