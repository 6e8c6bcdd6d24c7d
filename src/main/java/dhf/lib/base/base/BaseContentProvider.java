/*
 * Every data operation does nothing: query, getType and insert return null, and delete and update
 * report 0 rows. Subclasses still have to supply onCreate, which Android runs for each provider at
 * app start, before Application.onCreate.
 */
package dhf.lib.base.base;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * 只用来在应用启动时初始化模块（onCreate 里注册 DhfApp 的功能实现），不提供数据
 */
public abstract class BaseContentProvider extends ContentProvider {

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
