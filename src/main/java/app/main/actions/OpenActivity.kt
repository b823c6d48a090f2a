/*
 * Describes a screen to open: the starting host, the target class and an optional Bundle.
 */
package app.main.actions

import android.os.Bundle
import app.common.BaseActivity
import kotlin.reflect.KClass

data class OpenActivity(
    val host: BaseActivity,
    val target: KClass<*>,
    val data: Bundle?
)
