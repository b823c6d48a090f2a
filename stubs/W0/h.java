// Stand-in for a class R8 moved into package W0 (most likely Play Billing's BillingResult); only named as a type.
package W0;

public class h {
}
