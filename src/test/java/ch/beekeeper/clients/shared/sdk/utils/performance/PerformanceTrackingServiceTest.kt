/*
 * Checks the service's calls into the tracker by collecting each report line in calls. The
 * subclass makes startTransaction return null for names in unavailable.
 */
package ch.beekeeper.clients.shared.sdk.utils.performance

import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTransaction.CHAT_ARCHIVE_LOAD
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTransaction.CHAT_INBOX_LOAD
import org.junit.Assert.assertEquals
import org.junit.Test

class PerformanceTrackingServiceTest {

    private val calls = mutableListOf<String>()
    private var unavailable = setOf<String>()
    private val tracker = object : PrintingPerformanceTracker(calls::add) {
        override fun startTransaction(name: String, operation: String) =
            if (name in unavailable) null else super.startTransaction(name, operation)
    }
    private val service = PerformanceTrackingService(tracker)

    @Test
    fun transactions() {
        service.startTransaction(CHAT_INBOX_LOAD)
        // A second start of a running transaction is expected to finish the first with OK before
        // starting again.
        service.startTransaction(CHAT_INBOX_LOAD)
        service.finishTransaction(CHAT_INBOX_LOAD, PerformanceSpanStatusType.CANCELLED)
        assertEquals(
            listOf(
                "start transaction CHAT_INBOX_LOAD (task)",
                "finish CHAT_INBOX_LOAD OK",
                "start transaction CHAT_INBOX_LOAD (task)",
                "finish CHAT_INBOX_LOAD CANCELLED",
            ),
            calls,
        )
    }

    @Test
    fun subSpans() {
        service.startSubSpan(CHAT_INBOX_LOAD, PerformanceSubSpan.CACHE_READ)
        // From here the tracker returns no transaction for the archive, so its sub span must not
        // reach the tracker either.
        unavailable = setOf(CHAT_ARCHIVE_LOAD.name)
        service.startTransaction(CHAT_ARCHIVE_LOAD)
        service.startSubSpan(CHAT_ARCHIVE_LOAD, PerformanceSubSpan.CACHE_READ)
        // A sub span before any start, and one under an unavailable transaction, both give no
        // tracker call at all.
        assertEquals(emptyList<String>(), calls)

        service.startTransaction(CHAT_INBOX_LOAD)
        service.startSubSpan(CHAT_INBOX_LOAD, PerformanceSubSpan.CACHE_READ)
        service.finishSubSpan(CHAT_INBOX_LOAD, PerformanceSubSpan.CACHE_READ)
        // drop(1) skips the start transaction line.
        assertEquals(listOf("start span CACHE_READ under CHAT_INBOX_LOAD", "finish CACHE_READ"), calls.drop(1))
    }

    @Test
    fun metrics() {
        service.recordMetric(null, PerformanceMetrics.LOAD_TIME, 5)
        service.recordMetric(CHAT_INBOX_LOAD, PerformanceMetrics.CHAT_COUNT, 3)
        // With no transaction running, both metrics are expected to be dropped, with or without a
        // transaction key.
        assertEquals(emptyList<String>(), calls)

        service.startTransaction(CHAT_INBOX_LOAD)
        service.recordMetric(CHAT_INBOX_LOAD, PerformanceMetrics.CHAT_COUNT, 3)
        // The null key is expected to measure on the running inbox transaction, with the metric's
        // own unit.
        service.recordMetric(null, PerformanceMetrics.LOAD_TIME, 5)
        assertEquals(
            listOf("measure CHAT_INBOX_LOAD CHAT_COUNT=3 none", "measure CHAT_INBOX_LOAD LOAD_TIME=5 millisecond"),
            calls.drop(1),
        )
    }
}
