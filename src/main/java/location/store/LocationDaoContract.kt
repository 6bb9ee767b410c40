package location.store

/**
 * The Location table.
 */
interface LocationDaoContract {

    fun deleteAll()
}
