// Stand-in for an R8-merged Firebase DeferredHandler lambda (kind 22: Crashlytics' native component becomes available); compile-only.
package loading

class LoadRequest(val target: Any, val kind: Int)
