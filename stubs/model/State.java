// Stand-in for a WorkManager state value under the name R8 gave it; only named as a type.
package model;

public final class State {
}
