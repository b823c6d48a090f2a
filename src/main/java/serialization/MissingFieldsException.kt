/*
 * Serialization error listing the absent field names, optionally chained to another such error.
 */
package serialization

import kotlinx.serialization.SerializationException

public class MissingFieldsException public constructor(
    public val missingFields: ArrayList<String>,
    message: String?,
    cause: MissingFieldsException?
) : SerializationException(message, cause)
