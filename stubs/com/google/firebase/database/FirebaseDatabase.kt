// Stand-in for Firebase Realtime Database: reads a node through the database's REST form,
// GET <database url>/<path>.json, where the URL is the default FirebaseApp's
// firebase_database_url setting (this machine, see README).
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.squareup.moshi.Moshi
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class FirebaseDatabase private constructor(private val url: String) {
    fun getReference(path: String) = DatabaseReference(url, path)

    companion object {
        @JvmStatic
        fun getInstance() = FirebaseDatabase(FirebaseApp.getInstance().options.databaseUrl!!)
    }
}

class DatabaseReference(private val url: String, private val path: String) {
    fun child(path: String) = DatabaseReference(url, "${this.path}/$path")

    /** Reads the node once; the listener hears of it on the main thread. */
    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        val main = Handler(Looper.getMainLooper())
        client.newCall(Request.Builder().url("$url/$path.json").build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { listener.onCancelled(DatabaseError(e.toString())) }
            }

            override fun onResponse(call: Call, response: Response) {
                val value = runCatching {
                    response.use {
                        check(it.isSuccessful) { "HTTP ${it.code}" }
                        json.fromJson(it.body!!.string())
                    }
                }
                main.post {
                    value.fold({ listener.onDataChange(DataSnapshot(it)) },
                        { listener.onCancelled(DatabaseError(it.toString())) })
                }
            }
        })
    }

    private companion object {
        val client = OkHttpClient()
        val json = Moshi.Builder().build().adapter(Any::class.java)
    }
}

class DataSnapshot(val value: Any?)

class DatabaseError(val message: String)

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}
