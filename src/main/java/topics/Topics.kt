package topics

import java.util.HashSet
import java.util.Objects

class Topics(val topics: List<Topic>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is Topics) {
            // Equality ignores order, and each topic's count is compared, so lists that differ only
            // by duplicate count do not match.
            return topics.size == other.topics.size && topics.groupingBy { it }.eachCount() == other.topics.groupingBy { it }.eachCount()
        }
        return false
    }

    override fun hashCode(): Int {
        // Taken over the distinct topics, so like equals it ignores order.
        return Objects.hash(HashSet(topics))
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
