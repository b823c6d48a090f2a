// Stand-in for GMS common's ConnectionResult; only named as a type.
package com.google.android.gms.common;

public class ConnectionResult {
}
