/*
 * Groups a header and its selling points under one program type.
 */
package app.series4

import us.cylevik.client.response.series.ProgramType

class SeriesSellingPoints(
        val header: String,
        val sellingPoints: List<SellingPoint>,
        val type: ProgramType
)
