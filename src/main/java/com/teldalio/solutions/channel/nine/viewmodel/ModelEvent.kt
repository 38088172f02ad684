/*
 * Fetches one JSON document on a background thread when the view model is created and spreads its
 * three parts over three LiveData values. They are posted in the order ads, app data, events, and
 * observers receive them on the main thread. If fetching or parsing fails in any way, the error is
 * logged and none of the three values is set, so observers receive nothing.
 */
package com.teldalio.solutions.channel.nine.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teldalio.solutions.channel.nine.R
import com.teldalio.solutions.channel.nine.models.AppAd
import com.teldalio.solutions.channel.nine.models.AppData
import com.teldalio.solutions.channel.nine.models.Category
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.concurrent.thread

/** The app's data, loaded once, off the main thread, from the data server that data_url names. */
class ModelEvent(application: Application) : AndroidViewModel(application) {
    val events = MutableLiveData<List<Category>>()
    val adsData = MutableLiveData<List<AppAd>>()
    val appData = MutableLiveData<AppData>()

    private class Data(val ads: List<AppAd>?, val app: AppData?, val events: List<Category>?)

    init {
        val request = Request.Builder().url(application.getString(R.string.data_url) + "/data.json").build()
        thread {
            try {
                val data = OkHttpClient().newCall(request).execute().use {
                    // A null body or a JSON null document throws here and lands in the catch; any
                    // part left out of the JSON posts as null.
                    Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Data::class.java).fromJson(it.body!!.source())!!
                }
                // The ads come first: EventObserver reads them when the events arrive
                adsData.postValue(data.ads)
                appData.postValue(data.app)
                events.postValue(data.events)
            } catch (e: Exception) {
                Log.e("ModelEvent", "The app's data was not loaded", e)
            }
        }
    }
}
