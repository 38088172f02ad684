package com.teldalio.solutions.channel.nine

import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.Observer
import com.teldalio.solutions.channel.nine.models.AppData

/** Offers the update when the app's data names a newer version than the installed one. */
class AppDataObserver(private val activity: MainActivity) : Observer<AppData> {
    override fun onChanged(data: AppData?) {
        val installed = PackageInfoCompat.getLongVersionCode(activity.packageManager.getPackageInfo(activity.packageName, 0))
        if ((data?.version ?: 0) > installed) activity.showUpdateDialog(data?.message)
    }
}
