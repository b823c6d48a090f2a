// Stand-in for a Vungle bid-token value type under the name R8 gave it; only named as a type.
package app.ads;

public class BidTokenResult {
}
