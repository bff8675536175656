package com.telravio.privacy.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.cssq.base.util.Utils
import com.telravio.privacy.db.table.AppInfoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Local store of the hidden apps shown on the home grid (one row per package), in plain SQLite.
 * Every call runs on Dispatchers.IO; values always go in as parameters.
 */
object AppInfoStore {

    private const val TABLE = "app_info"

    private class DbHelper(context: Context) : SQLiteOpenHelper(context, "app_info.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE $TABLE (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "name TEXT, icon TEXT, pack_name TEXT NOT NULL UNIQUE)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }
    }

    private val helper: DbHelper by lazy { DbHelper(Utils.getApp().applicationContext) }

    /** The stored apps in the order they were added. */
    suspend fun queryAppList(): List<AppInfoEntity> = withContext(Dispatchers.IO) {
        val list = mutableListOf<AppInfoEntity>()
        helper.readableDatabase.query(
            TABLE, arrayOf("name", "icon", "pack_name"), null, null, null, null, "_id ASC"
        ).use { cursor ->
            while (cursor.moveToNext()) {
                list.add(AppInfoEntity(cursor.getString(0), cursor.getString(1), cursor.getString(2), false))
            }
        }
        list
    }

    /** Saves the app; an app already stored under the same package is replaced. */
    suspend fun insert(entity: AppInfoEntity) = withContext(Dispatchers.IO) {
        val values = ContentValues()
        values.put("name", entity.name)
        values.put("icon", entity.icon)
        values.put("pack_name", entity.packName)
        helper.writableDatabase.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    suspend fun deleteByPackage(packName: String) = withContext(Dispatchers.IO) {
        helper.writableDatabase.delete(TABLE, "pack_name = ?", arrayOf(packName))
    }

    suspend fun rename(packName: String, name: String) = withContext(Dispatchers.IO) {
        val values = ContentValues()
        values.put("name", name)
        helper.writableDatabase.update(TABLE, values, "pack_name = ?", arrayOf(packName))
    }
}
