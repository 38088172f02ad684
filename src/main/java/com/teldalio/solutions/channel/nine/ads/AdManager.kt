package com.teldalio.solutions.channel.nine.ads

import android.app.Activity
import android.content.Context
import com.teldalio.solutions.channel.nine.utils.ListClickHandler

/** The main screen's AdsManager, which reports to a ListClickHandler. */
class AdManager(activity: Activity, context: Context, handler: ListClickHandler) :
    AdsManager(activity, context, handler::onAdLoadResult, handler::onAdClosed)
