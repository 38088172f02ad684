// Stand-in for Firebase Authentication, a sign-in service that is not rebuilt here: anonymous
// sign-in happens on this device, with no server.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    fun signInAnonymously(): Task<AuthResult> {
        // An anonymous user is reused; otherwise a new anonymous sign-in request is sent
        val user = currentUser?.takeIf { it.isAnonymous }
            ?: FirebaseUser(UUID.randomUUID().toString(), true).also { currentUser = it }
        return Tasks.forResult(AuthResult(user))
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance
    }
}

class FirebaseUser(val uid: String, val isAnonymous: Boolean)

class AuthResult(val user: FirebaseUser)
