/*
 * Implements flow operators with a single FlowCollector. Each constructor fixes a kind and fills
 * three untyped fields whose meaning depends on it, and emit casts them back for that kind. Kind 0
 * drops consecutive duplicates for FlowHolder. Kind 1 drops values while a predicate holds. Kind 2
 * emits downstream inside another coroutine context.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package flow.callback

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

// One collector class serving three operators, chosen by [kind]
internal class ChainedCollector : FlowCollector<Any?> {

    /**
     * Fixed by the constructor; emit switches on it, with kind 2 handled by the else branch.
     */
    private val kind: Int
    private val paramState: Any?
    private val auxState: Any?
    private val owner: Any?

    constructor(source: FlowHolder, previous: Ref.ObjectRef<Any?>, downstream: FlowCollector<Any?>) {
        kind = 0
        paramState = source
        auxState = previous
        owner = downstream
    }

    constructor(matched: Ref.BooleanRef, downstream: FlowCollector<Any?>, predicate: suspend (Any?) -> Boolean) {
        kind = 1
        paramState = matched
        owner = downstream
        auxState = predicate
    }

    constructor(downstream: FlowCollector<Any?>, context: CoroutineContext) {
        kind = 2
        paramState = context
        // Computed once here and reused by every emit rather than recounted per value.
        auxState = threadContextElements(context)
        // Wrapped as a lambda because withContextUndispatched takes a suspend block rather than a
        // collector.
        val emitDownstream: suspend (Any?) -> Unit = { value -> downstream.emit(value) }
        owner = emitDownstream
    }

    override suspend fun emit(t: Any?) {
        // Kind 2 switches to the stored context without dispatching and runs the
        // downstream-emitting lambda there.
        when (kind) {
            0 -> { // distinctUntilChanged simple variant
                val previous = auxState as Ref.ObjectRef<Any?>
                val last = previous.element
                // NULL lets the first value through even when it is null. Comparison uses
                // equals, so 1, 1, 2, 1 emits 1, 2, 1.
                if (last === NULL || last != t) {
                    previous.element = t
                    (owner as FlowCollector<Any?>).emit(t)
                }
            }
            1 -> { // drop-while variant
                val matched = paramState as Ref.BooleanRef
                if (matched.element) {
                    // The predicate has already returned false once, pass everything on
                    (owner as FlowCollector<Any?>).emit(t)
                    return
                }
                // Example with predicate x < 3: values 1, 2, 3, 1 emit 3, 1, because 1 and 2 are
                // dropped and 3 sets the flag.
                if (!(auxState as suspend (Any?) -> Boolean)(t)) {
                    // First value the predicate rejects: remember it and emit
                    matched.element = true
                    (owner as FlowCollector<Any?>).emit(t)
                }
            }
            else -> withContextUndispatched(
                paramState as CoroutineContext,
                t,
                auxState!!,
                owner as suspend (Any?) -> Unit
            )
        }
    }
}
