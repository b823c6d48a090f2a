/*
 * Fetches Firebase Remote Config and, in debuggable builds only, saves the activated values as a
 * JSON file. initRemoteConfig applies the settings and starts fetchAndActivate. Its completion
 * listener passes the task to onRemoteConfigFetched, which calls loadDefaultConfig only when the
 * task succeeded and otherwise just logs.
 */
package com.library.ad.remoteconfig

import app.common.appContext
import app.common.isDebuggable
import app.gallery.logDebug
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.io.File
import org.json.JSONObject

private const val TAG = "RemoteConfig"

private fun onRemoteConfigFetched(remoteConfig: FirebaseRemoteConfig, task: Task<Boolean>) {
    if (task.isSuccessful) {
        loadDefaultConfig(remoteConfig)
    } else {
        logDebug(TAG, "拉取远程配置失败")
    }
}

fun initRemoteConfig() {
    logDebug(TAG, "执行：initRemoteConfig")
    val remoteConfig = FirebaseRemoteConfig.getInstance()
    val configSettings = FirebaseRemoteConfigSettings.Builder()

    configSettings.setFetchTimeoutInSeconds(10000)
    remoteConfig.setConfigSettingsAsync(configSettings.build())
    remoteConfig.fetchAndActivate().addOnCompleteListener {
        onRemoteConfigFetched(remoteConfig, it)
    }
}

private fun loadDefaultConfig(remoteConfig: FirebaseRemoteConfig) {
    if (isDebuggable) {
        logDebug(TAG, "拉取远程配置成功")
        val result = mutableMapOf<String, String>()
        // Every value is read back as a string, whatever its remote type, so the map can be
        // wrapped directly by JSONObject.
        remoteConfig.all.forEach { (key, remoteValue) ->
            result[key] = remoteValue.asString()
        }
        var json: JSONObject? = null
        try {
            json = JSONObject(result)
        } catch (e: Exception) {
            isDebuggable
        }
        json?.let {
            logDebug(TAG, "把远程配置写入到本地：$it")
            // The file sits in the app's external "config" files directory and is overwritten with
            // the full set on each successful fetch.
            val configFile = File(appContext.getExternalFilesDir("config"), "remoteConfig.json")
            configFile.writeText(it.toString())
        }
    }
}
