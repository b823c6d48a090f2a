/*
 * Reads one ad entry's fields from its JSON object on each access, giving 0 or an empty string
 * when a field is absent.
 */
package com.library.ad.remoteconfig

import android.text.TextUtils

import org.json.JSONObject

class AdEntity(private val json: JSONObject) {
  val priority: Int get() = json.optInt("priority")
  val unitId: String get() = json.optString("unitId")
  val type: String get() = json.optString("type")
  val source: String get() = json.optString("source")
  val extra: String get() = json.optString("extra")
  /**
   * Requires unitId, source and type; priority and extra are not checked.
   */
  val isValid get() = !TextUtils.isEmpty(unitId) && !TextUtils.isEmpty(source) && !TextUtils.isEmpty(type)
}
