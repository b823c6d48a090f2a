package serialization

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.serializer

/**
 * Mode 0 returns the serializer for the class as is. Any other mode wraps it with nullable so null
 * values can be encoded.
 */
public class SerializerFinder(
      private val mode: Int
) : (KClass<Any>, List<KType>) -> KSerializer<out Any?>? {

   override operator fun invoke(clazz: KClass<Any>, types: List<KType>): KSerializer<out Any?>? {
        val result = when {
            mode == 0 -> {
                // serializer(it) throws if any type argument has no serializer in an empty module. Only
                // built-in and compiled serializers count here.
                val serializers = types.map { EmptySerializersModule().serializer(it) }
                runCatching { EmptySerializersModule().serializer(clazz, serializers, false) }.getOrNull()
            }
            else -> {
                val serializers = types.map { EmptySerializersModule().serializer(it) }
                // A class with no serializer gives null; otherwise the serializer is made nullable.
                runCatching { EmptySerializersModule().serializer(clazz, serializers, true) }.getOrNull()
            }
       }
       return result
   }
   companion object {
        val typedSerializer: SerializerFinder = SerializerFinder(0)
        val typedSerializerOrNull: SerializerFinder = SerializerFinder(1)
    }
}
