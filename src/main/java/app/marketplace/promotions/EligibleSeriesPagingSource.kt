/*
 * Loads pages of promoted series for one promotion from the repository. Keys are 1-based page
 * numbers, and the response's overall total decides when paging stops.
 */
package app.marketplace.promotions

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.extensions.intOrZero
import us.cylevik.client.response.promotions.PromotedSeriesResponse

class EligibleSeriesPagingSource(private val repo: EligibleSeriesRepo,
                                 private val promotionUuid: String)
                                 : PagingSource<Int, PromotedSeriesResponse>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PromotedSeriesResponse> {
        // A null key means the first load, which starts at page 1.
        val page = params.key ?: 1

        return try {
            val response = repo.getPromotedSeriesList(promotionUuid, page, params.loadSize)
            val totalItem = response?.meta?.overallTotal.intOrZero()
            // More pages exist while the items fetched so far are under the total. With loadSize
            // 20 and a total of 45, page 2 (40) gets next key 3, and page 3 (60) gets none.
            val nextPage = if (params.loadSize * page < totalItem) page + 1 else null
            val prevPage = if (page == 1) null else page - 1
            LoadResult.Page(data = response?.listings ?: listOf(), nextKey = nextPage, prevKey = prevPage)
        } catch (e: Exception) {
            LoadResult.Error<Int, PromotedSeriesResponse>(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, PromotedSeriesResponse>): Int? {
        return state.anchorPosition?.let {
            val anchorPos = state.closestPageToPosition(it)
            val anchorPageKey = anchorPos?.prevKey

            when {
                // Neighbouring keys recover the anchor page's own number: prevKey 2 gives 3, and
                // otherwise nextKey 4 gives 3.
                anchorPos != null && anchorPageKey != null -> anchorPageKey + 1
                anchorPos != null -> anchorPos.nextKey?.dec()
                else -> null
            }
        }
    }
}
