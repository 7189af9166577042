/*
 * Gathers standalone helpers in five groups: relative-time text, map and range builders, numeric
 * clamping, Kotlin type-system and reflection conversions, device and network probes, and
 * stack-trace and encoding utilities. Most functions take all their input as arguments. The shared
 * state is miuiChecked together with SharedHelpers.miuiDetected, which isMiui reads and writes.
 * Several helpers call each other: computeJavaType, createPossiblyInnerType and
 * KTypeProjection.javaType recurse through one another. boundsContainType delegates to
 * containsTypeParameter, computeJvmSignature builds on computeJvmDescriptor, and
 * getStackTraceString may fall into printFullStackTrace, which recurses through
 * printEnclosedTrace. mapOf and pairsToMap size their LinkedHashMap with hashMapCapacity and fill
 * it through putAllPairs.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import annotations.Annotations
import builtins.BuiltInNames
import builtins.KotlinBuiltIns
import calls.Caller
import channels.ReceiveChannel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.drasabex.app.news.mrkw.ui.base.MrBaseActivity
import components.OverrideCollectingStrategy
import descriptorimpl.PropertyGetterDescriptorImpl
import descriptorimpl.SimpleFunctionDescriptorImpl
import descriptors.CallableMemberDescriptor
import descriptors.ClassDescriptor
import descriptors.ClassKind
import descriptors.ClassifierDescriptorWithTypeParameters
import descriptors.ConstructorDescriptor
import descriptors.FunctionDescriptor
import descriptors.TypeParameterDescriptor
import descriptors.ValueParameterDescriptor
import deserialization.CachedResolver
import deserialization.ErrorReporter
import flow.FlowCollector
import flow.ThrowingCollector
import ioutil.IoUtils
import javaload.JavaErrorReporter
import javastructure.AnnotationsOwner
import jvmtypes.TypeMappingMode
import lazydescriptors.JavaClassDescriptor
import lazyjava.Annotated
import lazyjava.LazyAnnotations
import names.Name
import printing.EnclosedPrinter
import reflection.GenericArrayTypeImpl
import reflection.ParameterizedTypeImpl
import reflection.TypeVariableImpl
import reflection.WildcardTypeImpl
import resolve.DescriptorUtils
import resolve.OverridingUtil
import shared.SharedHelpers
import typemapping.NoOpCallback
import types.FlexibleType
import types.KotlinType
import types.KotlinTypeFactory
import types.SimpleType
import types.StarProjectionImpl
import types.TypeConstructor
import types.TypeOperations
import types.TypeProjectionImpl
import types.TypeUtils
import types.UnwrappedType
import types.Variance
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.security.MessageDigest
import java.util.AbstractCollection
import java.util.Collections
import java.util.IdentityHashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

var tag: String? = null

/**
 * Set by isMiui after its first probe, so later calls skip the reflective lookup and return the
 * cached SharedHelpers.miuiDetected.
 */
var miuiChecked = false

fun createInvariantProjection(type: KotlinType) = TypeProjectionImpl(Variance.INVARIANT, type)

var cachedResolver: CachedResolver? = null

/**
 * Parses the input with the pattern "yyyy-MM-dd HH:mm" in the formatter's default time zone and
 * turns the age into a Chinese relative-time label. A null input, an unparsable input or any
 * thrown error returns the input unchanged.
 */
fun timeAgo(s: String?): String? {
    return try {
        val dateFormat = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        val date = dateFormat.parse(s)
        date?.let {
            val then = it.time
            val now = System.currentTimeMillis()

            // This return sits inside an inline let, so it leaves timeAgo itself, and a timestamp
            // in the future is echoed back as given.
            if (now < then) return s

            // The age is in whole seconds. For example, 7,200 s fails the 60 and 3,600 checks,
            // passes the 86,400 check and yields 7200 / 3600 = 2 hours.
            val diff = (now - then) / 1000
            when {
                diff < 60 -> "刚刚"
                diff < 60 * 60 -> "${(diff / 60).toInt()}分钟前"
                diff < 24 * 60 * 60 -> "${(diff / 3600).toInt()}小时前"
                diff < 30 * 24 * 60 * 60 -> "${(diff / 86400).toInt()}天前"
                // A month counts as 30 days (2,592,000 s) and a year as 365 days (31,536,000 s).
                // So 40 days, which is 3,456,000 s, is labelled 1 month, and anything from 365
                // days on is labelled in years.
                diff < 365 * 24 * 60 * 60 -> "${(diff / 2592000).toInt()}月前"
                else -> "${(diff / 31536000).toInt()}年前"
            }
        } ?: s
    } catch (e: Throwable) {
        s
    }
}

val KotlinType.builtIns: KotlinBuiltIns
    get() = constructor.builtIns

fun size2(caller: Caller): Int =
    caller.parameterTypes.size

