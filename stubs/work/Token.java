// Stand-in for WorkManager's StartStopToken under the name R8 gave it; only named as a type.
package work;

public final class Token {
}
