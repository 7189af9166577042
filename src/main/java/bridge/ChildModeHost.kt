/*
 * Lets one class serve many roles: the kind field and the object stored in target decide which
 * role an instance plays. Each interface method casts target to the type it needs, such as an
 * activity, a class loader, a request, resources, a content resolver, a deque, preferences or a
 * string. If an instance is used in a role that does not match its target, the cast throws
 * ClassCastException. The secondary constructors choose the target from kind, and loadClassFor
 * returns a new instance with kind 7.
 */
package bridge

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.Uri
import android.text.TextUtils
import app.util.AppContext
import collect.ArrayCollector
import com.baidu.oauth.sdkbqt.view.WebViewActivity
import com.bumptech.glide.c_2
import com.bumptech.glide.d
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.drasabex.app.news.mrkw.ui.home.NewDetailActivityMr
import com.drasabex.app.news.mrkw.util.JsonpRequest
import constants.ClassLiteral
import device.DeviceIdProvider
import device.DeviceManager
import listener.DetailCallback
import listener.DetailListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.util.ArrayDeque
import java.util.HashMap
import loader.Loader
import loader.LoaderCache
import loader.LoaderFactory
import loader.LocalUriLoader
import loader.MultiLoaderFactory
import loader.ResourceIdLoader
import loader.UnitLoader
import loader.UriFetcherFactory
import names.ClassName
import names.Identifier
import oauth.OAuthListener
import pool.PooledKey
import result.OAuthResponse
import result.OAuthResult
import store.ContextStore
import version.MetadataVersion
import visitor.AnnotationVisitor
import visitor.ArrayVisitor

