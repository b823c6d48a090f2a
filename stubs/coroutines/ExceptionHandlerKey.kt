// Stand-in for kotlinx.coroutines' CoroutineExceptionHandler.Key under the name R8 gave it.
package coroutines

import kotlin.coroutines.CoroutineContext

object ExceptionHandlerKey : CoroutineContext.Key<CoroutineContext.Element>
