/*
 * Holds a single CommonRepository reference and nothing else.
 */
package app.repo.wrap

import app.repository.CommonRepository

class CommonRepoHolder(
    val commonRepo: CommonRepository,
)
