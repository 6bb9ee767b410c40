/*
 * Table-wide clear that EventDao implements with a single transactional DELETE.
 */
package dao

interface EventDaoContract {

    fun deleteAll()
}
