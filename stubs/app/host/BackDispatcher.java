// Stand-in for androidx.activity's OnBackPressedDispatcher under the name R8 gave it; only named as a type.
package app.host;

public class BackDispatcher {
}
