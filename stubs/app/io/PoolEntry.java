// Stand-in for OkHttp's DiskLruCache.Entry under the name R8 gave it: open-source count and pending-removal mark.
package app.io;

public class PoolEntry {
    public int openSources;
    public boolean pendingRemoval;
}
