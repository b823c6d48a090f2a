/*
 * Topics fetcher whose request, for variant 1, carries the caller's shouldRecordObservation flag;
 * any other variant falls back to the base request.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager

import com.applovin.impl.K_2

class ObservingTopicsFetcher(
    mgr: TopicsManager,
    private val variant: Int
) : TopicsFetcher(mgr) {

    override fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return when (variant) {
            1 -> K_2.z(K_2.e())
                .setShouldRecordObservation(request.shouldRecordObservation)
                .build()
            else -> super.buildRequest(request)
        }
    }
}
