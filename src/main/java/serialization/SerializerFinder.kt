package serialization

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters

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
                // The !! throws if any type argument has no serializer in an empty module. Only
                // built-in and compiled serializers count here.
                val serializers = EmptySerializersModule().serializersForParameters(types, true)!!
                clazz.parametrizedSerializerOrNull(types, serializers)
            }
            else -> {
                val serializers = EmptySerializersModule().serializersForParameters(types, true)!!
                // A null from parametrizedSerializerOrNull stays null and is not wrapped.
                clazz.parametrizedSerializerOrNull(types, serializers)?.nullable
            }
       }
       return result
   }
   companion object {
        val typedSerializer: SerializerFinder = SerializerFinder(0)
        val typedSerializerOrNull: SerializerFinder = SerializerFinder(1)
    }
}
