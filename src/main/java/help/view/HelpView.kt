package help.view

import com.hannesdorfmann.mosby3.mvp.MvpView
import help.data.HelpData

interface HelpView : MvpView {

    /**
     * message may be null, so implementations must handle a missing text.
     */
    fun showError(message: String?)

    fun setLoading(isLoading: Boolean)

    fun setButtonEnabled(isEnabled: Boolean)

    fun showHelpData(helpData: HelpData)

}
