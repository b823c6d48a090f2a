/*
 * Serialization error for an unrecognized field, described by its index or a given message.
 */
package serialization

import kotlinx.serialization.SerializationException

public open class UnknownFieldException : SerializationException {
    public constructor(index: Int) : super("An unknown field for index $index")
    public constructor(message: String) : super(message)
}
