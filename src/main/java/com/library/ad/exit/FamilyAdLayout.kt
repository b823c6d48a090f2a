/*
 * Vertical panel listing up to four uninstalled family app promotions, used as the exit dialog's
 * fallback content. It inflates a list layout into itself, gives itself a rounded background and
 * binds the entries from FamilyAd.loadValidAds through an inline adapter. Tapping a row sends the
 * user to that app's store page with the exit label.
 */
package com.library.ad.exit

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import app.gallery.ZERO
import app.gallery.dipToPx
import app.gallery.dipToPixels
import app.gallery.logDebug
import com.mimevan.editor.gif.R
import com.library.ad.family.FamilyAd
import drawable.BackgroundFactory

internal class FamilyAdLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

  private val bgColor = 0xFFEEEEEE.toInt()

  init {
    orientation = VERTICAL
    val padding = dipToPixels(2)
    setPadding(padding, padding, padding, padding)
    inflate(context, R.layout.layout_family_list, this)
    val listView = findViewById<ListView>(R.id.list_view)
    config(listView)
  }

  private fun config(listView: ListView) {
    val list = FamilyAd.loadValidAds()
    // With no entries the list gets no adapter and the panel never receives its rounded
    // background.
    if (list.isEmpty()) // 如果没有可用广告
    {
      logDebug("AdFamilyList", "已安装全部FamilyAd")
      return
    }

    val listBgColor = ZERO

    // 设置外框
    GradientDrawable().apply {
      setColor(bgColor)
      cornerRadius = dipToPx(4f)
      background = this
    }

    // 绑定数据
    val adapter = object : BaseAdapter() {
      override fun getCount() = list.size

      override fun getItem(position: Int) = list[position]

      override fun getItemId(position: Int) = position.toLong()

      override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses the recycled row when one is given, so only new rows are inflated, but every call
        // still sets a fresh background drawable.
        val view = convertView ?: View.inflate(listView.context, R.layout.item_family_ad, null)
        val item = getItem(position)

        view.findViewById<ImageView>(R.id.icon)?.setImageDrawable(item.icon)
        view.findViewById<TextView>(R.id.title)?.text = item.title
        view.findViewById<TextView>(R.id.description)?.text = item.body
        val drawable = BackgroundFactory.create(bgColor, listBgColor, 14)
        view.background = drawable
        return view
      }
    }

    // 设置数据
    listView.adapter = adapter

    // 点击事件
    listView.setOnItemClickListener { _, _, position, _ ->
      val item = adapter.getItem(position)
      // The exit label is passed on as the store link's referrer label, which sets these clicks
      // apart from FamilyAdView's clicks, since those pass none.
      FamilyAd.performAction(item.packageName, "exit")
    }
  }
}
