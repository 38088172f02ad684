/*
 * Shows the home screen, subscribes to activity-shared events 400 ms after the view is created,
 * and opens a player for a received link. onResume asks the ads manager to load an ad from the
 * provider named in before_position_ad_provider. The result arrives through onAdLoadResult, which
 * sets ad_loaded. onLinkReceived stores the link and either opens the player or shows the
 * "beforevideo" ad, and onRetry reopens the stored link. openPlayer appends a time-limited token
 * before starting PlayerActivity.
 */
package com.teldalio.solutions.channel.nine.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import com.teldalio.solutions.channel.nine.R
import com.teldalio.solutions.channel.nine.ads.AdsManager
import com.teldalio.solutions.channel.nine.databinding.FragmentLayoutBinding
import com.teldalio.solutions.channel.nine.models.AppAd
import com.teldalio.solutions.channel.nine.models.Channel
import com.teldalio.solutions.channel.nine.observers.EventObserver
import com.teldalio.solutions.channel.nine.ui.PlayerActivity
import com.teldalio.solutions.channel.nine.utils.AdListener
import com.teldalio.solutions.channel.nine.utils.Config
import com.teldalio.solutions.channel.nine.utils.LinkListener
import com.teldalio.solutions.channel.nine.viewmodel.ModelEvent

class HomeFragment : Fragment(), LinkListener, AdListener {
    /**
     * Scoped to the activity's ViewModelStore, so this fragment shares one ModelEvent instance
     * with the activity.
     */
    private val modelEvent by ViewModelLazy(
        ModelEvent::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory })

    lateinit var binding: FragmentLayoutBinding

    var list_ads :List<AppAd> ?= null
    var manager: AdsManager ?= null

    var ad_loaded =false
    var link_to_playchannel :String =""
    /**
     * With the initial "none", onResume matches no provider and loads no ad, so ad_loaded stays
     * false and links open directly.
     */
    var before_position_ad_provider : String?= "none"
    var nativead_provider : String?="none"
    private val handler = Handler()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_layout, container, false)
        binding = DataBindingUtil.bind(root)
        // manager stays null when activity or context is null; every later use is null-safe, so ads are
        // simply skipped.
        manager = activity?.let { context?.let { it1 -> AdsManager(it, it1, this) } }
        Log.d("before_ad_provider","${before_position_ad_provider}")
        // Registered with viewLifecycleOwner, so the observer is removed when the view is
        // destroyed.
        handler.postDelayed(object : Runnable {
            override fun run() {
              modelEvent.events.observe(viewLifecycleOwner, EventObserver(this@HomeFragment))
            }
        }, 400)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A view destroyed within those 400 ms gets no subscription.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onLinkReceived(link: String) {
        link_to_playchannel = link
        // When an ad is loaded, nothing here opens the player; the link kept in
        // link_to_playchannel is what onRetry later opens.
        if (!ad_loaded) {
            openPlayer(link)
        } else {
            // If the activity, list_ads or manager is null, neither the ad nor the player is
            // shown.
            activity?.let { list_ads?.let { it1 -> manager?.showAd(it, "beforevideo", it1) } }

        }
    }

    override fun onResume() {
        super.onResume()
        // A case-insensitive match, so "AdMob" also matches; a null provider matches no branch.
        if (before_position_ad_provider.equals("admob", true)) {
            activity?.let { manager?.loadAdmob(it) }
        }   else if (before_position_ad_provider.equals("facebook", true)) {
            activity?.let { manager?.loadFacebook(it) }
        }
        else if (before_position_ad_provider.equals("Chartboost", true)) {
            manager?.loadChartboost(activity, context)
        }
    }

    override fun onAdLoadResult(value: String) {
        // Values other than "success" and "failed" leave ad_loaded unchanged.
        if (value.equals("success")) {
            ad_loaded = true
        } else if (value.equals("failed")) {
            ad_loaded = false
        }
    }

    override fun onRetry() {
        openPlayer(link_to_playchannel)
    }

    fun openPlayer(link: String) {
        // With a null Config.encryptedKey, no token is built and no player starts.
        Config.encryptedKey?.let {
            val aes = q.a.a.b.c("YOUR_ENCRYPTION_KEY", "Salt", ByteArray(16))
            var decrypted: String?=null
            try {
                // On failure decrypted stays null, so the hashed text below contains "null" in
                // place of the key.
                decrypted = aes.a(it)

            } catch (e: Exception) {
                e.printStackTrace()
            }

            Config.decryptedKey = decrypted
            val segments = link.split("/")
            val uaValue = segments[segments.size - 2]
            val current = System.currentTimeMillis() / 1000
            // Expires 77 seconds after issue; current 1000 gives expireToken 1077.
            val expireToken = current + 77
            // The appended token has the form hash-expiry-issued, for example "<hash>-1077-1000".
            val tokenizedLink = link + "?token=" + Config.hasher.hash(current.toString() + "ua" + uaValue + "lu" + Config.ip + Config.decryptedKey + expireToken) + "-" + expireToken + "-" + current
            Log.d("yoooooooo", "firebase " + Config.ip + " " + uaValue)
            Log.d("yoooooooo", "ip " + Config.ip)
            Log.d("yoooooooo", "link " + tokenizedLink)
            val intent = Intent(activity, PlayerActivity::class.java)
            intent.putExtra("link", tokenizedLink)
            intent.putExtra("base", link)
            activity?.startActivity(intent)
        }
    }

    companion object {
        @JvmStatic
        fun buildLiveChannelList(mContext: HomeFragment, channelList:List<Channel>) : ArrayList<Channel?>  {
            val list: ArrayList<Channel?> = ArrayList();

                // Keeps only live channels and puts a null before each live channel whose source
                // index satisfies i % 5 == 1 (1, 6, 11). A null live value throws
                // NullPointerException.
                for (i in channelList.indices)
                {
                    if (channelList[i].live!!) {
                        if (i % 5 == 1) {
                            list.add(null);
                        }
                        list.add(channelList[i]);
                        // A single live channel yields [channel, null].
                        if (channelList.size == 1) {
                            if (i == 0) {
                                list.add(null)
                            }
                        }
                    }
                }

            return list;
        }

    }

}
