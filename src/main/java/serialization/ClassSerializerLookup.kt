/*
 * Looks up the serializer of a class, returning null when it has none; mode 0 returns it as found,
 * and any other mode wraps it as nullable.
 */
package serialization

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializerOrNull

public class ClassSerializerLookup(private val mode: Int) : (KClass<Any>) -> KSerializer<out Any?>? {
   @OptIn(kotlinx.serialization.InternalSerializationApi::class)
   override operator fun invoke(it: KClass<Any>): KSerializer<out Any?>? {
        val result = when {
            mode == 0 -> {
                it.serializerOrNull()
            }
            else -> {
                (it.serializerOrNull())?.nullable
            }
       }
       return result
   }
   companion object {
        /**
         * Shared instances for the two modes.
         */
        val classSerializer: ClassSerializerLookup = ClassSerializerLookup(0)
        val classSerializerOrNull: ClassSerializerLookup = ClassSerializerLookup(1)
    }
}
