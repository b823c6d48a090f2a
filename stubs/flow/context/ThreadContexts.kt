// Stand-in for kotlinx.coroutines' threadContextElements under the name R8 gave it: counts a context's ThreadContextElements.
package flow.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

object ThreadContexts {
    fun countElements(context: CoroutineContext): Any =
        context.fold(0) { count, element -> if (element is ThreadContextElement<*>) count + 1 else count }
}
