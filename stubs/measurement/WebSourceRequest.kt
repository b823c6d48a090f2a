// Stand-in for privacysandbox ads-adservices' measurement WebSourceRegistrationRequest; only named as a type.
package measurement

class WebSourceRequest
