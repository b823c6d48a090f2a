// Stand-in for privacysandbox ads-adservices' GetTopicsRequest under the name R8 gave it.
package topics

class TopicsRequest(val shouldRecordObservation: Boolean)
