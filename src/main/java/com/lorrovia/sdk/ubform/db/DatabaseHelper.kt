/*
 * Opens one SQLite file with three tables: forms by id, campaigns with their targeting options
 * stored as text, and unsent feedback payloads numbered in insertion order. Every caller shares
 * one helper through getInstance.
 */
package com.lorrovia.sdk.ubform.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The SDK's one database: stored forms, campaigns with their targeting options, and feedback that
 * could not be sent yet.
 */
internal class DatabaseHelper private constructor(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE forms (id TEXT PRIMARY KEY, form TEXT)")
        db.execSQL(
            "CREATE TABLE campaigns (id TEXT PRIMARY KEY, status TEXT, form_id TEXT, targeting_id TEXT, " +
                "banner_position TEXT, targeting_options TEXT)"
        )
        db.execSQL("CREATE TABLE unsent_feedback (id INTEGER PRIMARY KEY AUTOINCREMENT, payload TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    companion object {
        private const val DATABASE_NAME = "lorrovia.db"
        private const val DATABASE_VERSION = 1

        @Volatile
        private var instance: DatabaseHelper? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the helper exists, and the
         * second check inside the lock keeps two threads from both building one. Only the
         * application context is kept.
         */
        fun getInstance(context: Context): DatabaseHelper {
            return instance ?: synchronized(this) {
                instance ?: DatabaseHelper(context.applicationContext).also { instance = it }
            }
        }
    }
}
