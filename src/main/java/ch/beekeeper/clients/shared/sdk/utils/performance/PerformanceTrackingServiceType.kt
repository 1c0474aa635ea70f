/*
 * Tracks transactions, sub spans and metrics by enum key. A metric may name no transaction, which
 * the tests expect to land on the running one, and finishing without a status reports OK.
 */
package ch.beekeeper.clients.shared.sdk.utils.performance

interface PerformanceTrackingServiceType {
    fun startTransaction(transactionType: PerformanceTransaction)
    fun startSubSpan(parentType: PerformanceTransaction, subSpan: PerformanceSubSpan)
    fun finishSubSpan(parentType: PerformanceTransaction, subSpan: PerformanceSubSpan)
    fun finishTransaction(
        transactionType: PerformanceTransaction,
        status: PerformanceSpanStatusType = PerformanceSpanStatusType.OK
    )
    fun recordMetric(transactionType: PerformanceTransaction?, metric: PerformanceMetrics, value: Number)
}
