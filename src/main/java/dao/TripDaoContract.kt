/*
 * Contract that TripDao fulfils by removing every Trip row in one transaction.
 */
package dao

interface TripDaoContract {

    fun deleteAll()
}
