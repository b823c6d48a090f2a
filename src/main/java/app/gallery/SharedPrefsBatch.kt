/*
 * Reads and writes typed SharedPreferences values and offers a batch mode. Between beginBatch and
 * commitBatch, setPref queues edits per file and key instead of writing them, and commitBatch then
 * applies one editor per file. Outside a batch, each setPref applies at once. Only Long, String,
 * Int, Boolean, Float and string-set values are handled; any other value, including null, throws.
 */
package app.gallery

import android.content.Context
import android.content.SharedPreferences

import app.common.appContext
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

object SharedPrefsBatch {
    @JvmField
    val inTransaction = AtomicBoolean(false)
    @JvmField
    val pendingEdits = LinkedHashMap<String, MutableMap<String, Any?>>()

    fun beginBatch() {
        // A nested beginBatch throws before the clear, so the open batch keeps its queued edits.
        if (inTransaction.getAndSet(true)) {
            throw IllegalAccessException("Please end the last transaction first")
        }
        pendingEdits.clear()
    }

    /**
     * Without an open batch this does nothing. Queued edits are written with one asynchronous
     * apply per file.
     */
    fun commitBatch() {
        if (inTransaction.getAndSet(false)) {
            pendingEdits.forEach { entry ->
                val editor = appContext.getSharedPreferences(entry.key, Context.MODE_PRIVATE).edit()
                entry.value.forEach { innerEntry ->
                    editor.putIntoEditor(innerEntry.key, innerEntry.value)
                }
                editor.apply()
            }
            pendingEdits.clear()
        }
    }

    /**
     * The default value's type picks the getter, so getPref("f", "k", 0L) reads a long. Edits
     * still queued in a batch are not visible here.
     */
    fun getPref(fileName: String, key: String, defaultValue: Any?): Any? {
        return appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).run {
            when (defaultValue) {
                is Long -> getLong(key, defaultValue)
                is String -> getString(key, defaultValue)
                is Int -> getInt(key, defaultValue)
                is Boolean -> getBoolean(key, defaultValue)
                is Float -> getFloat(key, defaultValue)
                is Set<*> -> getStringSet(key, defaultValue as MutableSet<String>)
                else -> throw IllegalArgumentException("Unsupported type")
            }
        }
    }

    fun SharedPreferences.Editor.putIntoEditor(key: String, value: Any?): SharedPreferences.Editor {
        return when (value) {
            is Long -> putLong(key, value)
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Boolean -> putBoolean(key, value)
            is Float -> putFloat(key, value)
            is Set<*> -> putStringSet(key, value as MutableSet<String>)
            else -> throw IllegalArgumentException("Unsupported type")
        }
    }

    fun setPref(
            fileName: String,
            key: String,
            value: Any?
    ) {
        if (inTransaction.get()) {
            // Setting the same key twice in a batch keeps only the later value, in the key's first
            // position.
            pendingEdits.getOrPut(fileName) { LinkedHashMap() }[key] = value
        } else appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putIntoEditor(key, value).apply()
    }
}
