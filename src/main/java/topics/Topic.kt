/*
 * Value object for one topic, identified by its taxonomy version, model version and topic code.
 */
package topics

class Topic(
    val taxonomyVersion: Long,
    val modelVersion: Long,
    val topicCode: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Topic) return false
        return taxonomyVersion == other.taxonomyVersion &&
            modelVersion == other.modelVersion &&
            topicCode == other.topicCode
    }

    /**
     * Combines all three fields with a multiplier of 31, so equal topics hash alike, as equals
     * requires.
     */
    override fun hashCode(): Int {
        var result = taxonomyVersion.hashCode()
        result = 31 * result + modelVersion.hashCode()
        result = 31 * result + topicCode
        return result
    }

    override fun toString(): String {
        // Prints every field, for example "Topic { TaxonomyVersion=1, ModelVersion=2, TopicCode=10
        // }".
        return "Topic { TaxonomyVersion=$taxonomyVersion, ModelVersion=$modelVersion, TopicCode=$topicCode }"
    }
}
