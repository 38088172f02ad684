/*
 * Each value the database reports replaces Config.encryptedKey as text; a cancelled listen leaves
 * the key as it is and only logs the error, tagged with the activity's class name.
 */
package com.teldalio.solutions.channel.nine

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.teldalio.solutions.channel.nine.utils.Config

/** Keeps the "Streaming App/md5" node as Config.encryptedKey, which HomeFragment.openPlayer reads. */
class DatabaseListener(private val activity: MainActivity) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        // A deleted or null node clears the key to null.
        Config.encryptedKey = snapshot.value?.toString()
    }

    override fun onCancelled(error: DatabaseError) {
        Log.e("DatabaseListener", "${activity.localClassName}: ${error.message}")
    }
}
