package serialization

import kotlin.reflect.KClass
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.SerializationException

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

    // No contextual serializer is expected to be registered, so both directions fail
    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): T {
        // The lookup result is not used; serializerNotRegistered always throws, so this function
        // never returns.
        decoder.serializersModule.getContextual(baseClass, serializers)
        throw SerializationException("Serializer for class '${baseClass.simpleName}' is not found.")
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: T) {
        // Same as deserialize: the module lookup runs, then serializerNotRegistered throws for
        // baseClass.
        encoder.serializersModule.getContextual(baseClass, serializers)
        throw SerializationException("Serializer for class '${baseClass.simpleName}' is not found.")
    }
}