val KTypeProjection.javaType: Type
    get() {
        // A null variance marks a star projection, which maps straight to the STAR wildcard. For
        // every other variance the projection carries a type, so the non-null assertion holds.
        val projectionVariance = variance ?: return WildcardTypeImpl.STAR
        val projectionType = type!!
        return when (projectionVariance) {
            // forceWrapper is true here, so a primitive argument such as Int becomes its boxed
            // class, because generic arguments cannot be primitives. IN places the converted type
            // in the wildcard's second constructor slot and OUT places it in the first.
            KVariance.INVARIANT -> computeJavaType(projectionType, true)
            KVariance.IN -> WildcardTypeImpl(null, computeJavaType(projectionType, true))
            KVariance.OUT -> WildcardTypeImpl(computeJavaType(projectionType, true), null)
        }
    }

fun <K, V> Map<K, V>.getValueOrThrow(key: K): V {
    // The lookup alone cannot tell a key mapped to null from an absent key, so containsKey is
    // consulted only when the lookup returns null. A present key with a null value returns null
    // instead of throwing.
    val value = this[key]
    if (value == null && !containsKey(key)) {
        throw NoSuchElementException("Key $key is missing in the map.")
    } else {
        return (value as V)
    }
}

fun boundsContainType(
    typeParameter: TypeParameterDescriptor,
    typeConstructor: TypeConstructor?,
    set: Set<TypeParameterDescriptor>?
): Boolean {
    // Returns true when some upper bound mentions the parameter itself, such as T : Comparable<T>,
    // and, if typeConstructor is given, that bound's own constructor equals it. Parameters listed
    // in set are not searched inside bound arguments.
    val upperBounds = typeParameter.upperBounds
    if (upperBounds.isEmpty()) return false
    for (upperBound in upperBounds) {
        if (containsTypeParameter(upperBound, typeParameter.defaultType.constructor, set) && (typeConstructor == null || upperBound.constructor == typeConstructor)) {
            return true
        }
    }
    return false
}

fun makeNullable2(type: KotlinType): UnwrappedType = TypeUtils.makeNullableAsSpecified(type, true)

// Prefers the first bound that is a class which is neither an interface nor an annotation
fun pickUpperBound(u: TypeParameterDescriptor): KotlinType {
    // If no bound qualifies, the first declared bound is used. first() throws
    // NoSuchElementException when the parameter has no bounds at all.
    var firstClassBound: KotlinType? = null
    val upperBounds = u.upperBounds
    for (upperBound in upperBounds) {
        val descriptor = upperBound.constructor.declarationDescriptor
        if (descriptor is ClassDescriptor && descriptor.kind != ClassKind.interfaze && descriptor.kind != ClassKind.annotation_class) {
            firstClassBound = upperBound
            break
        }
    }
    return firstClassBound ?: upperBounds.first()
}

