package ch.beekeeper.sdk.core.utils.destroyer

/**
 * Hands out one instance until it is destroyed; the next get() builds a new one. Each provider is
 * found by its class, so an instance can release itself through its own provider.
 */
open class DestroyableProvider<T : Any>(
    private val provider: javax.inject.Provider<T>,
) : javax.inject.Provider<T> {

    private var instance: T? = null

    init {
        providers[javaClass] = this
    }

    @Synchronized
    override fun get(): T = instance ?: provider.get().also { instance = it }

    @Synchronized
    fun destroy() {
        instance = null
    }

    companion object {
        private val providers = mutableMapOf<Class<*>, DestroyableProvider<*>>()

        fun destroy(providerClass: Class<out DestroyableProvider<*>>) {
            providers[providerClass]?.destroy()
        }
    }
}
