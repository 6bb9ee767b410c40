/*
 * Models a user account with nullable profile fields and derives defaulted views of them: gender
 * falls back to female, nullable flags read as false, and state is parsed through UserState.
 * Equality goes by id or slug, while the hash uses id only.
 */
package us.cylevik.client.data

import org.joda.time.DateTime
import java.util.Locale

open class User : ClientResource {

    /**
     * A null flag counts as false, as in mobilePhoneNumberVerified().
     */
    fun isAffiliate(): Boolean {
        return affiliate == true
    }

    fun mobilePhoneNumberVerified(): Boolean {
        return mobilePhoneNumberVerified == true
    }

    var mobilePhoneNumber: String? = null

    protected var mobilePhoneNumberVerified: Boolean? = null

    var firstName: String? = null

    var lastName: String? = null

    var email: String? = null

    var slug: String? = null

    var state: String? = null

    /**
     * Both a null gender and an unrecognized one, such as "unknown", give FEMALE; matching ignores
     * case, so "MALE" gives MALE.
     */
    val userGender: UserGender
        get() {
            if (gender == null) {
                return UserGender.FEMALE
            }
            val userGender = UserGender.fromString(gender!!)
            return userGender ?: UserGender.FEMALE
        }

    var gender: String? = null

    var displayName: String? = null

    var uuid: String? = null

    var profilePhotoUrls: ProfilePhotoUrls? = null

    var referralCode: String? = null
        protected set

    var homeLocation: Location? = null

    var password: String? = null

    protected var affiliate: Boolean? = null

    var accountId: Int? = null
        protected set

    var zipcode: String? = null

    var authParams: Session? = null
        protected set

    var createdAt: DateTime? = null
        protected set

    var lat: Float? = null
        protected set

    var lng: Float? = null
        protected set

    var region: Region? = null
        private set

    /**
     * A null name prints as the text null, so a user with only firstName set gets a full name
     * ending in " null".
     */
    fun getFullName(): String {
        return String.format(Locale.US, "%s %s", firstName, lastName)
    }

    val userState: UserState?
        get() = UserState.fromString(state)

    constructor() : super()

    @JvmOverloads
    constructor(firstName: String?, lastName: String?, mobilePhoneNumber: String?,
                gender: String? = null) : this() {
        this.firstName = firstName
        this.lastName = lastName
        this.mobilePhoneNumber = mobilePhoneNumber
        this.gender = gender
    }

    /**
     * Users match when their ids are equal and non-null, or their slugs are equal and non-null;
     * users with null id and null slug are not equal.
     */
    override fun equals(other: Any?): Boolean {
        return (other is User) && ((id != null && id == other.id)
                || slug != null && slug == other.slug)
    }

    /**
     * True if any of the three sizes is set; false when profilePhotoUrls itself is null.
     */
    fun hasProfilePhotos(): Boolean {
        return !(profilePhotoUrls?.small == null && profilePhotoUrls?.medium == null
                && profilePhotoUrls?.large == null)
    }

    override fun hashCode(): Int {
        return if (id != null) id.hashCode() else 0
    }

    override fun toString(): String {
        return if (displayName != null) displayName!! else ""
    }

    companion object {
        const val STATE_ACTIVE = "active"
        const val STATE_CHECKED_IN = "checked_in"
        const val STATE_WAIT_LISTED = "wait_listed"
        const val STATE_DRIVING = "driving"
        const val STATE_WAITING = "waiting"
    }
}
