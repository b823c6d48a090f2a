// Stand-in for Firebase's Deferred (a component that may become available later) under the name R8 gave it; compile-only.
package deferred

interface DeferredProvider {
    fun whenAvailable(handler: Any)
}
