/*
 * View contract for the help screen: errors, license plate, loading and button state, help data.
 */
package help.view

import app.mvp.scoped.ScopedView
import help.data.HelpData

interface HelpView : ScopedView {

    fun showError(message: String?)

    fun showLicensePlate(plateNumber: String)

    fun setLoading(isLoading: Boolean)

    fun setButtonEnabled(isEnabled: Boolean)

    fun showHelpData(helpData: HelpData?)

}
