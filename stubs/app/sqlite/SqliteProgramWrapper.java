// Stand-in for androidx.sqlite's FrameworkSQLiteProgram under the name R8 gave it: holds the platform program.
package app.sqlite;

import android.database.sqlite.SQLiteProgram;

public class SqliteProgramWrapper {
    public final SQLiteProgram program;

    public SqliteProgramWrapper(SQLiteProgram program) {
        this.program = program;
    }
}
