/*
 * Keys for the tracking service; each metric carries the unit string sent with its measurement,
 * such as millisecond for LOAD_TIME.
 */
package ch.beekeeper.clients.shared.sdk.utils.performance

enum class PerformanceSpanStatusType { OK, CANCELLED, INTERNAL_ERROR }

enum class PerformanceTransaction { CHAT_INBOX_LOAD, CHAT_ARCHIVE_LOAD }

enum class PerformanceSubSpan { CACHE_READ, RENDER }

enum class PerformanceMetrics(val measurementUnit: String) {
    CHAT_COUNT("none"),
    LOAD_TIME("millisecond"),
}
