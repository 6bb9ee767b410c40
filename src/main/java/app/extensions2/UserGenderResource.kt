/*
 * Maps each gender to its label string and its icon drawable. The exhaustive when means a new enum
 * value fails to compile here until it is mapped.
 */
package app.extensions2

import com.teltanix.driver.R
import us.cylevik.client.data.UserGender

fun UserGender.genderLabelRes(): Int =  when(this){
    UserGender.MALE -> R.string.male
    UserGender.FEMALE -> R.string.female
    UserGender.NON_BINARY -> R.string.non_binary
}

fun UserGender.genderIconRes(): Int =  when(this){
    UserGender.MALE -> R.drawable.ic_male
    UserGender.FEMALE -> R.drawable.ic_female
    UserGender.NON_BINARY -> R.drawable.profile_non_binary_with_background_theme
}
