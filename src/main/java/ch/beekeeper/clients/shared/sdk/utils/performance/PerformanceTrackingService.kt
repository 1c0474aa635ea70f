/*
 * Keeps at most one live native performance transaction per PerformanceTransaction key, plus the
 * sub spans running under it, and hands span creation to the injected native tracker. A key's
 * transaction must be started before its sub spans or metrics take effect. Calls on a key with no
 * stored transaction return without doing anything. Starting a transaction or sub span that is
 * already running finishes the old one first.
 */
package ch.beekeeper.clients.shared.sdk.utils.performance

class PerformanceTrackingService(private val service: NativePerformanceTrackerType) :
    PerformanceTrackingServiceType {

    companion object {
        const val TRANSACTION_OPERATION_NAME = "task"
    }

    /**
     * Values are nullable because the native start call can return no wrapper. Such a key is still
     * stored, and sub span or metric calls on it return early.
     */
    private val activeTransactions = mutableMapOf<PerformanceTransaction, PerformanceTransactionWrapperType?>()
    /**
     * Sub spans are kept per parent transaction key and are created lazily in startSubSpan.
     * Finishing a transaction does not remove its entry here.
     */
    private val activeSubSpans = mutableMapOf<PerformanceTransaction, MutableMap<PerformanceSubSpan, PerformanceSpanWrapperType>>()

    override fun startTransaction(transactionType: PerformanceTransaction) {
        // Finish any running transaction of this type before starting a new one
        finishTransaction(transactionType)
        val transaction = service.startTransaction(transactionType.name, TRANSACTION_OPERATION_NAME)
        activeTransactions[transactionType] = transaction
    }

    override fun startSubSpan(parentType: PerformanceTransaction, subSpan: PerformanceSubSpan) {
        // A sub span is only started when its parent transaction was started and yielded a
        // wrapper.
        val transaction = activeTransactions[parentType] ?: return
        // Finish any running sub span of this type before starting a new one
        finishSubSpan(parentType, subSpan)
        val span = transaction.startSubSpan(subSpan.name)
        activeSubSpans.getOrPut(parentType) { mutableMapOf() }[subSpan] = span
    }

    override fun finishSubSpan(parentType: PerformanceTransaction, subSpan: PerformanceSubSpan) {
        activeSubSpans[parentType]?.get(subSpan)?.finish()
        activeSubSpans[parentType]?.remove(subSpan)
    }

    override fun finishTransaction(
        transactionType: PerformanceTransaction,
        status: PerformanceSpanStatusType
    ) {
        val transaction = activeTransactions[transactionType]
        transaction?.status = status
        transaction?.finish()
        activeTransactions.remove(transactionType)
    }

    /**
     * A non-null type with no stored transaction records nothing. It does not fall back to the
     * current native transaction.
     */
    override fun recordMetric(transactionType: PerformanceTransaction?, metric: PerformanceMetrics, value: Number) {
        // Without a transaction type the currently running native transaction is used
        val transaction: PerformanceSpanWrapperType = (
            if (transactionType == null) service.getCurrentTransaction() else activeTransactions[transactionType]
        ) ?: return
        // The metric's name is used as the measurement key, together with the metric's own unit.
        transaction.setMeasurement(metric.name, value, metric.measurementUnit)
    }
}
