/*
 * Lets watchers expose a mask string that callers can read or replace.
 */
package app.mask

interface MaskHolder {
    var mask: String
}
