/*
 * Stand-in for the native library "signRate" (libsignRate.so), which the app loads with
 * System.loadLibrary("signRate") but which is not part of the source tree. It computes the token
 * encoding and the request hashes of com.velvafen.mobile.library.http.DadaHeader and
 * HttpInterceptor with its own scheme, not the original one:
 *
 *  - encode2(token): a per-position reflection of the printable ASCII characters 33..126
 *    (c -> 33 + (k - (c - 33)) mod 94, k taken from a fixed key). It is its own inverse, as
 *    DadaHeader needs: setAccessToken stores encode2(token), getAccessToken reads encode2(stored).
 *    Other characters pass unchanged.
 *  - getHash(url), getRateLimitHashNew(s), getPushHash(s): 32 lowercase hex digits, two 64-bit
 *    FNV-1a hashes of a per-function salt followed by the input's UTF-8 bytes.
 *
 * The Context arguments are not used. Build (JNI headers of the JDK):
 *   gcc -shared -fPIC -O2 -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *       -o target/native/libsignRate.so stubs/native/signRate.c
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

static const char ENCODE_KEY[] = "signRate-stand-in:token";

static const char SALT_VERIFY[] = "verification-hash:";
static const char SALT_RATE_LIMIT[] = "rate-limit-hash:";
static const char SALT_PUSH[] = "push-hash:";

#define FNV_OFFSET 0xcbf29ce484222325ULL
#define FNV_PRIME 0x100000001b3ULL

static uint64_t fnv1a(uint64_t h, const unsigned char *p, size_t n) {
    size_t i;
    for (i = 0; i < n; i++) {
        h ^= p[i];
        h *= FNV_PRIME;
    }
    return h;
}

static void to_hex(uint64_t v, char *out) {
    static const char digits[] = "0123456789abcdef";
    int i;
    for (i = 15; i >= 0; i--) {
        out[i] = digits[v & 0xf];
        v >>= 4;
    }
}

/* salt then input, hashed from two different starting values: 32 hex digits */
static jstring salted_hash(JNIEnv *env, const char *salt, jstring input) {
    const char *bytes = "";
    jsize len = 0;
    uint64_t h1, h2;
    char hex[33];

    if (input != NULL) {
        bytes = (*env)->GetStringUTFChars(env, input, NULL);
        if (bytes == NULL) {
            return NULL; /* OutOfMemoryError pending */
        }
        len = (*env)->GetStringUTFLength(env, input);
    }
    h1 = fnv1a(FNV_OFFSET, (const unsigned char *) salt, strlen(salt));
    h1 = fnv1a(h1, (const unsigned char *) bytes, (size_t) len);
    h2 = fnv1a(FNV_OFFSET ^ 0x9e3779b97f4a7c15ULL, (const unsigned char *) bytes, (size_t) len);
    h2 = fnv1a(h2, (const unsigned char *) salt, strlen(salt));
    if (input != NULL) {
        (*env)->ReleaseStringUTFChars(env, input, bytes);
    }
    to_hex(h1, hex);
    to_hex(h2, hex + 16);
    hex[32] = '\0';
    return (*env)->NewStringUTF(env, hex);
}

JNIEXPORT jstring JNICALL
Java_com_velvafen_mobile_library_http_DadaHeader_encode2(JNIEnv *env, jclass clazz, jstring string, jobject context) {
    jsize len, i;
    const jchar *chars;
    jchar *out;
    jstring result;
    size_t key_len = sizeof(ENCODE_KEY) - 1;
    (void) clazz;
    (void) context;

    if (string == NULL) {
        return NULL;
    }
    len = (*env)->GetStringLength(env, string);
    chars = (*env)->GetStringChars(env, string, NULL);
    if (chars == NULL) {
        return NULL;
    }
    out = (jchar *) malloc(sizeof(jchar) * (len > 0 ? len : 1));
    if (out == NULL) {
        (*env)->ReleaseStringChars(env, string, chars);
        return NULL;
    }
    for (i = 0; i < len; i++) {
        jchar c = chars[i];
        if (c >= 33 && c <= 126) {
            int k = ((unsigned char) ENCODE_KEY[i % key_len] + i) % 94;
            out[i] = (jchar) (33 + ((k - (c - 33)) % 94 + 94) % 94);
        } else {
            out[i] = c;
        }
    }
    (*env)->ReleaseStringChars(env, string, chars);
    result = (*env)->NewString(env, out, len);
    free(out);
    return result;
}

JNIEXPORT jstring JNICALL
Java_com_velvafen_mobile_library_http_DadaHeader_getHash(JNIEnv *env, jclass clazz, jstring url, jobject context) {
    (void) clazz;
    (void) context;
    return salted_hash(env, SALT_VERIFY, url);
}

JNIEXPORT jstring JNICALL
Java_com_velvafen_mobile_library_http_DadaHeader_getRateLimitHashNew(JNIEnv *env, jclass clazz, jstring string, jobject context) {
    (void) clazz;
    (void) context;
    return salted_hash(env, SALT_RATE_LIMIT, string);
}

JNIEXPORT jstring JNICALL
Java_com_velvafen_mobile_library_http_HttpInterceptor_getPushHash(JNIEnv *env, jclass clazz, jstring push, jobject context) {
    (void) clazz;
    (void) context;
    return salted_hash(env, SALT_PUSH, push);
}
