/*
 * Stand-in for the game engine's native side of the three result bridges
 * (PurchaseCompleteImplementation, AuthCompleteImplementation, PushEventCompleteImplementation).
 * The engine itself can't run here: each native method prints the result it receives, as
 * "<method>: <result>", on Java's System.out.
 */
#include <jni.h>

static void print(JNIEnv *env, const char *method, jstring result) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
        (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jclass stream = (*env)->GetObjectClass(env, out);
    jmethodID println = (*env)->GetMethodID(env, stream, "println", "(Ljava/lang/String;)V");
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jmethodID concat = (*env)->GetMethodID(env, string, "concat", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring line = (*env)->NewStringUTF(env, method);
    line = (*env)->CallObjectMethod(env, line, concat, (*env)->NewStringUTF(env, ": "));
    if (result == NULL) result = (*env)->NewStringUTF(env, "null");
    line = (*env)->CallObjectMethod(env, line, concat, result);
    (*env)->CallVoidMethod(env, out, println, line);
}

#define BRIDGE(cls, method) \
    JNIEXPORT void JNICALL Java_com_callaro_##cls##_##method(JNIEnv *env, jobject self, jstring result) \
    { print(env, #method, result); }

BRIDGE(commonlibrary_purchase_PurchaseCompleteImplementation, externalOnInitCompleteReceived)
BRIDGE(commonlibrary_purchase_PurchaseCompleteImplementation, externalOnGetCountryCodeComplete)
BRIDGE(commonlibrary_purchase_PurchaseCompleteImplementation, externalOnRestoreCompleteReceived)
BRIDGE(commonlibrary_purchase_PurchaseCompleteImplementation, externalOnRestoreAllCompleteReceived)
BRIDGE(commonlibrary_purchase_PurchaseCompleteImplementation, externalOnPurchaseCompleteReceived)
BRIDGE(commonlibrary_purchase_PurchaseCompleteImplementation, externalOnConsumeCompleteReceived)
BRIDGE(commonlibrary_purchase_PurchaseCompleteImplementation, externalOnGetPurchasesCompleteReceived)
BRIDGE(commonlibrary_purchase_PurchaseCompleteImplementation, externalOnRefreshompleteReceived)
BRIDGE(commonlibrary_login_AuthCompleteImplementation, externalOnInitCompleteReceived)
BRIDGE(commonlibrary_login_AuthCompleteImplementation, externalOnLoginCompleteReceived)
BRIDGE(commonlibrary_login_AuthCompleteImplementation, externalOnLogoutCompleteReceived)
BRIDGE(commonlibrary_login_AuthCompleteImplementation, externalOnSilentLoginCompleteReceived)
BRIDGE(gpppush_PushEventCompleteImplementation, externalOnTokenReceived)
BRIDGE(gpppush_PushEventCompleteImplementation, externalOnTokenRefreshed)
BRIDGE(gpppush_PushEventCompleteImplementation, externalOnTokenDeleted)

JNIEXPORT void JNICALL Java_com_callaro_gpppush_PushEventCompleteImplementation_externalOnPermissionGranted(
    JNIEnv *env, jobject self, jboolean isGranted)
{ print(env, "externalOnPermissionGranted", (*env)->NewStringUTF(env, isGranted ? "true" : "false")); }
