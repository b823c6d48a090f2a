/*
 * Describes self-promoted family apps whose content comes entirely from resources named by a flag.
 * Each flag listed in R.array.family_ad_flags becomes a FamilyAd by looking up
 * family_<kind>_<flag> strings, drawables and an optional color by name, and a flag missing any
 * required resource yields null. loadValidAds and request filter these down to apps not yet
 * installed. performAction opens the store page and tags the campaign with the flag of the app
 * that is running.
 */
package com.library.ad.family

import android.graphics.drawable.Drawable
import app.common.appContext
import app.common.isDebuggable
import app.gallery.logDebug
import app.gallery.logError
import app.gallery.openAppStoreWithUtm
import com.mimevan.editor.gif.R
import androidx.core.content.ContextCompat
import app.resources.ResourceHelper.getDrawable
import app.resources.ResourceHelper.getIdentifier as getResourceId
import app.resources.ResourceHelper.getString
import app.resources.ResourceHelper.getStringArray
data class FamilyAd(
  /** 唯一标识，根据此标识可以找到构造此对象的配置 */
  val flag: String,
  val packageName: String,
  val title: String,
  val body: String,
  val action: String,
  val icon: Drawable,
  val cover: Drawable,
  val actionColor: Int? = null,
) {
  companion object {

    /**
     * 使用当前物理包名来映射到构造时传入的 flag
     */
    private val flagMapper = mapOf(
      getString(R.string.family_package_video) to
        getString(R.string.family_flag_video),
      getString(R.string.family_package_qr) to
        getString(R.string.family_flag_qr),
      getString(R.string.family_package_split) to
        getString(R.string.family_flag_split),
      getString(R.string.family_package_merger) to
        getString(R.string.family_flag_merger),
      getString(R.string.family_package_gif) to
        getString(R.string.family_flag_gif),
      getString(R.string.family_package_mosaic) to
        getString(R.string.family_flag_mosaic),
      getString(R.string.family_package_file) to
        getString(R.string.family_flag_file)
    )

    /**
     * 返回当前正在运行的App对应的 FAMILY_AD 配置 flag，没有映射时返回当前包名
     */
    fun currentFlag(): String {
      val packageName = appContext.packageName
      // An unmapped package name is returned unchanged as the flag.
      return flagMapper[packageName] ?: packageName
    }

    fun hasAd() = request() != null

    /**
     * Null entries from failed parses are dropped, installed apps removed, duplicates merged by
     * flag, then capped at four.
     */
    fun loadValidAds(): List<FamilyAd> {
      // Example: parsed entries [a, null, b, a, c, d, e] with b installed give [a, c, d, e];
      // distinctBy drops the second a, and take keeps at most four.
      return getAdDataList()
        .filterNotNull()
        .filter { !it.isInstalled }
        .distinctBy { it.flag }
        .take(4)
    }

    fun parseFlag(flag: String): FamilyAd? {
      // Required fields are fetched in order and the first missing one ends the parse; only the
      // action color may be absent.
      val packageName = toPackageName(flag) ?: return null
      val title = toTitle(flag) ?: return null
      val body = toBody(flag) ?: return null
      val action = toAction(flag) ?: return null
      val icon = toIcon(flag) ?: return null
      val cover = toCover(flag) ?: return null
      val actionColor = toActionColor(flag)

      return FamilyAd(
        flag = flag,
        packageName = packageName,
        title = title,
        body = body,
        action = action,
        icon = icon,
        cover = cover,
        actionColor = actionColor,
      )
    }

    fun performAction(packageName: String, refererLabel: String = "") {
      val flag = currentFlag()
      // The campaign names the app showing the ad, not the one promoted, so family_<current flag>
      // is the same for every target.
      openAppStoreWithUtm(
        context = appContext,
        packageName = packageName,
        campaign = "family_$flag",
        label = refererLabel,
      )
    }

    /**
     * @param [isRequestRandom] 是否先打乱列表，再取第一个未安装的广告
     */
    fun request(isRequestRandom: Boolean = false): FamilyAd? {
      // Shuffling happens before nulls and installed apps are skipped, so any eligible entry can
      // come first; without it the earliest eligible flag in the array always wins.
      return if (isRequestRandom) {
        getAdDataList()
          .shuffled()
          .firstOrNull { it != null && !it.isInstalled }
      } else {
        getAdDataList()
          .firstOrNull { it != null && !it.isInstalled }
      }
    }

    /**
     * 读取 family_ad_flags 中配置的自有广告数据，返回的 List 中可能存在空数据
     */
    private fun getAdDataList(): List<FamilyAd?> {
      // Keeps one slot per configured flag, so the result size always equals the array size.
      val flags = getStringArray(R.array.family_ad_flags)
      return flags.map { flag ->
        parseFlag(flag)?.apply {
          logDebug("FamilyAd", "FamilyAd:$flag")
        }
          ?: logError(
            "FamilyAd",
            "解析自有广告失败，请检查是否已配置标识为" + "${flag}的资源，" +
              "必须包括（${"R.string.family_package_${flag}"}, ${"R.string.family_title_${flag}"}, " +
              "${"R.string.family_body_${flag}"}, ${"R.string.family_action_${flag}"}, " +
              "${"R.drawable.family_icon_${flag}"}, " +
              "${"R.drawable.family_cover_${flag}"}）"
          ).run { null }
      }
    }

    /**
     * "R.color.${name}"
     */
    private fun name2Color(name: String): Int? {
      // A zero id means no such resource, and errors from the color lookup also give null, so a
      // missing color leaves the button's default.
      return getResourceId(name, "color")
        .takeIf { it != 0 }
        ?.let {
          try {
            ContextCompat.getColor(appContext, it)
          } catch (e: Exception) {
            isDebuggable
            null
          }
        }
    }

    /**
     * "R.drawable.${name}"
     */
    private fun name2Drawable(name: String): Drawable? {
      val id = getResourceId(name, "drawable")
      if (id == 0) {
        logDebug("FamilyAd", "不存在：$name")
        return null
      }
      return try {
        getDrawable(id)
      } catch (e: Exception) {
        // Debuggable builds rethrow so that a broken resource fails visibly; other builds treat it
        // as missing.
        if (isDebuggable) throw e else null
      }
    }

    /**
     * "R.string.${name}"
     */
    private fun name2String(name: String): String? {
      val id = getResourceId(name, "string")
      if (id == 0) {
        logDebug("FamilyAd", "不存在：$name")
        return null
      }
      return try {
        getString(id)
      } catch (e: Exception) {
        if (isDebuggable) throw e else null
      }
    }

    /**
     * Each helper builds the resource name from a fixed prefix and the flag; for example, flag x
     * looks up family_action_x.
     */
    private fun toAction(flag: String) = name2String("family_action_$flag")

    private fun toActionColor(flag: String) = name2Color("family_action_color_$flag")

    private fun toBody(flag: String) = name2String("family_body_$flag")

    private fun toCover(flag: String) = name2Drawable("family_cover_$flag")

    private fun toIcon(flag: String) = name2Drawable("family_icon_$flag")

    private fun toPackageName(flag: String) = name2String("family_package_$flag")

    private fun toTitle(flag: String) = name2String("family_title_$flag")
  }
}
