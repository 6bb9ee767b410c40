/*
 * Feeds Paging with weekly invoices, using 1-based page numbers as keys and asking HistoryRepo for
 * each page at the requested load size; paging stops once the pages so far cover the server's
 * overall total.
 */
package app.history.weekly2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.extensions.intOrZero
import us.cylevik.client.response.history.WeeklyInvoiceResponse

class WeeklyHistoryPagingSource(
    private val repo: HistoryRepo
) : PagingSource<Int, WeeklyInvoiceResponse>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WeeklyInvoiceResponse> {
        return try {
            // A null key marks the first load, which starts at page 1.
            val page = params.key ?: 1
            val data = repo.getHistory(pageNumber = page, pageSize = params.loadSize)
            val total = data?.meta?.overallTotal.intOrZero()
            // Example: loadSize 20, page 3, total 50 gives prevKey 2 and no nextKey, since 60 is
            // not below 50; a missing total counts as 0, so there is no next page.
            LoadResult.Page(
                data = data?.invoices ?: emptyList(),
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (params.loadSize * page < total) (page + 1) else null
            )
        } catch (error: Exception) {
            LoadResult.Error(error)
        }
    }

    // Refresh from the page closest to the last accessed position
    override fun getRefreshKey(state: PagingState<Int, WeeklyInvoiceResponse>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Recovers the anchor page's own key from a neighbour's key; page 1 has no prevKey, so
            // its nextKey 2 minus one gives 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
