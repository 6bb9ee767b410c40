/*
 * Whether booster seats are required and how many, both nullable.
 */
package us.cylevik.client.data

class BoosterSeatRequirements(
    val required: Boolean?,
    val count: Int?
)
