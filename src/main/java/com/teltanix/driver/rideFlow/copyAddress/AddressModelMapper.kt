/*
 * Maps the view's UI model to the activity's model, dropping the theme.
 */
package com.teltanix.driver.rideFlow.copyAddress

fun CopyNavAddressView.UiModel.toActivityModel() =
        CopyNavAddressActivity.UiModel(addressHeader, addressBody, addressToCopy, instructions)
