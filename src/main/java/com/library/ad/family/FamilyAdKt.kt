/*
 * Reports whether the promoted app's package is installed on this device.
 */
@file:JvmName("FamilyAdKt")

package com.library.ad.family

import app.gallery.isPackageInstalled

val FamilyAd.isInstalled: Boolean
  get() = isPackageInstalled(packageName)
