package serialization

import kotlin.reflect.KClass
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.SerializationException

/**
 * Defers every encode and decode to the serializer registered in the module for baseClass; the
 * array is passed as type argument serializers.
 */
public class ContextualSerializer<T : Any>(
    public val baseClass: KClass<T>,
    serializers: Array<KSerializer<*>>
) : KSerializer<T> {
    /**
     * Read-only list view over the array passed to the constructor.
     */
    public val serializers: List<KSerializer<*>> = serializers.asList()

    /**
     * The descriptor has CONTEXTUAL kind and no elements; kotlinx's own ContextualSerializer descriptor ties it to baseClass
     * so formats can look up the contextual serializer by class.
     */
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        kotlinx.serialization.ContextualSerializer(baseClass, null, serializers).descriptor

    // Both directions use the contextual serializer registered in the module, and fail without one
    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): T {
        // Looked up on each call, so whichever module the format holds decides.
        val serializer = decoder.serializersModule.getContextual(baseClass, serializers)
            ?: throw SerializationException("Serializer for class '${baseClass.simpleName}' is not found.")
        return decoder.decodeSerializableValue(serializer)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: T) {
        // Same lookup as deserialize.
        val serializer = encoder.serializersModule.getContextual(baseClass, serializers)
            ?: throw SerializationException("Serializer for class '${baseClass.simpleName}' is not found.")
        encoder.encodeSerializableValue(serializer, value)
    }
}
