/*
 * Adapts an Android SQLiteStatement to the UpdateStatement interface, passing executeUpdateDelete
 * straight through and returning the number of rows the statement changed.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import app.sqlite.support.UpdateStatement;

public final class SqliteStatementWrapper extends SqliteProgramWrapper implements UpdateStatement {
    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public final int executeUpdateDelete() {
        return this.statement.executeUpdateDelete();
    }
}
