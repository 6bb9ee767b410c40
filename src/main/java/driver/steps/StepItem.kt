/*
 * Holds one step's texts and connector flag; only stepNumber is mutable, starting at 0.
 */
package driver.steps

class StepItem(
    val header: String,
    val body: String,
    val useConnector: Boolean,
    var stepNumber: Int = 0
)
