/*
 * Hosts the app's single-activity shell. onCreate binds the layout, copies keys from the native
 * library into Config, starts Chartboost, attaches observers to the view model's LiveData and
 * starts a one-off Firebase read. The NavController drives two things: destination changes decide
 * whether back opens a rating dialog or uses the default behaviour, and the bottom bar is tied to
 * the same controller when the options menu is created. Each lifecycle callback is forwarded to
 * Chartboost, and onResume also refreshes the VPN notice. Ad results arriving through the handler
 * interface show the start ad only while count is still 0.
 */
package com.teldalio.solutions.channel.nine

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.chartboost.sdk.Chartboost
import com.facebook.ads.AdView
import com.google.firebase.database.FirebaseDatabase
import com.teldalio.solutions.channel.nine.ads.AdManager
import com.teldalio.solutions.channel.nine.databinding.ActivityMainBinding
import com.teldalio.solutions.channel.nine.models.AppAd
import com.teldalio.solutions.channel.nine.utils.Config
import com.teldalio.solutions.channel.nine.utils.ListClickHandler
import com.teldalio.solutions.channel.nine.viewmodel.ModelEvent

class MainActivity : AppCompatActivity(), ListClickHandler, NavController.OnDestinationChangedListener {
    companion object
    {
        const val ZERO = 0
        init {
            // Runs when the class is first initialised, so the library is loaded before
            // getStringArray can be called in onCreate.
            System.loadLibrary("native-lib")
        }
    }
    /**
     * Created lazily and scoped to this activity, so it outlives configuration changes while the
     * activity is recreated.
     */
    val modelEvent: ModelEvent by viewModels()

    var navController: NavController? = null
    var list_ads: MutableList<AppAd>? = null
    var binding: ActivityMainBinding? = null
    var context:Context? = null
    /**
     * Stays 0 until the start ad is requested in onAdLoadResult; after that, later successful
     * loads no longer show it.
     */
    var count = 0
    var manager: AdManager? = null
    var fbAdView:AdView? = null
    var loadConfig: AdView.AdViewLoadConfig? = null
    var boolean_vpn: Boolean? = false
    /**
     * Set by onDestinationChanged. It stays false until the first destination change arrives, so
     * back uses the default behaviour until then.
     */
    var backpress_check:Boolean?  = false
    var time:String = "0"
    var intent_link:String = ""

    private var mToolbar: Toolbar? = null

    /**
     * Native method backed by the library loaded in the companion initialiser.
     */
    external fun getStringArray(): Array<String?>?

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        context = this
        mToolbar = findViewById(R.id.my_toolbar)
        mToolbar!!.title = ""
        setSupportActionBar(mToolbar)
        manager = AdManager(this, this, this)
        // Keys are provided by the native library
        Config.nativeKey1 = getStringArray()?.get(1).toString()
        // Indices 0 through 11 are read, so the native array needs at least twelve entries or get
        // throws. A null array or entry becomes the text "null", because toString is called on the
        // nullable result.
        Config.nativeKey2 = getStringArray()?.get(2).toString()
        Config.nativeKey0 = getStringArray()?.get(0).toString()
        Config.chartboostAppId = getStringArray()?.get(3).toString()
        Config.chartboostAppSignature = getStringArray()?.get(4).toString()
        Config.nativeKey7 = getStringArray()?.get(7).toString()
        Config.nativeKey8 = getStringArray()?.get(8).toString()
        Config.nativeKey9 = getStringArray()?.get(9).toString()
        Config.nativeKey5 = getStringArray()?.get(5).toString()
        Config.nativeKey6 = getStringArray()?.get(6).toString()
        Config.nativeKey10 = getStringArray()?.get(10).toString()
        Config.nativeKey11 = getStringArray()?.get(11).toString()

        binding?.setModelEvent(modelEvent)
        binding?.imageView?.visibility = View.VISIBLE
        // The cast requires nav_host_fragment in activity_main to be a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            navController = navHostFragment.navController
        // Must come after the Config assignments above, since it reads chartboostAppId and
        // chartboostAppSignature from there.
        Chartboost.startWithAppId(this, Config.chartboostAppId, Config.chartboostAppSignature)
        Chartboost.onCreate(this)
        // Both observers receive this activity and are bound to its lifecycle, so they stop
        // receiving updates once it is destroyed.
        modelEvent.adsData.observe(this, AdsObserver(this))
        modelEvent.appData.observe(this, AppDataObserver(this))

