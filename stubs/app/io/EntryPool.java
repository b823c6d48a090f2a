// Stand-in for OkHttp's DiskLruCache under the name R8 gave it; compile-only.
package app.io;

public class EntryPool {
    public void remove(PoolEntry entry) {
    }
}
