/*
 * Looks up the filesystem path stored in the _data column for a content Uri through the
 * application's content resolver.
 */
package app.burst;

import android.database.Cursor;
import android.net.Uri;

import app.common.AppGlobals;

import com.library.ad.IndexedSupplier;

public abstract class MediaPathResolver {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        kotlin.LazyKt.lazy(new IndexedSupplier(18));
    }

    /**
     * Returns null for a null Uri, a failed query outside debuggable builds, a null cursor, an
     * empty result or a missing _data column. Only the first row is read, and the cursor is closed
     * on both the normal and the failing path.
     */
    public static final String queryDataPath(Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        Cursor query;
        try {
            query = AppGlobals.getAppContext().getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
        } catch (Exception e2) {
            if (AppGlobals.isDebuggable()) {
                throw e2;
            }
            query = null;
        }
        if (query != null) {
            String path = null;
            try {
                if (query.moveToFirst()) {
                    int columnIndex = query.getColumnIndex("_data");
                    if (columnIndex != -1) {
                        path = query.getString(columnIndex);
                    }
                }
            } catch (Throwable th) {
                kotlin.io.CloseableKt.closeFinally(query, th);
                throw th;
            }
            query.close();
            return path;
        }
        return null;
    }
}
