package app.gallery

import app.common.AppGlobals
import java.io.Serializable
import kotlin.reflect.KProperty

/**
 * Each delegated property is stored under its own property name in the fileName preferences file.
 * The default value's type picks the getter, so it must be one of the types getPref supports.
 */
class SharedPrefDelegate(
        @JvmField val defaultValue: Serializable?,
        @JvmField val fileName: String
) {
    /**
     * With no file name given, the preferences file named after the package is used.
     */
    constructor(defaultValue: Any?) : this(defaultValue as Serializable?, AppGlobals.getAppContext2().packageName)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return SharedPrefsBatch.getPref(fileName, property.name, defaultValue)
    }

    operator fun setValue(
            thisRef: Any?,
            property: KProperty<*>,
            value: Any?
    ) {
        SharedPrefsBatch.setPref(fileName, property.name, value)
    }
}
