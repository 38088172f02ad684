package com.teldalio.solutions.channel.nine.utils

import java.security.MessageDigest

class Config {
    companion object {
        // Copied from native-lib by MainActivity
        var nativeKey0 = ""
        var nativeKey1 = ""
        var nativeKey2 = ""
        var nativeKey5 = ""
        var nativeKey6 = ""
        var nativeKey7 = ""
        var nativeKey8 = ""
        var nativeKey9 = ""
        var nativeKey10 = ""
        var nativeKey11 = ""
        var chartboostAppId = ""
        var chartboostAppSignature = ""

        /** The "Streaming App/md5" node, set by DatabaseListener */
        var encryptedKey: String? = null
        var decryptedKey: String? = null
        var ip: String? = null
        val hasher = Hasher()
    }

    class Hasher {
        /** MD5 of the value, as lower-case hex. */
        fun hash(value: String) =
            MessageDigest.getInstance("MD5").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
