// Stand-in for privacysandbox ads-adservices' measurement DeletionRequest; only named as a type.
package measurement

class DeletionRequest
