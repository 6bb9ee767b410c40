package okio

import java.util.concurrent.atomic.AtomicReference

/**
 * A collection of unused segments, necessary to avoid GC churn and zero-fill.
 * This pool is a thread-safe static singleton.
 */
internal object SegmentPool {
    /** The maximum number of bytes to pool. */
    private const val MAX_SIZE = 64 * 1024 // 64 KiB.

    /** A sentinel segment indicating that the linked list is currently held by a thread. */
    private val LOCK = Segment(ByteArray(0), 0, 0, false, false)

    /**
     * The number of hash buckets. This number needs to balance keeping the pool small and allowing
     * multiple segments to be accessed in parallel.
     */
    private val HASH_BUCKET_COUNT =
        Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)

    /** Hash buckets, each a linked list of free segments, or the LOCK sentinel. */
    private val hashBuckets: Array<AtomicReference<Segment?>>

    init {
        hashBuckets = Array(HASH_BUCKET_COUNT) { AtomicReference() }
    }

    /**
     * Returns a pooled segment with limit reset to 0, or a fresh one when the bucket is empty or
     * another thread holds its lock. Never blocks or spins.
     */
    @JvmStatic
    fun take(): Segment {
        val hashBucket = hashBucket()
        val segment = hashBucket.getAndSet(LOCK)

        return when {
            // Another thread on this bucket holds the lock; allocating beats waiting.
            segment === LOCK -> {
                // We didn't acquire the lock. Don't take a pooled segment.
                Segment()
            }

            segment == null -> {
                // We acquired the lock but the pool was empty. Unlock and return a new segment.
                hashBucket.set(null)
                Segment()
            }

            else -> {
                // We acquired the lock and there's a segment. Pop the lock and return the segment.
                hashBucket.set(segment.next)
                segment.next = null
                // While pooled, limit holds the bucket's running byte total, so it must be cleared
                // before the segment is handed out.
                segment.limit = 0
                segment
            }
        }
    }

    @JvmStatic
    fun recycle(segment: Segment) {
        // Only unlinked segments may enter the pool, since next is reused as the pool link.
        require(segment.next == null && segment.prev == null)
        if (segment.shared) return // This segment cannot be recycled.
        val hashBucket = hashBucket()
        val first = hashBucket.getAndSet(LOCK)

        when {
            // Under contention the segment is dropped and left to the garbage collector.
            first === LOCK -> {
                // We didn't acquire the lock. Don't recycle this segment.
                return
            }

            (first?.limit ?: 0) >= MAX_SIZE -> {
                // Pool is full. Release the lock.
                hashBucket.set(first)
                return
            }

            else -> {
                // We acquired the lock and the pool was not full. Push the segment.
                segment.next = first
                segment.pos = 0
                // The head's limit is the byte total of the whole list, so only the head needs
                // checking against MAX_SIZE. Each push adds Segment.SIZE to the previous head's
                // total.
                segment.limit = (first?.limit ?: 0) + Segment.SIZE
                hashBucket.set(segment)
            }
        }
    }

    private fun hashBucket(): AtomicReference<Segment?> {
        // HASH_BUCKET_COUNT is a power of two, so this mask is a cheap modulo. For example, 4
        // processors give highestOneBit(7) = 4 buckets and a mask of 3.
        val hashBucketIndex = Thread.currentThread().id and (HASH_BUCKET_COUNT - 1L)
        return hashBuckets[hashBucketIndex.toInt()]
    }
}
