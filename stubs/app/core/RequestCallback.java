// Stand-in for an InMobi request callback interface under the name R8 gave it; only named as a type.
package app.core;

public interface RequestCallback {
}
