// Stand-in for the AES helper that the app names only by its shrunk name q.a.a.b.c. The key it
// decrypts is hidden by the app, so this stand-in decodes nothing.
package q.a.a.b

@Suppress("UNUSED_PARAMETER")
class c(secretKey: String, salt: String, iv: ByteArray) {
    fun a(encrypted: String): String? = null
}