            Thread {
                FirebaseDatabase.getInstance().getReference("Streaming App").child("md5")
                    .addListenerForSingleValueEvent(DatabaseListener(this))
            }.start()
            // Needs navController, which is assigned from the host fragment above.
            navController!!.addOnDestinationChangedListener(this)
    }

    fun showUpdateDialog(message: String?)
    {
        // Relies on context set in onCreate, so call this only after onCreate has run.
        val dialog: Dialog? = context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setContentView(R.layout.app_update_layout)
        val noThanks = dialog?.findViewById<View>(R.id.no_thanks) as TextView
        val update = dialog.findViewById<View>(R.id.update) as TextView
        val updateText = dialog.findViewById<View>(R.id.app_update_txtxxx) as TextView
        // A null or empty message leaves the layout's default text in place.
        if (!message.isNullOrEmpty())
            updateText.text = "$message"
        noThanks.setOnClickListener {
            dialog.dismiss()
        }
        update.setOnClickListener {
            openPlayStore()
        }
        dialog.show()
    }

    // Shows the VPN notice while a VPN connection is active
    private fun checkNetworkState()
    {
        val connMgr = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_VPN)
        // getNetworkInfo can return null. boolean_vpn is then null and the vpnLayout visibility is
        // left as it was.
        boolean_vpn = networkInfo?.isConnectedOrConnecting
        if (boolean_vpn != null)
        {
            if (boolean_vpn!!)
            {
                if (binding!!.vpnLayout.visibility != View.VISIBLE)
                  binding!!.vpnLayout.visibility = View.VISIBLE
            }
            else
            {
                binding?.vpnLayout?.visibility = View.GONE

            }
        }
    }

    fun openPlayStore() {

        val url = "https://play.google.com/store/apps/details?id=" + this.packageName
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // If no app can handle the link, resolveActivity returns null and nothing happens.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    override fun onAdClosed()
    {

    }

    override fun onAdLoadResult(value: String)
    {
        // Only the result "success" leads on to the ad; any other value is logged as "Ad not
        // loaded1".
        if(value=="success")
        {
            // The else branches bind to the nearest ifs: "Ad not loaded3" means the list is empty
            // and "Ad not loaded2" means it is null. When count is not 0, nothing is logged.
            // Example: with count 0 and one ad in list_ads, count becomes 1 and showAd is called
            // with "start".
            if (count==0)
                if (list_ads!=null)
                    if (!list_ads!!.isEmpty())
                {
                    count++
                    context?.let { ctx ->
                        list_ads?.let { ads ->
                            Log.d("comes_in_that", "Ad loaded")
                            manager?.showAd(ctx, "start", ads)
                        }
                    }
                } else
                    Log.d("comes_in_that", "Ad not loaded3")
                else
                    Log.d("comes_in_that", "Ad not loaded2")
        } else
            Log.d("comes_in_that", "Ad not loaded1")
    }

    override fun onBackPressed()
    {
        // true on every destination except fragment_more. There, back opens the rating dialog
        // instead of leaving.
        if (backpress_check == true)
        {
            val dialog: Dialog? = context?.let { Dialog(it) }
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.setCancelable(true)
            dialog?.setContentView(R.layout.back_press_custom_dialog)
            val okay = dialog?.findViewById<View>(R.id.okay) as ImageView
            val good = dialog.findViewById<View>(R.id.good) as ImageView
            val great = dialog.findViewById<View>(R.id.great) as ImageView
            val yes = dialog.findViewById<View>(R.id.yes) as Button
            val no = dialog.findViewById<View>(R.id.no) as Button
            // Tapping okay colours only the first star.
            okay.setOnClickListener {


                okay.setImageResource(R.drawable.great_color_its_v)
                good.setImageResource(R.drawable.clear_star_its_v)
                great.setImageResource(R.drawable.clear_star_its_v)
            }
            // Tapping good colours the first two stars.
            good.setOnClickListener {

                okay.setImageResource(R.drawable.great_color_its_v)
                good.setImageResource(R.drawable.good_color_its_v)
                great.setImageResource(R.drawable.clear_star_its_v)
            }
            // Tapping great colours all three stars.
            great.setOnClickListener {
                great.setImageResource(R.drawable.great_color_its_v)
                okay.setImageResource(R.drawable.great_color_its_v)
                good.setImageResource(R.drawable.good_color_its_v)
            }
            no.setOnClickListener {
                dialog.dismiss()

            }
            // Opens the store page but leaves the dialog open.
            yes.setOnClickListener {
                openPlayStore()
            }
            dialog.show()


        }
        else
            super.onBackPressed()
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean
    {
        menuInflater.inflate(R.menu.menu_bottombar,menu)
        Log.d("comes_in_that_menu", "Ad not loaded3")

        binding?.bottomBar?.let {

            // Relies on navController being assigned in onCreate, which runs before the menu is
            // created.
            it.setupWithNavController(menu!!, navController!!)

        }

        return true
    }

    override fun onDestroy()
    {
        super.onDestroy()
        Chartboost.onDestroy(this)
    }

    override fun onPause()
    {
        super.onPause()
        Chartboost.onPause(this)
    }

    override fun onResume()
    {
        super.onResume()
        Chartboost.onResume(this)
        // Checked on every resume, so the VPN notice follows connections made while the app was in
        // the background.
        checkNetworkState()
    }

    override fun onStart()
    {
        super.onStart()
        Chartboost.onStart(this)
    }

    override fun onStop()
    {
        super.onStop()
        Chartboost.onStop(this)
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {


        // On fragment_more the header is hidden and back falls through to super.onBackPressed.
        // Every other destination shows the header and routes back to the dialog.
        if (destination.id == R.id.fragment_more) {
            Log.d("destinations", "more_fragment")
            backpress_check = false
            binding?.headerLayout?.visibility = View.GONE

        }
        else {
            backpress_check = true
            binding?.headerLayout?.visibility = View.VISIBLE
        }

    }



}
