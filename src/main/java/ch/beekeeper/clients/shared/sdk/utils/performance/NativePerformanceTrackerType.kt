/*
 * Wraps the platform tracker as transactions that are also spans, with a settable status and sub
 * spans. startTransaction may return null, which the test uses to stand for an unavailable
 * tracker.
 */
package ch.beekeeper.clients.shared.sdk.utils.performance

/** The platform's tracker, handed in by the caller of PerformanceTrackingService. */
interface NativePerformanceTrackerType {
    fun startTransaction(name: String, operation: String): PerformanceTransactionWrapperType?
    fun getCurrentTransaction(): PerformanceTransactionWrapperType?
}

interface PerformanceSpanWrapperType {
    fun finish()
    fun setMeasurement(name: String, value: Number, unit: String)
}

interface PerformanceTransactionWrapperType : PerformanceSpanWrapperType {
    var status: PerformanceSpanStatusType?
    fun startSubSpan(name: String): PerformanceSpanWrapperType
}
