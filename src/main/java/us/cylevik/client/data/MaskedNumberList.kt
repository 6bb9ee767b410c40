/*
 * A named list type holding MaskedNumber entries, as MaskedNumbers carries it.
 */
package us.cylevik.client.data

class MaskedNumberList : ArrayList<MaskedNumber>()
