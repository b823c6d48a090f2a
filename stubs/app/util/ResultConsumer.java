// Stand-in for androidx.core's Consumer as Vungle's user-agent callback, under the name R8 gave it.
package app.util;

public interface ResultConsumer {
}