fun Double.coerceInDouble(minimumValue: Double, maximumValue: Double): Double {
    // Equal bounds collapse the result to that single value. A NaN receiver fails both comparisons
    // and comes back unchanged.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

fun Float.coerceInFloat(minimumValue: Float, maximumValue: Float): Float {
    // Same clamping rules as the Double version: an empty range throws, and values outside the
    // range snap to the nearer bound.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

fun Int.coerceInInt(minimumValue: Int, maximumValue: Int): Int {
    // Same clamping rules as the Double version, applied to Int values.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Sizes a hash map so the expected entries fit under a 0.75 load factor without rehashing. For
 * example, 12 gives (int)(12 / 0.75 + 1) = 17. Sizes below 3 just add one, negative sizes pass
 * through unchanged, and sizes from 2^30 up clamp to Int.MAX_VALUE.
 */
fun hashMapCapacity(expectedSize: Int): Int {
    return when {
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        expectedSize < 1073741824 -> ((expectedSize / 0.75F) + 1.0F).toInt()
        else -> Int.MAX_VALUE
    }
}

/**
 * Returns a one-entry map from the JDK, which rejects later mutation.
 */
fun <K, V> singletonMapOf(pair: Pair<K, V>): Map<K, V> = java.util.Collections.singletonMap(pair.first, pair.second)

/**
 * Insertion order is kept. A repeated key keeps its first position but takes the last value given,
 * because the pairs are put one by one. No pairs yields the shared empty map.
 */
fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> {
    return if (pairs.isNotEmpty()) {
        val map = LinkedHashMap<K, V>(hashMapCapacity(pairs.size))
        putAllPairs(map, pairs)
        map
    } else {
        emptyMap()
    }
}

/**
 * Puts each pair in iteration order, so for a duplicate key the last pair wins.
 */
fun <K, V> putAllPairs(map: MutableMap<in K, in V>, pairs: Iterable<Pair<K, V>>) {
    for ((first, second) in pairs) {
        map[first] = second
    }
}

/**
 * Array counterpart of the Iterable overload, with the same last-wins rule for duplicate keys.
 */
fun <K, V> putAllPairs(map: MutableMap<in K, in V>, pairs: Array<out Pair<K, V>>) {
    for ((first, second) in pairs) {
        map[first] = second
    }
}

fun <K, V> Iterable<Pair<K, V>>.pairsToMap(): Map<K, V> {
    // A Collection reports its size up front, so the empty and single-entry cases avoid building a
    // LinkedHashMap. The List check reads index 0 directly instead of creating an iterator.
    if (this is Collection) {
        return when (size) {
            0 -> emptyMap()
            1 -> singletonMapOf(if (this is List) this[0] else iterator().next())
            else -> {
                // With duplicate keys the result can hold fewer entries than size. For example,
                // two pairs with the same key give a one-entry LinkedHashMap rather than a
                // singleton map.
                val map = LinkedHashMap<K, V>(hashMapCapacity(size))
                putAllPairs(map, this)
                map
            }
        }
    }
    // Other iterables have no known size, so they are filled first and then shrunk to the empty or
    // singleton form by entry count.
    val map = LinkedHashMap<K, V>()
    putAllPairs(map, this)
    return when (map.size) {
        0 -> emptyMap()
        1 -> map.toSingletonMap()
        else -> map
    }
}

fun <K, V> Map<out K, V>.toLinkedHashMap(): LinkedHashMap<K, V> = LinkedHashMap(this)

fun <K, V> Map<out K, V>.toSingletonMap(): Map<K, V> {
    // Keeps only the first entry. Calling this on an empty map throws NoSuchElementException from
    // next().
    val entry = entries.iterator().next()
    return Collections.singletonMap(entry.key, entry.value)
}

fun KotlinType.replaceAnnotations(newAnnotations: Annotations): KotlinType {
    // The type is rebuilt unless both the current and the new annotations are empty. Replacing
    // empty annotations with empty ones returns the same instance.
    return if (!annotations.isEmpty() || !newAnnotations.isEmpty())
        unwrap().replaceAttributes(TypeOperations.replaceAnnotations(attributes, newAnnotations))
    else
        this
}

/**
 * Replaces every type argument with a star projection of the matching declared parameter, so
 * List<String> becomes List<*>. A flexible type gets this treatment on each bound separately and
 * is then rebuilt from the two bounds. Types whose constructor has no parameters or no declaration
 * descriptor pass through unchanged. The enhancement of the original unwrapped type is carried
 * onto the result at the end.
 */
fun KotlinType.replaceArgumentsWithStarProjections(): UnwrappedType {
    val unwrapped = unwrap()
    val result = when (unwrapped) {
        is FlexibleType -> {
            var lowerBound = unwrapped.lowerBound
            if (lowerBound.constructor.parameters.isNotEmpty() && lowerBound.constructor.declarationDescriptor != null) {
                lowerBound = TypeOperations.replace(lowerBound, lowerBound.constructor.parameters.map { StarProjectionImpl(it) }, null, 2)
            }
            var upperBound = unwrapped.upperBound
            if (upperBound.constructor.parameters.isNotEmpty() && upperBound.constructor.declarationDescriptor != null) {
                upperBound = TypeOperations.replace(upperBound, upperBound.constructor.parameters.map { StarProjectionImpl(it) }, null, 2)
            }
            KotlinTypeFactory.flexibleType(lowerBound, upperBound)
        }
        is SimpleType -> {
            if (unwrapped.constructor.parameters.isNotEmpty() && unwrapped.constructor.declarationDescriptor != null) {
                TypeOperations.replace(unwrapped, unwrapped.constructor.parameters.map { StarProjectionImpl(it) }, null, 2)
            } else {
                unwrapped
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }
    return TypeOperations.inheritEnhancement(result, unwrapped)
}

fun IntRange.withStep(step: Int): IntProgression {
    // The new step takes the sign of the range's own step, so the range keeps its direction. For
    // example, (1..10).withStep(3) yields 1, 4, 7, 10.
    require(step > 0) { "Step must be positive, was: $step." }
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

fun untilRange(from: Int, to: Int): IntRange {
    // Builds the half-open range [from, to). to - 1 would wrap around for Int.MIN_VALUE, so that
    // case returns the empty range first. For example, untilRange(2, 5) is 2..4, and from >= to
    // gives an empty range.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return IntRange(from, to - 1)
}

fun fillNulls(os: Array<Any?>, from: Int, to: Int) {
    // Clears indices from inclusive to to exclusive. Indices outside the array throw
    // ArrayIndexOutOfBoundsException.
    for (i in from until to) {
        os[i] = null
    }
}

fun createAnnotationsHolder(annotated: Annotated, annotationsOwner: AnnotationsOwner): LazyAnnotations {
    return LazyAnnotations(annotated, annotationsOwner, false)
}

fun resolveOverrides(
    name: Name,
    membersFromSupertypes: Collection<*>,
    membersFromCurrent: Collection<*>,
    classDescriptor: ClassDescriptor,
    errorReporter: ErrorReporter,
    overridingUtil: OverridingUtil,
    forStaticMembers: Boolean
): LinkedHashSet<Any?> {
    // result is handed to the strategy and then returned, so whatever the strategy adds while
    // generateOverridesInFunctionGroup runs becomes the return value. The LinkedHashSet keeps
    // insertion order and drops duplicates.
    val result = LinkedHashSet<Any?>()
    overridingUtil.generateOverridesInFunctionGroup(
        name,
        membersFromSupertypes,
        membersFromCurrent,
        classDescriptor,
        OverrideCollectingStrategy(errorReporter, result, forStaticMembers)
    )
    return result
}

fun resolveOverridesForNonStaticMembers(
    name: Name,
    membersFromSupertypes: AbstractCollection<*>,
    membersFromCurrent: Collection<*>,
    classDescriptor: ClassDescriptor,
    errorReporter: ErrorReporter,
    overridingUtil: OverridingUtil
): LinkedHashSet<Any?> {
    // Passes false for forStaticMembers and otherwise forwards everything to resolveOverrides.
    return resolveOverrides(name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, false)
}

fun resolveOverridesForStaticMembers(
    name: Name,
    membersFromSupertypes: Collection<*>,
    membersFromCurrent: AbstractCollection<*>,
    classDescriptor: JavaClassDescriptor,
    errorReporter: JavaErrorReporter,
    overridingUtil: OverridingUtil
): LinkedHashSet<Any?> {
    // Passes true for forStaticMembers and otherwise forwards everything to resolveOverrides.
    return resolveOverrides(name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, true)
}

fun isMiui(): Boolean {
    // Probes once by loading the class named below through reflection. Success records the
    // detection, and failure only marks the check as done, leaving SharedHelpers.miuiDetected at
    // whatever value it already had.
    if (!miuiChecked) {
        try {
            Class.forName("miui.os.Build")
            SharedHelpers.miuiDetected = true
            miuiChecked = true
            return true
        } catch (e: Exception) {
            miuiChecked = true
        }
    }
    return SharedHelpers.miuiDetected
}

// Reads the Long as an unsigned 64-bit value
fun unsignedToDouble(value: Long): Double =
    (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)

fun getAppSignature(
    context: Context?,
    packageName: String?
): String {
    // Stays empty when the context is null, the package name is empty or null, the package lookup
    // throws, or the package reports no signatures.
    var sign = ""
    if (context != null && !TextUtils.isEmpty(packageName)) {
        try {
            val pis: Array<Signature> =
                context.packageManager.getPackageInfo(packageName!!, PackageManager.GET_SIGNATURES).signatures!!
            if (pis.isNotEmpty()) {
                // Only the first signature is used, and its bytes are passed to c_2.b.
                val signature = pis[0]
                sign = com.bumptech.glide.c_2.b(signature.toByteArray())
            }
        } catch (e: Throwable) {
            com.bumptech.glide.d.d(e)
        }

    }

    return sign
}

fun buildQueryString(inputMap: HashMap<String, String>): String {
    // Joins entries as key=value separated by '&', skipping any entry whose key or value is empty
    // or null. For example, {"a":"1","b":""} gives "a=1". The order follows HashMap iteration, so
    // it can differ from insertion order.
    val builder = StringBuilder()
    for (key in inputMap.keys) {
        val value = inputMap[key]
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (builder.isNotEmpty()) {
                builder.append("&")
            }
            builder.append(key).append("=").append(value)
        }
    }
    return builder.toString()
}

fun getEmuiVersion(): String? {
    var line: String? = null
    var input: BufferedReader? = null
    try {
        // Runs the getprop shell command and keeps only the first output line. It returns null if
        // the process cannot start or prints nothing.
        val p = Runtime.getRuntime().exec("getprop ".plus("ro.build.version.emui"))
        input = BufferedReader(InputStreamReader(p.inputStream), 1024)
        line = input.readLine()
        input.close()
    } catch (ex: Throwable) {
    }
    IoUtils.closeQuietly(input)

    return line
}

/**
 * Each digest byte becomes two lowercase hex digits, because %02x on a Byte formats a negative
 * value as its unsigned byte. The string is uppercased afterwards, so a 20-byte SHA-1 digest gives
 * 40 uppercase characters. Any exception yields an empty string.
 */
fun sha1Hex(b: ByteArray): String {
    return try {
        val digest = MessageDigest.getInstance("SHA-1")
        val hash = digest.digest(b)

        val hexString = StringBuilder()
        for (aHash in hash) {
            val hex = String.format("%02x", aHash)
            hexString.append(hex)
        }
        hexString.toString().toUpperCase()
    } catch (e: Exception) {
        com.bumptech.glide.d.d(e)
        ""
    }

}

fun Throwable.getStackTraceString(): String {
    val stringWriter = StringWriter()
    val printWriter = PrintWriter(stringWriter)
    // Walks the cause chain looking for a StackOverflowError, examining at most 22 throwables
    // (depth 0 through 21), so a cyclic cause chain cannot loop forever.
    var cur: Throwable? = this
    var stackOverflow = false
    try {
        var depth = 0
        while (cur != null) {
            if (cur is StackOverflowError) {
                stackOverflow = true
                break
            }
            if (depth > 20) break
            cur = cur.cause
            ++depth
        }

        if (stackOverflow) {
            // A stack overflow produces a very deep trace, so it goes through the bounded printer.
            // Every other throwable uses the standard printStackTrace.
            printFullStackTrace(this, printWriter)
        } else {
            printStackTrace(printWriter)
        }

        return stringWriter.toString()
    } catch (ignored: Exception) {
    } finally {
        printWriter.close()
    }

    // Reached only when printing threw an Exception, in which case the partial output is
    // discarded.
    return ""
}

fun hideKeyboard(activity: Activity) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The keyboard is hidden only when the input method is active and a focused view has a window
    // token. HIDE_NOT_ALWAYS leaves it open if the user opened it explicitly.
    if (imm.isActive && activity.currentFocus != null) {
        if (activity.currentFocus!!.windowToken != null) {
            imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}

// Prints at most 256 frames per throwable, so very deep traces stay bounded
fun printFullStackTrace(start: Throwable?, writer: PrintWriter) {
    if (start == null) {
        return
    }

    val out = EnclosedPrinter(writer, 12)
    // An identity set compares throwables by reference, so two distinct exceptions with overriding
    // equals are still told apart. start is added first, so a cause pointing back to it is
    // reported as circular.
    val printed = Collections.newSetFromMap(IdentityHashMap<Throwable, Boolean>())

    printed.add(start)

    // Locking the writer keeps this trace's lines together when other code synchronizes on the
    // same writer.
    synchronized(writer) {
        out.line(start)

        val stes = start.stackTrace
        for (i in stes.indices) {
            if (i > 256) {
                // Reports how many frames of the top-level trace were left out.
                out.line("\t... skip ${stes.size - i} lines")
                break
            }

            out.line("\tat ${stes[i]}")
        }

        for (ste in start.suppressed) {
            // Each suppressed and cause trace is compared against start's frames, so frames they
            // share with start are collapsed.
            printEnclosedTrace(ste, out, stes, "Suppressed: ", "\t", printed)
        }

        val cause = start.cause
        if (cause != null) {
            printEnclosedTrace(cause, out, stes, "Caused by: ", "", printed)
        }
    }
}

fun printEnclosedTrace(
    self: Throwable,
    out: EnclosedPrinter,
    enclosedStackTrace: Array<StackTraceElement>,
    caption: String,
    prefix: String,
    printed: MutableSet<Throwable>
) {
    // A throwable already printed emits a marker and stops. This prevents endless recursion when
    // causes or suppressed exceptions form a cycle.
    if (printed.contains(self)) {
        out.line("\t[CIRCULAR REFERENCE:$self]")
        return
    }
    printed.add(self)

    val localStackTrace = self.stackTrace

    // Both traces are cut to their first 256 frames before the shared frames are counted.
    val m = Math.min(localStackTrace.size, 256)
    val enclosedLines =
        Math.min(enclosedStackTrace.size, 256)

    var framesInCommon = 0
    var i = m - 1
    var j = enclosedLines - 1

    // Counts trailing frames the two traces share. For example, local [a, b, m, main] against
    // enclosing [x, m, main] matches main and m, leaving i = 1. So a and b are printed, followed
    // by "... 2 more".
    while (i >= 0 && j >= 0) {
        if (localStackTrace[i] == enclosedStackTrace[j]) {
            i--
            j--
            framesInCommon++
        } else {
            break
        }
    }

    out.line("$prefix$caption$self")

    for (i2 in 0..i) {
        out.line("${prefix}\tat ${localStackTrace[i2]}")
    }

    if (localStackTrace.size > m) {
        out.line("\t... skip ${localStackTrace.size - m} lines")
    }

    if (framesInCommon != 0) {
        out.line("${prefix}\t... $framesInCommon more")
    }

    // Suppressed throwables indent one tab deeper, while causes keep the current prefix. Both
    // compare against this throwable's own frames.
    for (se in self.suppressed) {
        printEnclosedTrace(se, out, localStackTrace, "Suppressed: ", "$prefix\t", printed)
    }

    val ourCause = self.cause
    if (ourCause != null) {
        printEnclosedTrace(ourCause, out, localStackTrace, "Caused by: ", prefix, printed)
    }
}


fun isNetworkAvailable(context: Context?): Boolean {
    if (context == null) return false
    // Only checks that an active network exists, not whether it is connected. A failed service
    // lookup is passed to d.d and reported as unavailable.
    return runCatching {
        (context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo != null
    }.getOrElse {
        com.bumptech.glide.d.d(it)
        false
    }
}

fun base64Decode(encoded: String): String {
    // Base64.DEFAULT accepts line breaks in the input, and malformed input throws
    // IllegalArgumentException. Kotlin's String(ByteArray) decodes the result as UTF-8.
    return String(Base64.decode(encoded, Base64.DEFAULT))
}

fun base64Encode(data: ByteArray): String {
    val base64Alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
    val base64GenSb = StringBuilder()
    // Emits one alphabet character per 6 bits. integerOne counts bits already consumed, and offset
    // = integerOne / 8 picks the current byte. For the single byte 0x4D, the loop emits 0x4D >> 2
    // = 19 ('T'), the tail emits (0x4D << 4) and 0x3F = 16 ('Q'), and padding adds two '=', giving
    // "TQ==".
    val dataLen = data.size * 8
    var integerOne = 0
    var processedBits = 0
    var offset = 0
    var b64Char: Byte = 0
    var remains = 6
    if (data.isEmpty()) return ""

    do {
        //Buffered bytes not empty and there is need more bail (< 6)
        if (processedBits > 0 && remains > 0) {
            // When a character straddles two bytes, it takes the low bits of the current byte and
            // the top bits of the next one. After a fresh byte (remains = 4) this is (cur << 4 |
            // next >> 4); the following pass is (cur << 2 | next >> 6), which leaves remains at 0.
            processedBits = 8 - remains
            b64Char = ((((data[offset].toInt() and 0xFF) shl remains) or ((data[offset + 1].toInt() and 0xFF) shr processedBits)) and 0x3F).toByte()
            remains = 6 - processedBits
        } else if (processedBits == 0) {
            b64Char = ((data[offset].toInt() and 0xFF) shr (8 - remains)).toByte()
            processedBits = 2
            remains = 4
        } else if (remains == 0) {
            // remains = 0 means the low 6 bits of the current byte are still unused. They form one
            // character and the cycle resets for the next byte.
            b64Char = (data[offset].toInt() and 0x3F.toByte().toInt()).toByte()
            processedBits = 0
            remains = 6
        }

        base64GenSb.append(base64Alphabet[b64Char.toInt()])

        integerOne += 6
        offset = integerOne / 8 // next byte of source string
    } while (dataLen - integerOne >= 6)

    if (dataLen - integerOne > 0) {
        // Leftover bits, 2 or 4 of them, are shifted to the top of a 6-bit group and padded with
        // zeros.
        b64Char = ((data[data.size - 1].toInt() shl (6 - (dataLen - integerOne))) and 0x3F).toByte()
        base64GenSb.append(base64Alphabet[b64Char.toInt()])
    }

    // dataLen counts bits, and bits % 3 equals 2 when the byte count is 1 more than a multiple of
    // 3 and 1 when it is 2 more. This matches the '=' padding Base64 requires.
    for (i in 0 until dataLen % 3) {
        base64GenSb.append("=")
    }

    return base64GenSb.toString()
}

fun isEmui(brandFromSystemProperty: String?): Boolean {
    var brand = brandFromSystemProperty
    // Falls back to the EMUI version property only when no value was passed in. A value starting
    // with "emotionui", in any case, returns true straight away.
    if (TextUtils.isEmpty(brand)) brand = getEmuiVersion()

    if (!TextUtils.isEmpty(brand) && brand!!.toLowerCase(Locale.getDefault())
            .startsWith("emotionui")
    ) return true

    var flag = false
    try {
        var isHuawei = true
        // Otherwise any device whose brand, or failing that manufacturer, starts with "huawei"
        // counts as EMUI, even without a version property.
        brand = Build.BRAND
        if (TextUtils.isEmpty(brand) || !brand!!.toLowerCase(Locale.getDefault())
                .startsWith("huawei")
        ) {
            brand = Build.MANUFACTURER
            if (TextUtils.isEmpty(brand) || !brand!!.toLowerCase(Locale.getDefault())
                    .startsWith("huawei")
            ) isHuawei = false
        }
        flag = isHuawei
    } catch (ignored: Throwable) {
    }

    return flag
}

fun typeName(type: Type): String {
    if (type is Class<*>) {
        // Array classes are rendered as the innermost component name plus one "[]" per dimension.
        // For example, the class of Array<IntArray> gives "int[][]". The sequence stops when
        // componentType turns null.
        return if (type.isArray) {
            val components = generateSequence(type) { it.componentType }
            components.last().name + "[]".repeat(components.count() - 1)
        } else {
            type.name
        }
    }
    return type.toString()
}

fun setLightStatusBar(context: Context?, isLight: Boolean) {
    // Find the Activity that owns this context
    val activity = findActivity(context) ?: return

    // Nothing changes below API 28. The attribute object is passed back through setAttributes so
    // the window picks up the change made by the j_2.x or a_2.q call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val window = activity.window
        val attributes = window.attributes
        if (isLight) {
            androidx.activity.j_2.x(attributes)
        } else {
            com.bytedance.sdk.openadsdk.core.multipro.a_2.q(attributes)
        }
        window.setAttributes(attributes)
    }
}

fun computeJavaType(type: KType, forceWrapper: Boolean): Type {
    val classifier = type.classifier
    // Type parameters become type variables, and any classifier that is neither a parameter nor a
    // class is rejected. forceWrapper selects the boxed class, such as java.lang.Integer for Int.
    if (classifier is KTypeParameter) {
        return TypeVariableImpl(classifier)
    }
    if (classifier !is KClass<*>) {
        throw UnsupportedOperationException("Unsupported type classifier: $type")
    }
    val jClass = if (forceWrapper) classifier.javaObjectType else classifier.java
    val arguments = type.arguments
    // A type without arguments maps to its raw class.
    if (arguments.isEmpty()) return jClass

    if (jClass.isArray) {
        // Primitive arrays such as IntArray carry no generic element type, so the class itself is
        // enough.
        if (jClass.componentType.isPrimitive) return jClass

        val projection = arguments.singleOrNull()
            ?: throw IllegalArgumentException("kotlin.Array must have exactly one type argument: $type")
        // A star or IN element projection erases to the raw array class. Otherwise the element is
        // converted unboxed, and only a generic element such as List<String> needs a
        // GenericArrayType; a plain element class keeps the array class.
        return when (projection.variance) {
            null, KVariance.IN -> jClass
            KVariance.INVARIANT, KVariance.OUT -> {
                val javaElement = computeJavaType(projection.type!!, false)
                if (javaElement is Class<*>) jClass else GenericArrayTypeImpl(javaElement)
            }
        }
    }

    return createPossiblyInnerType(jClass, arguments)
}

// Bit 1 of mask appends the return type, bit 2 the name
fun computeJvmDescriptor(descriptor: FunctionDescriptor, mask: Int): String {
    // Setting both mask bits (3) gives "name(params)return". Constructors are named "<init>" and
    // return "V". The extension receiver is mapped before the value parameters, as its leading JVM
    // parameter.
    val withReturnType = (mask and 1) != 0
    val withName = (mask and 2) != 0
    val builder = StringBuilder()
    if (withName) {
        builder.append(if (descriptor is ConstructorDescriptor) "<init>" else descriptor.name.asString())
    }
    builder.append("(")
    val receiverParameter = descriptor.extensionReceiverParameter
    if (receiverParameter != null) {
        builder.append(SharedHelpers.mapType(receiverParameter.type, TypeMappingMode.DEFAULT, NoOpCallback.INSTANCE))
    }
    for (parameter in descriptor.valueParameters) {
        builder.append(SharedHelpers.mapType(parameter.type, TypeMappingMode.DEFAULT, NoOpCallback.INSTANCE))
    }
    builder.append(")")
    if (withReturnType) {
        if (descriptor is ConstructorDescriptor) {
            builder.append("V")
        } else if (KotlinBuiltIns.isConstructedFromGivenClass(descriptor.returnType!!, BuiltInNames.unit)
            && !TypeUtils.isNullableType(descriptor.returnType!!)
            && descriptor !is PropertyGetterDescriptorImpl
        ) {
            builder.append("V")
        } else {
            builder.append(SharedHelpers.mapType(descriptor.returnType!!, TypeMappingMode.DEFAULT, NoOpCallback.INSTANCE))
        }
    }
    return builder.toString()
}

fun computeJvmSignature(descriptor: CallableMemberDescriptor): String? {
    // Yields null for local declarations, members not directly inside a class, classes with
    // special names, and originals that are not simple functions. Otherwise the class and the full
    // mask-3 descriptor go to d.F.
    if (DescriptorUtils.isLocal(descriptor)) return null
    val classDescriptor = descriptor.containingDeclaration as? ClassDescriptor ?: return null
    if (classDescriptor.name.isSpecial) return null
    val original = descriptor.original as? SimpleFunctionDescriptorImpl ?: return null
    return com.bumptech.glide.d.F(classDescriptor, computeJvmDescriptor(original, 3))
}

fun containsTypeParameter(
    type: KotlinType,
    typeConstructor: TypeConstructor,
    set: Set<TypeParameterDescriptor>?
): Boolean {
    // Searches the type tree recursively. A direct constructor match wins. Otherwise any argument
    // may match, except star projections and arguments whose declared parameter is in set. For
    // example, Map<K, List<T>> contains T through List<T>.
    if (type.constructor == typeConstructor) return true

    val typeParameters = (type.constructor.declarationDescriptor as? ClassifierDescriptorWithTypeParameters)?.declaredTypeParameters
    return type.arguments.withIndex().any { (index, argument) ->
        val typeParameter = typeParameters?.getOrNull(index)
        val skip = typeParameter != null && set != null && set.contains(typeParameter) || argument.isStarProjection
        !skip && containsTypeParameter(argument.type, typeConstructor, set)
    }
}

fun createPossiblyInnerType(jClass: Class<*>, arguments: List<KTypeProjection>): ParameterizedTypeImpl {
    // Arguments are ordered with the inner class's own parameters first and the outer classes'
    // after. A top-level class gets no owner, and a static nested class gets its raw declaring
    // class.
    val ownerClass = jClass.declaringClass
        ?: return ParameterizedTypeImpl(jClass, null, arguments.map { it.javaType })
    if (Modifier.isStatic(jClass.modifiers)) {
        return ParameterizedTypeImpl(jClass, ownerClass, arguments.map { it.javaType })
    }
    // For an inner class, its own parameter count splits the list. For example, Outer<A>.Inner<B>
    // with arguments [B, A] gives Inner its arguments [B] and an owner built as Outer<A> from [A].
    val count = jClass.typeParameters.size
    return ParameterizedTypeImpl(
        jClass,
        createPossiblyInnerType(ownerClass, arguments.subList(count, arguments.size)),
        arguments.subList(0, count).map { it.javaType }
    )
}

fun createProjection(type: KotlinType, projectionKind: Variance, typeParameter: TypeParameterDescriptor?): TypeProjectionImpl {
    // A use-site variance equal to the parameter's declared variance is collapsed to invariant, so
    // an out projection of an out parameter becomes plain. A null parameter keeps projectionKind
    // as given.
    return TypeProjectionImpl(if (typeParameter?.variance == projectionKind) Variance.INVARIANT else projectionKind, type)
}

suspend fun <T> emitAllFromChannel(collector: FlowCollector<T>, channel: ReceiveChannel<T>, consume: Boolean) {
    // A ThrowingCollector rethrows its stored exception before the channel is touched.
    if (collector is ThrowingCollector) throw collector.exception
    try {
        val iterator = channel.iterator()
        // Elements are emitted in the order the channel delivers them, with each hasNext
        // suspending until an element arrives or the channel closes.
        while (iterator.hasNext()) {
            collector.emit(iterator.next())
        }
    } catch (e: Throwable) {
        // With consume set, a failure cancels the channel before rethrowing. A non-cancellation
        // failure is wrapped in a CancellationException, with the original set as its cause.
        if (consume) {
            val cancellation = e as? CancellationException
                ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(e) }
            channel.cancel(cancellation)
        }
        throw e
    }
    // On normal completion the channel is cancelled only when consume is set. Otherwise it stays
    // open for other readers.
    if (consume) channel.cancel(null)
}

fun collectTypeParameters(
    type: KotlinType,
    baseType: SimpleType,
    result: LinkedHashSet<TypeParameterDescriptor>,
    visited: Set<TypeParameterDescriptor>?
) {
    // Adds every type parameter referenced inside type to result, except baseType's own parameter,
    // which is expanded through its upper bounds instead. For example, Map<K, V> with an unrelated
    // base adds K and V.
    val descriptor = type.constructor.declarationDescriptor
    if (descriptor is TypeParameterDescriptor) {
        if (type.constructor != baseType.constructor) {
            result.add(descriptor)
        } else {
            for (upperBound in descriptor.upperBounds) {
                collectTypeParameters(upperBound, baseType, result, visited)
            }
        }
    } else {
        val typeParameters = (type.constructor.declarationDescriptor as? ClassifierDescriptorWithTypeParameters)?.declaredTypeParameters
        var index = 0
        for (argument in type.arguments) {
            val typeParameter = typeParameters?.getOrNull(index)
            // The checks skip star projections, parameters in visited, already collected
            // parameters, and baseType itself. Skipping baseType is what stops a bound like T :
            // Comparable<T> from recursing forever.
            if ((typeParameter == null || visited == null || !visited.contains(typeParameter))
                && !argument.isStarProjection
                && !result.contains(argument.type.constructor.declarationDescriptor)
                && argument.type.constructor != baseType.constructor
            ) {
                collectTypeParameters(argument.type, baseType, result, visited)
            }
            index++
        }
    }
}

fun formatExpectedActual(expected: Any?, message: String?, actual: Any?): String {
    var prefix = ""
    // A null or empty message adds no prefix.
    if (message != null && "" != message) {
        prefix = "$message "
    }
    val expectedString = expected.toString()
    val actualString = actual.toString()
    // When both sides print the same, class names are added to show the difference. For example, 1
    // against 1L gives "expected: java.lang.Integer<1> but was: java.lang.Long<1>".
    if (expectedString == actualString) {
        return prefix + "expected: " + formatClassAndValue(expected, expectedString) +
            " but was: " + formatClassAndValue(actual, actualString)
    }
    return prefix + "expected:<" + expectedString + "> but was:<" + actualString + ">"
}

fun formatClassAndValue(value: Any?, valueString: String): String {
    // A null value renders as "null<null>", because its string form is also "null".
    return (if (value == null) "null" else value.javaClass.name) + "<" + valueString + ">"
}

fun getAnnotationParameterByName(name: Name, annotationClass: ClassDescriptor): ValueParameterDescriptor? {
    val constructors = annotationClass.constructors
    // Only an annotation class with exactly one constructor is searched. Zero or several
    // constructors give null, as does a name that matches no parameter.
    if (constructors.size != 1) return null

    for (parameter in constructors.iterator().next().valueParameters) {
        if (parameter.name == name) {
            return parameter
        }
    }
    return null
}
