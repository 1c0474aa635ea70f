/*
 * A tracker that turns each call into a report line and keeps the last started transaction as
 * current. main drives the service through one transaction, a sub span, two metrics and a stray
 * sub span.
 */
package ch.beekeeper.clients.shared.sdk.utils.performance

/** A native tracker that reports every call it gets; main() hands it in to the service. */
open class PrintingPerformanceTracker(private val report: (String) -> Unit = ::println) : NativePerformanceTrackerType {

    /**
     * Replaced by each startTransaction; finish() does not clear it.
     */
    private var current: PerformanceTransactionWrapperType? = null

    override fun startTransaction(name: String, operation: String): PerformanceTransactionWrapperType? =
        span(name).also {
            report("start transaction $name ($operation)")
            current = it
        }

    override fun getCurrentTransaction() = current

    private fun span(spanName: String): PerformanceTransactionWrapperType = object : PerformanceTransactionWrapperType {
        override var status: PerformanceSpanStatusType? = null

        // Adds the status only when it is set. A finished transaction reads finish CHAT_INBOX_LOAD
        // OK, while a sub span, whose status stays null, reads finish CACHE_READ.
        override fun finish() = report("finish $spanName" + (status?.let { " $it" } ?: ""))

        override fun setMeasurement(name: String, value: Number, unit: String) = report("measure $spanName $name=$value $unit")

        // Sub spans come from the same factory, so they could open sub spans of their own.
        override fun startSubSpan(name: String) = span(name).also { report("start span $name under $spanName") }
    }
}

fun main() {
    val service = PerformanceTrackingService(PrintingPerformanceTracker())
    service.startTransaction(PerformanceTransaction.CHAT_INBOX_LOAD)
    service.startSubSpan(PerformanceTransaction.CHAT_INBOX_LOAD, PerformanceSubSpan.CACHE_READ)
    service.finishSubSpan(PerformanceTransaction.CHAT_INBOX_LOAD, PerformanceSubSpan.CACHE_READ)
    service.recordMetric(PerformanceTransaction.CHAT_INBOX_LOAD, PerformanceMetrics.CHAT_COUNT, 12)
    service.recordMetric(null, PerformanceMetrics.LOAD_TIME, 85)
    service.finishTransaction(PerformanceTransaction.CHAT_INBOX_LOAD)
    println("a sub span with no running transaction is dropped:")
    service.startSubSpan(PerformanceTransaction.CHAT_ARCHIVE_LOAD, PerformanceSubSpan.RENDER)
}
