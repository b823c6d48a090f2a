// Stand-in for a privacysandbox ads-adservices measurement request type under the name R8 gave it; only named as a type.
package measurement

class WebSourceParameters
