/*
 * Describes one menu entry: its text, whether it is selected, its owning section and its row
 * style.
 */
package navigation.menu

class MenuOption(val text: CharSequence,
                 var selected : Boolean = false,
                 val optionType : MenuSection,
                 val viewType: OptionViewType = OptionViewType.STANDARD) {

  enum class OptionViewType {
    STANDARD,
    SECONDARY,
    SEPARATOR,
  }

}
