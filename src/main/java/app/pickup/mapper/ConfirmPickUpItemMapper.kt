package app.pickup.mapper

import android.content.Context
import app.pickup.confirm.ConfirmPickUpItem
import com.teltanix.driver.R
import com.teltanix.driver.rideFlow.pickUp.bottomSheets.confirmPickUp.ConfirmPickUpSheetFragment

/**
 * The two checks before a pick-up: the rider's secret word, then the birthday ("Jan 5").
 */
object ConfirmPickUpItemMapper {

    fun toItems(model: ConfirmPickUpSheetFragment.UiModel, context: Context): List<ConfirmPickUpItem> = listOf(
        ConfirmPickUpItem(context.getString(R.string.provide_secret_word, model.firstName), model.codeWord),
        ConfirmPickUpItem(context.getString(R.string.ask_for_birthday, model.firstName), model.birthday.toString("MMM d")),
    )
}
