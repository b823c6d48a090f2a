/*
 * Stores each delegated property under its own name in a preferences file, which is the package
 * name unless one is given. Writes go through SharedPrefsBatch, so they queue during a batch, and
 * reads in that time still return the stored value.
 */
package app.gallery

import app.common.appContext
import kotlin.reflect.KProperty

class SharedPrefDelegate<T>(
        @JvmField val defaultValue: T,
        @JvmField val fileName: String
) {
    constructor(defaultValue: T) : this(defaultValue, appContext.packageName)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        @Suppress("UNCHECKED_CAST")
        return SharedPrefsBatch.getPref(fileName, property.name, defaultValue) as T
    }

    operator fun setValue(
            thisRef: Any?,
            property: KProperty<*>,
            value: T
    ) {
        SharedPrefsBatch.setPref(fileName, property.name, value)
    }
}
