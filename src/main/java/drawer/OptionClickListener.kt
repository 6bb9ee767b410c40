package drawer

import navigation.menu.MenuSection

/**
 * Receives the navigation drawer's taps: a menu option, the rate-app row and the update button.
 * MainActivity implements it and registers itself with DrawerView.setOptionClickedListener.
 */
interface OptionClickListener {
    /** A menu option was tapped; [option] is the section it opens. */
    fun onOptionClicked(option: MenuSection)

    /** The rate-app row was tapped. */
    fun onRateAppClicked()

    /** The update button (shown while an update is available) was tapped. */
    fun onUpdateAppClicked()
}
