/*
 * Wraps one FirebaseRemoteConfig in a lazily created, process-wide wrapper and passes string
 * lookups straight through to it.
 */
package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * 远程配置读取入口：值来自最近一次拉取并激活的 Firebase Remote Config，未配置的键返回空串
 */
class RemoteConfig private constructor(private val remoteConfig: FirebaseRemoteConfig) {

    fun getString(key: String): String = remoteConfig.getString(key)

    companion object {
        @Volatile
        private var instance: RemoteConfig? = null

        @JvmStatic
        fun getInstance(): RemoteConfig =
            instance ?: synchronized(this) {
                // The volatile read skips the lock once the wrapper exists, and the second check
                // inside the lock stops two threads from each creating one.
                instance ?: RemoteConfig(FirebaseRemoteConfig.getInstance()).also { instance = it }
            }
    }
}