class ChildModeHost(

    @JvmField var target: Any?,
    @JvmField val kind: Int

) :
    DetailListener,
    Callback,
    ObjectConstructor<Any>,
    AnnotationVisitor,
    LoaderFactory,
    UriFetcherFactory,
    DetailCallback,
    OAuthListener {

    /**
     * The flag argument is ignored and target starts as null, so any method that casts target
     * fails until target is assigned.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /**
     * Kind 10 gets a LoaderCache built with 500L, kind 13 gets an empty ArrayDeque that recycle
     * fills, and every other kind gets a HashMap.
     */
    constructor(kind: Int) : this(
        when (kind) {
            10 -> LoaderCache(500L)
            13 -> ArrayDeque<PooledKey>(0)
            else -> HashMap<Any, Any>()
        },
        kind
    )

    /**
     * Kind 9 wraps the context in a ContextStore built with 0; every other kind wraps it in a
     * ContextHelper.
     */
    constructor(context: Context, kind: Int) : this(
        when (kind) {
            9 -> ContextStore(context, 0)
            else -> ContextHelper(context)
        },
        kind
    )

    override fun onLeave(state: Int) {
        // 只校验宿主类型，不做其他处理
        target as NewDetailActivityMr
    }

    /**
     * Requires target to be a ClassLoader. For example, relative name Outer.Inner in package a.b
     * becomes a.b.Outer$Inner, and in the root package it becomes Outer$Inner. Returns null when
     * c_2.u finds no class or when d.j yields null.
     */
    fun loadClassFor(classId: ClassName, jvmMetadataVersion: MetadataVersion): ChildModeHost? {
        // 构造 Java 类名：内部类使用 $ 分隔，非顶级包时加上包名前缀
        val className = classId.relativeName().asString().replace('.', '$')
        val javaBinaryName = if (!classId.packageName().isRoot()) {
            "${classId.packageName()}.$className"
        } else {
            className
        }
        // 使用类加载器加载类
        val cls = c_2.u(target as ClassLoader, javaBinaryName)
        if (cls != null) {
            val binaryClass = d.j(cls)
            if (binaryClass != null)
                return ChildModeHost(binaryClass, 7)
        }
        return null
    }

    /**
     * Only an identifier whose text is exactly "b" gets an ArrayCollector bound to this host;
     * every other name yields null.
     */
    override fun constructorConstructor(name: Identifier): ArrayVisitor? {
        return if ("b" == name.asString()) {
            ArrayCollector(this, 2)
        } else {
            null
        }
    }

    /**
     * Always returns null, whatever class and name are passed.
     */
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS") override fun lookupMetadata(
        classId: ClassName,
        name: Identifier
    ): AnnotationVisitor? = null

    /**
     * This callback and the visitor callbacks that follow discard what they receive.
     */
    override fun onValue(name: Identifier, value: Any?) {}

    override fun onVisit(name: Identifier, enumClassId: ClassName, entryName: Identifier) {}

    override fun onClassLiteral(name: Identifier, value: ClassLiteral) {}

    override fun onAnnotationVisit() {
    }

    /**
     * Kind 11 needs target to be Resources and builds a ResourceIdLoader with the shared
     * UnitLoader; every other kind wraps this host in a LocalUriLoader and ignores the factory
     * argument.
     */
    override fun createFactory(factory: MultiLoaderFactory): Loader {
        return when (kind) {
            11 -> {
                val setter = UnitLoader.instance
                ResourceIdLoader(target as Resources, setter)
            }

            else -> LocalUriLoader(this)
        }
    }

    /**
     * Clearing both fields before offering the key back means pooled keys keep no references. The
     * lock guards the ArrayDeque, which is not thread-safe. Target must be the deque that the kind
     * 13 constructor creates.
     */
    @Synchronized fun recycle(instance: PooledKey) {
        instance.first = null
        instance.second = null
        (target as ArrayDeque<PooledKey>).offer(instance)
    }

    /**
     * Every call throws a JsonIOException, using target, which must be a String, as the message.
     */
    override fun construct(): Any {
        throw JsonIOException(target as String)
    }

    override fun onFailure(call: Call, e: IOException) {
        val callback = (target as JsonpRequest).callback
        val message = e.message
        // An exception with no message is reported as "Unknown error", so the callback never gets
        // null.
        callback.onError(message ?: "Unknown error")

    }

    override fun onResponse(call: Call, response: Response) {
        // The use block closes the response on every path, including the early return. The body is
        // read inside the block, before the response is closed.
        response.use {
            val successful = response.isSuccessful
            val self = target as JsonpRequest
            if (!successful) {
                val message = response.code
                // A 404, for example, is reported as "HTTP request failed: 404".
                val s = "HTTP request failed: $message"
                self.callback.onError(s)
                return
            }
            self.callback.onSuccess(response.body?.string() ?: return)
        }

    }

    override fun onSuccess(returnData: OAuthResult) {
        val returnData = returnData as OAuthResponse

        val resultIntent = Intent()
        // The OAuth JSON is passed back as a string under this key, so the caller must parse it
        // again.
        resultIntent.putExtra("extra_oauth_result_json", returnData.json.toString())

        val self = target as WebViewActivity

        // The result must be set before finish so that it is delivered to the activity that
        // started this one.
        self.setResult(Activity.RESULT_OK, resultIntent)
        self.finish()
    }

    override fun onFailure(returnData: OAuthResult) {
        val returnData = returnData as OAuthResponse

        // The error code and message go into the intent from AppContext.createResultIntent, and
        // the activity returns RESULT_CANCELED instead of RESULT_OK.
        val result = AppContext.createResultIntent(returnData.errorCode, returnData.errorMessage())
        val self = target as WebViewActivity

        self.setResult(Activity.RESULT_CANCELED, result)
        self.finish()
    }

    override fun createFetcher(uri: Uri): com.bumptech.glide.load.data.e {
        // Builds a fetcher over target, which must be a ContentResolver, for the given uri.
        return com.bumptech.glide.load.data.a_2(
            target as ContentResolver,
            uri,
            0
        )
    }

    /**
     * The provider's ID wins unless it is null, empty or "0". In those cases the stored
     * "device_id" preference is used, so a device with neither value yields "0".
     */
    fun getDeviceId(): String? {
        val self = DeviceManager.instance.provider as DeviceIdProvider
        val originalDeviceId = self.deviceId()

        // 判断是否为空，null也可以用TextUtils处理，因为TextUtils.isEmpty(null)为true
        if (!TextUtils.isEmpty(originalDeviceId) && "0" != originalDeviceId) {
            return originalDeviceId
        }

        val sharedPreferences = target as SharedPreferences

        return sharedPreferences.getString("device_id", "0")
    }

    companion object {

        /**
         * Volatile makes a new assignment visible to every thread; no code here sets it.
         */
        @Volatile
        @JvmField
        var instance: ChildModeHost? = null

    }
}
