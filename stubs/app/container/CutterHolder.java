// Stand-in for Firebase components' ComponentContainer under the name R8 gave it; only named as a type.
package app.container;

public interface CutterHolder {
}
