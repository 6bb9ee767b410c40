/*
 * Loads referral feed pages by page number through the repository and derives the neighbouring
 * page keys from the overall total the server reports.
 */
package referral.feed2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.extensions.intOrZero
import us.cylevik.client.response.referral.FeedItemResponse

class ReferralPagingSource(private val repo: ReferralRepo)
    : PagingSource<Int, FeedItemResponse>()
{
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FeedItemResponse> {
        // The first load has no key, so paging starts at page 1.
        val page = params.key ?: 1
        return try {
            val response = repo.getReferralFeed(pageNumber = page, pageSize = params.loadSize)

            // A missing meta or total counts as zero, which ends paging after this page.
            val total = response?.meta?.overallTotal.intOrZero()

            val nextKey = when {
                // More items remain while the pages up to this one fall short of the total; for
                // example, size 20, page 2 and total 50 give 40 < 50, so the next key is 3.
                params.loadSize * page < total -> page + 1
                else -> null
            }

            val prevKey = when{
                page == 1 -> null
                else -> page - 1
            }

            LoadResult.Page(response?.referralFeed ?: emptyList(), prevKey, nextKey)
        } catch (e: Exception) {
            // Any exception becomes an error result for the paging library instead of being
            // thrown.
            return LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, FeedItemResponse>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Key of the page closest to the anchor, derived from its neighbours
            anchorPage?.nextKey?.minus(1) ?: anchorPage?.prevKey?.plus(1)
        }
    }
}
