/*
 * Lists two claim modes: open to every claimant, or exclusive.
 */
package claims

enum class ClaimMode {
    CLAIMABLE_BY_ALL,
    EXCLUSIVE,
}
