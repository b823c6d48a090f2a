// Stand-in for the ListenableFuture type R8 gave this name (WorkManager's worker result future); only named as a type.
package concurrent;

import com.google.common.util.concurrent.ListenableFuture;

public interface ResultValue extends ListenableFuture {
}
