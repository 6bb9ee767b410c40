/*
 * Tests SlidingPointBuffer with a minimal Timestamped Point. times() reads the timestamps back in
 * buffer order, and pointsReversed gives the same points newest first.
 */
package com.gallevo.sdk.utilities

import com.gallevo.sdk.data.Timestamped
import org.junit.Assert.assertEquals
import org.junit.Test

class SlidingPointBufferTest {

    private class Point(private val ts: Long) : Timestamped {
        override fun getTimestamp(): Long = ts
    }

    private fun SlidingPointBuffer<Point>.times(): List<Long> = points.map { it.timestamp }

    @Test
    fun keepsPointsOrderedAndDropsThoseOlderThanTheWindow() {
        val buffer = SlidingPointBuffer(2, Point::class.java)
        // The points arrive out of order. The expectations fit a 2-second window over millisecond
        // timestamps: 3500 - 1000 = 2500 is dropped, while 3500 - 2000 = 1500 is kept and sorted
        // before 3000.
        listOf(1000L, 3000L, 2000L, 3500L).forEach { buffer.add(Point(it)) }

        assertEquals(listOf(2000L, 3000L, 3500L), buffer.times())
        assertEquals(listOf(3500L, 3000L, 2000L), buffer.pointsReversed.map { it.timestamp })
    }

    @Test
    fun rangeHonoursExclusiveBounds() {
        val buffer = SlidingPointBuffer(60, Point::class.java)
        listOf(1000L, 2000L, 3000L).forEach { buffer.add(Point(it)) }

        assertEquals(listOf(1000L, 2000L, 3000L), buffer.getPointsInRange(1000L, 3000L).map { it.timestamp })
        // The default bounds include both ends. Passing false, false excludes 1000 and 3000, which
        // leaves only 2000.
        assertEquals(listOf(2000L), buffer.getPointsInRange(1000L, 3000L, false, false).map { it.timestamp })
    }
}
