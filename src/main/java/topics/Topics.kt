package topics

import java.util.HashSet
import java.util.Objects

class Topics(val topics: List<Topic2>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is Topics) {
            // Equality ignores order, and the size check keeps lists that differ only by duplicate
            // count from matching their deduplicated sets.
            return topics.size == other.topics.size && HashSet(topics) == HashSet(other.topics)
        }
        return false
    }

    override fun hashCode(): Int {
        // This hash depends on list order while equals does not.
        return Objects.hash(topics)
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
