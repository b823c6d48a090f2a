// Stand-in for androidx.sqlite's SupportSQLiteStatement (the part used) under the name R8 gave it.
package app.sqlite.support;

public interface UpdateStatement {
    int executeUpdateDelete();
}
