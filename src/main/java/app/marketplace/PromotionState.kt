/*
 * Models promotion loading as a loaded details model, an error message, or idle.
 */
package app.marketplace

import com.teltanix.driver.promotions.details.model.PromotionDetailsModel

sealed class PromotionState {
    class Loaded(val promotionModel: PromotionDetailsModel): PromotionState()

    class ErrorState(val errorMessage: String): PromotionState()

    object Idle: PromotionState()

}
