// Stand-in for privacysandbox ads-adservices' measurement WebTriggerRegistrationRequest; only named as a type.
package measurement

class WebTriggerRequest
