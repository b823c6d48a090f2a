/*
 * Gets topics from the platform TopicsManager by suspending until its callback answers, then
 * converts the response into Topics. Subclasses can override buildRequest to put request fields
 * into the platform request.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager

import com.applovin.impl.K_2
import com.applovin.impl.N_2

import kotlinx.coroutines.suspendCancellableCoroutine

import outcome.ContinuationReceiver

abstract class TopicsFetcher(val manager: TopicsManager) {

    /**
     * The base request ignores every field of the given request.
     */
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return K_2.z(K_2.e())
            .build()
    }

    @Suppress("NewApi")
    open suspend fun fetchTopics(request: TopicsRequest): Topics {
        val topicsRequest = buildRequest(request)
        // The callback-based getTopics call is bridged into a suspending call;
        // ContinuationReceiver is handed the continuation that this call resumes on.
        val response =
            suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
                manager.getTopics(
                    topicsRequest,
                    N_2(2),
                    ContinuationReceiver(continuation)
                )
            }

        // Each platform topic is copied into a Topic, with topicId stored as topicCode.
        return Topics(response.topics.map {
            Topic(it.taxonomyVersion, it.modelVersion, it.topicId)
        })
    }
}
