package app.repo.wrap

import common.CommonRepository

/**
 * Holds one CommonRepository and adds no behaviour of its own.
 */
class CommonRepoHolder(
    val commonRepo: CommonRepository,
)
