/* Stand-in for the app's native-lib (JNI). The real library hides the app's keys; this one
 * returns none, so MainActivity copies "null" into each Config key. */
#include <jni.h>

JNIEXPORT jobjectArray JNICALL
Java_com_teldalio_solutions_channel_nine_MainActivity_getStringArray(JNIEnv *env, jobject thiz) {
    return NULL;
}
