/*
 * Bundles many unrelated interface implementations into one class, with the constructor's `mode`
 * choosing the behaviour of a few members: media-source setup (mode 14), object creation (mode 6)
 * and the child-mode password prompt (mode 19); all other members behave the same in every mode.
 * The `codeNN` methods return fixed numbers. The companion object holds a lazily created shared
 * instance with mode 0, plus static functions for erasing and enhancing types. `enhanceType`
 * branches on flexible versus simple types and calls `enhanceTypeArguments`, which calls back into
 * `enhanceType` for each type argument. That recursion walks a flat, index-addressed qualifier
 * lookup, advancing the index by each argument's subtree size.
 */
package app.codec

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import annotations.Annotations
import annotations.CompositeAnnotations

import bitmaps.BitmapCache

import buffers.BufferFiles

import builtins.BuiltInsLookup

import childmode.PasswordPrompt

import codes.BasicCodeSet
import codes.CodeSet
import codes.ExtendedCodeSet

import com.bumptech.glide.load.resource.gif.GifDrawable
import com.drasabex.app.news.mrkw.databinding.ActivityChildPasswordBinding
import com.drasabex.app.news.mrkw.ui.bean.MessageWrap
import com.drasabex.app.news.mrkw.ui.home.HomeActivityMr
import com.drasabex.app.news.mrkw.ui.mine.activity.ChildModeActivity
import com.drasabex.app.news.mrkw.ui.mine.activity.ChildPasswordActivity
import com.drasabex.app.news.mrkw.util.ChildModeManager

import decode.ByteBufferMediaSource
import decode.DecodeListener
import decode.MediaSourceInitializer

import descriptors.ClassDescriptor
import descriptors.ClassifierDescriptor
import descriptors.TypeParameterDescriptor

import encode.EncodeOptions
import encode.ResourceFileEncoder

import engine.LockedHolder
import engine.ResourceHolder

import enhancement.EnhancedAnnotations
import enhancement.EnhancementResult
import enhancement.JavaTypeQualifiers
import enhancement.MutabilityQualifier
import enhancement.NotNullTypeParameterType
import enhancement.NullabilityQualifier
import enhancement.SimpleEnhancementResult

import enums.EnumOrdinals

import erasure.UpperBoundEraser

import errors.UnmatchedBranchException

import events.EventHub

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.ConcurrentHashMap

import javatypes.JavaTypeAttributes
import javatypes.RawType

import keys.DigestContainer

import lifecycle.ActivityRegistrar
import lifecycle.LifecycleCallback
import lifecycle.LifecycleHost
import lifecycle.NodeLookup

import loaders.HttpUrlModel
import loaders.Loader
import loaders.LoaderFactory
import loaders.MultiLoaderFactory
import loaders.UrlStreamLoader

import mapping.CollectionClassMap
import mapping.CollectionConverter

import names.DescriptorNames

import pages.PageController

import pool.PoolFactory
import pool.PoolResetter

import qualifiers.QualifierLookup

import storage.StorageProvider

import support.Projections

import types.FlexibleType
import types.KotlinType
import types.SimpleType
import types.StarProjections
import types.TypeFactory
import types.TypeProjectionBase
import types.TypeProjectionImpl
import types.TypeUtils
import types.UnwrappedType

// mode selects which behaviour the mode-dependent members use
class MultiModeHelper(val mode: Int) : PoolFactory, PoolResetter, BitmapCache, LoaderFactory,
    MediaSourceInitializer, DecodeListener, CodeSet, ExtendedCodeSet, BasicCodeSet, ResourceFileEncoder,
    PasswordPrompt, LifecycleHost, ActivityRegistrar, NodeLookup {

    /**
     * Fixes the mode at 24; nothing from `storageManager` is kept.
     */
    constructor(storageManager: StorageProvider) : this(24) {
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    /**
     * Fixes the mode at 23; `host` and `manager` are not kept.
     */
    constructor(host: PageController, manager: FragmentManager) : this(23)

    /**
     * Every `codeNN` method returns the same number as in its name, whatever the mode.
     */
    override fun code52() = 52
    override fun code20() = 20
    override fun code19() = 19

    @Throws(IOException::class)
    override fun initializeExtractor(extractor: MediaExtractor, data: Any?) {
        when (mode) {
            14 -> {
                val buffer = data as ByteBuffer
                extractor.setDataSource(ByteBufferMediaSource(buffer))
            }

            else -> extractor.setDataSource((data as ParcelFileDescriptor).fileDescriptor)
        }
    }

    override fun code15() = 15
    override fun code43() = 43
    override fun code17() = 17
    /**
     * Mode 19 gets the prompt text for leaving youth mode, and every other mode gets the text for
     * using it, matching the two branches of `onConfirm`.
     */
    override fun getHint() = when (mode) {
        19 -> "输入密码后，即可退出青少年模式"
        else -> "输入密码后，即可使用青少年模式"
    }
    override fun onObtainBounds() {}
    override fun code18() = 18
    override fun code28() = 28
    override fun code53() = 53
    override fun code30() = 30
    override fun code41() = 41
    override fun reset(item: Any?) {}
    override fun code21() = 21
    /**
     * The callback is started at once and never tracked, so `removeListener` has nothing to undo.
     */
    override fun addListener(holder: LifecycleCallback) {
        holder.onStart()
    }
    override fun code46() = 46
    override fun code44() = 44
    override fun code26() = 26
    override fun code22() = 22
    override fun code14() = 14
    /**
     * Allocates a new bitmap on every call with no reuse; `getDirtyBitmap` does the same.
     */
    override fun getBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap = Bitmap.createBitmap(width, height, config)
    override fun code34() = 34
    override fun code23() = 23
    override fun code27() = 27
    /**
     * Returns true for every mode.
     */
    override fun isAvailable() = when (mode) {
        else -> true
    }
    override fun code16() = 16
    override fun code37() = 37
    override fun code50() = 50
    override fun code45() = 45
    override fun code54() = 54
    /**
     * Mode 6 gets a new LockedHolder; any other mode gets a new SHA-256 digest wrapper on each
     * call. NoSuchAlgorithmException is rethrown unchecked, since every Java platform must provide
     * SHA-256.
     */
    override fun create(): Any = when (mode) {
        6 -> LockedHolder()
        else -> try {
            DigestContainer(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }
    override fun code13() = 13
    override fun trimMemory(level: Int) {}
    override fun code38() = 38
    override fun code40() = 40
    /**
     * `data` must be a ResourceHolder whose content is a GifDrawable, or a ClassCastException is
     * thrown. The drawable's raw buffer is written to `file` unchanged, and `options` is not read.
     */
    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        val drawable = (data as ResourceHolder).get() as GifDrawable
        val encoded: Boolean
        encoded = try {
            BufferFiles.writeToFile(drawable.buffer, file)
            true
        } catch (e: IOException) {
            // A failed write is logged only when the tag allows warnings, and it is reported as
            // false rather than thrown; exceptions other than IOException still propagate.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
        return encoded
    }

    override fun code36() = 36
    override fun code35() = 35
    override fun code49() = 49
    /**
     * Returns the same title for every mode.
     */
    override fun getTitle() = when (mode) {
        else -> "输入密码"
    }
    override fun code32() = 32
    /**
     * Uses the same per-mode input contract as `initializeExtractor`: a ByteBuffer for mode 14 and
     * a ParcelFileDescriptor otherwise.
     */
    override fun initializeRetriever(retriever: MediaMetadataRetriever, data: Any?) {
        when (mode) {
            14 -> {
                val buffer = data as ByteBuffer
                retriever.setDataSource(ByteBufferMediaSource(buffer))
            }

            else -> retriever.setDataSource((data as ParcelFileDescriptor).fileDescriptor)
        }
    }
    override fun getDirtyBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap = Bitmap.createBitmap(width, height, config)
    override fun code51() = 51
    override fun removeListener(holder: LifecycleCallback) {}
    override fun code39() = 39
    /**
     * Recycling frees the pixels, so the caller must not draw or read the bitmap afterwards.
     */
    override fun releaseBitmap(item: Bitmap) {
        item.recycle()
    }
    override fun code12() = 12
    /**
     * Builds a URL-stream loader on top of the factory's loader for HttpUrlModel to InputStream.
     */
    override fun build(model: MultiLoaderFactory): Loader = UrlStreamLoader(model.build(HttpUrlModel::class.java, InputStream::class.java), 1)
    /**
     * Returns 1 whatever the options are.
     */
    override fun getEncodeStrategy(options: EncodeOptions) = 1
    override fun code47() = 47
    override fun clearMemory() {}
    override fun code10() = 10
    override fun code48() = 48
    override fun code33() = 33
    /**
     * Reads the typed password from the activity's binding and compares it with the `password`
     * entry in the private `ChildMode` preferences. The mode decides what happens on a match; on a
     * mismatch, both branches clear the input field and show an error toast.
     */
    override fun onConfirm(activity: ChildPasswordActivity) {
        when (mode) {
            19 -> {
                val pwd = (activity.getBinding() as ActivityChildPasswordBinding).editPassword.getText().toString()
                ChildModeManager.getInstance()
                Log.d("h", "closeChildrenMode()")
                val sharedPreferences = activity.getSharedPreferences("ChildMode", Context.MODE_PRIVATE)
                val password = sharedPreferences.getString("password", null)
                // Both values must be non-empty and equal, so a missing stored password (null)
                // never matches. On a match, child mode is cleared, a success toast is shown,
                // event 1555 is posted, the home activity is started and this activity is
                // finished.
                if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(pwd) && password == pwd) {
                    ChildModeManager.getInstance().clearChildMode(sharedPreferences)
                    Toast.makeText(activity, "退出青少年模式成功", Toast.LENGTH_SHORT).show()
                    val manager = ChildModeManager.getInstance()
                    Log.d("h", "closeChildrenMode()")
                    manager.clearChildMode(activity.getSharedPreferences("ChildMode", Context.MODE_PRIVATE))
                    // Posts a MessageWrap with code 1555 on the default EventHub.
                    EventHub.getDefault().post(MessageWrap.getInstance(1555))
                    activity.startActivity(Intent(activity, HomeActivityMr::class.java))
                    activity.finish()
                } else {
                    (activity.getBinding() as ActivityChildPasswordBinding).editPassword.setText("")
                    Toast.makeText(activity, "密码输入有误", Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                // Any mode other than 19 checks whether the typed password is correct.
                val pwd = (activity.getBinding() as ActivityChildPasswordBinding).editPassword.getText().toString()
                ChildModeManager.getInstance()
                Log.d("h", "isPwdCorrect()")
                val password = activity.getSharedPreferences("ChildMode", Context.MODE_PRIVATE).getString("password", null)
                // Only a missing stored password is rejected here, with no check for empty text. A
                // match opens ChildModeActivity with `state` set to `available`, and this activity
                // stays open.
                if (pwd != null && password != null && password == pwd) {
                    activity.startActivity(Intent(activity, ChildModeActivity::class.java).putExtra("state", "available"))
                } else {
                    (activity.getBinding() as ActivityChildPasswordBinding).editPassword.setText("")
                    Toast.makeText(activity, "密码输入有误", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
    override fun code25() = 25
    override fun code24() = 24
    override fun code42() = 42
    override fun code29() = 29
    override fun code31() = 31
    override fun code11() = 11
    /**
     * Returns the same button text for every mode.
     */
    override fun getConfirmText() = when (mode) {
        else -> "确定"
    }
    override fun code55() = 55
    override fun registerActivity(activity: FragmentActivity) {}
    override fun onDecodeComplete(data: Bitmap, holder: BitmapCache) {}

    companion object {
        @JvmField
        var instance: MultiModeHelper? = null

        /**
         * The lock makes the lazy creation happen once across threads. Because `instance` is a
         * public mutable field, it can still be replaced directly without the lock. The shared
         * instance uses mode 0, so it takes the default branch in every mode-dependent member.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): MultiModeHelper {
            if (instance == null) {
                instance = MultiModeHelper(0)
            }
            return instance!!
        }

        /**
         * Chooses the type projection that stands in for a type parameter once it is erased to
         * `erasedUpperBound`, based on the attributes' flexibility and the parameter's variance.
         */
        @JvmStatic
        fun eraseTypeParameter(
            typeParameter: TypeParameterDescriptor,
            typeAttr: JavaTypeAttributes,
            typeParameterUpperBoundEraser: UpperBoundEraser,
            erasedUpperBound: KotlinType
        ): TypeProjectionBase {
            // Attributes that are not raw are forced to flexibility 1, while raw attributes keep
            // their own flexibility, which picks the `when` branch below.
            val effectiveAttr = if (!typeAttr.isRaw) typeAttr.withFlexibility(1) else typeAttr

            // Flexibility ordinals 0 and 1 depend on variance, ordinal 2 always yields a kind-1
            // projection of the erased bound, and any other ordinal throws.
            return when (EnumOrdinals.ordinal(effectiveAttr.flexibility)) {
                0, 1 -> {
                    // Variance 2 rules out the erased bound and variances 1 and 3 allow it; any
                    // other value throws.
                    val allowsOutPosition = when (typeParameter.getVariance()) {
                        1 -> true
                        2 -> false
                        3 -> true
                        else -> throw NullPointerException()
                    }

                    // If the bound is ruled out, the projection uses the built-in Nothing type.
                    // Otherwise a bound whose constructor takes parameters is projected directly,
                    // and a parameterless bound falls back to a star projection. For example,
                    // variance 1 with a bound whose constructor takes no parameters reaches
                    // `starProjection`.
                    if (!allowsOutPosition) {
                        TypeProjectionImpl(1, BuiltInsLookup.builtInsOf(typeParameter).getNothingType())
                    } else if (!erasedUpperBound.getConstructor().getParameters().isEmpty()) {
                        TypeProjectionImpl(3, erasedUpperBound)
                    } else {
                        StarProjections.starProjection(typeParameter, effectiveAttr)
                    }
                }

                2 -> {
                    TypeProjectionImpl(1, erasedUpperBound)
                }

                else -> throw UnmatchedBranchException(0)
            }
        }

        // projectionKind: 1 for a flexible lower bound, 2 for a flexible upper bound, 3 for a non-flexible type
        @JvmStatic
        fun enhanceTypeArguments(
            type: SimpleType,
            enhancedType: QualifierLookup,
            index: Int,
            projectionKind: Int,
            isFlexibleType: Boolean,
            isDynamic: Boolean
        ): SimpleEnhancementResult {
            // Arguments are left alone only when both flags are true. `enhanceType` passes its own
            // raw flag as `isFlexibleType` and its own flag as `isDynamic`, so simple types always
            // get their arguments enhanced.
            val enhanceArguments = !(isDynamic && isFlexibleType)
            // A non-flexible type with no arguments has nothing to enhance, and it takes up
            // exactly one qualifier slot.
            if (projectionKind == 3 && type.getArguments().isEmpty()) {
                return SimpleEnhancementResult(null, 1, false)
            }
            // A type whose constructor has no declaration is returned unchanged, counting as one
            // slot.
            val classifier = type.getConstructor().getDeclarationDescriptor()
                ?: return SimpleEnhancementResult(null, 1, false)
            // The qualifiers at `index` apply to this type itself, and its arguments use the
            // indices that follow.
            val qualifiers = enhancedType.invoke(index) as JavaTypeQualifiers

            // Collection mutability is swapped only on class bounds of a flexible type. A
            // read-only qualifier on a lower bound (kind 1) maps a mutable collection class to its
            // read-only counterpart, and a mutable qualifier on an upper bound (kind 2) maps a
            // read-only class to its mutable one.
            val enhancedClassifier: ClassifierDescriptor? =
                if (projectionKind != 3 && classifier is ClassDescriptor) {
                    if (qualifiers.mutability == MutabilityQualifier.READ_ONLY && projectionKind == 1 &&
                        CollectionClassMap.mutableToReadOnly.containsKey(DescriptorNames.fqNameOf(classifier))
                    ) {
                        val readOnlyName = CollectionClassMap.mutableToReadOnly[DescriptorNames.fqNameOf(classifier)]
                            ?: throw IllegalArgumentException("Given class $classifier is not a mutable collection")
                        BuiltInsLookup.builtInsOf(classifier).getClassByFqName(readOnlyName)
                    } else if (qualifiers.mutability == MutabilityQualifier.MUTABLE && projectionKind == 2 &&
                        CollectionClassMap.readOnlyToMutable.containsKey(DescriptorNames.fqNameOf(classifier))
                    ) {
                        CollectionConverter.toMutable(classifier)
                    } else {
                        null
                    }
                } else {
                    null
                }

            // Nullability is changed only on flexible bounds. Qualifiers that are neither nullable
            // nor not-null give null, which keeps the original nullability.
            val enhancedNullability: Boolean? = if (projectionKind != 3) {
                when (qualifiers.nullability) {
                    NullabilityQualifier.NULLABLE -> true
                    NullabilityQualifier.NOT_NULL -> false
                    else -> null
                }
            } else {
                null
            }

            // When the classifier was swapped, arguments are paired with the new class's
            // parameters, and `zip` stops at the shorter list.
            val typeConstructor = enhancedClassifier?.getTypeConstructor() ?: type.getConstructor()
            // Tracks the qualifier index of each argument in turn. For Map<String, List<Int>> at
            // index 0: String sits at 1 with size 1, moving to 2; List<Int> sits at 2 and has size
            // 2, because Int sits at 3. The index ends at 4, giving a subtree size of 4.
            var globalArgIndex = index + 1
            val enhancedArguments = type.getArguments().zip(typeConstructor.getParameters()) { arg, parameter ->
                val enhancedArg = if (!enhanceArguments) {
                    // A skipped argument has size 0, so the index does not move past it.
                    EnhancementResult(null, 0)
                } else if (!arg.isStarProjection()) {
                    enhanceType(arg.getType().unwrap(), enhancedType, globalArgIndex, isDynamic)
                } else if ((enhancedType.invoke(globalArgIndex) as JavaTypeQualifiers).nullability == NullabilityQualifier.FORCE_FLEXIBILITY) {
                    val unwrapped = arg.getType().unwrap()
                    EnhancementResult(
                        TypeFactory.flexibleType(
                            TypeUtils.lowerIfFlexible(unwrapped).makeNullableAsSpecified(false),
                            TypeUtils.upperIfFlexible(unwrapped).makeNullableAsSpecified(true)
                        ),
                        1
                    )
                } else {
                    EnhancementResult(null, 1)
                }
                globalArgIndex += enhancedArg.subtreeSize
                val enhancedArgType = enhancedArg.getType()
                // An enhanced argument keeps its original projection kind. An unchanged argument
                // is re-projected only when the classifier was swapped, so that it matches the new
                // parameter. A null result means the original argument is kept.
                if (enhancedArgType != null) {
                    Projections.createProjection(enhancedArgType, arg.getProjectionKind(), parameter)
                } else if (enhancedClassifier != null && !arg.isStarProjection()) {
                    Projections.createProjection(arg.getType(), arg.getProjectionKind(), parameter)
                } else if (enhancedClassifier != null) {
                    StarProjections.starProjectionOf(parameter)
                } else {
                    null
                }
            }

            val subtreeSize = globalArgIndex - index
            // When nothing changed at any level, the result has no type but still carries the
            // subtree size, so the caller's index stays in step.
            if (enhancedClassifier == null && enhancedNullability == null) {
                if (enhancedArguments.all { it == null }) {
                    return SimpleEnhancementResult(null, subtreeSize, false)
                }
            }

            // The original annotations are kept, and a marker is added for each kind of
            // enhancement actually applied.
            val annotationsList = listOfNotNull(
                type.getAnnotations(),
                if (enhancedClassifier == null) null else EnhancedAnnotations.MUTABILITY,
                if (enhancedNullability != null) EnhancedAnnotations.NULLABILITY else null
            )
            val combinedAnnotations: Annotations = when (annotationsList.size) {
                0 -> throw IllegalStateException("At least one Annotations object expected")
                1 -> annotationsList.single()
                else -> CompositeAnnotations(annotationsList.toList(), 1)
            }
            val attributes = TypeUtils.toAttributes(combinedAnnotations)

            // Arguments left as null are filled back in from the original type.
            val mergedArguments = enhancedArguments.zip(type.getArguments()) { enhancedArg, original ->
                enhancedArg ?: original
            }
            val newType = TypeFactory.simpleType(
                attributes,
                typeConstructor,
                mergedArguments,
                enhancedNullability ?: type.isMarkedNullable()
            )
            // A not-null type parameter qualifier wraps the rebuilt type.
            val result = if (qualifiers.notNullTypeParameter) NotNullTypeParameterType(newType) else newType
            // The warning flag is set only when nullability was actually changed and the qualifier
            // is marked as a warning.
            val nullabilityForWarning = enhancedNullability != null && qualifiers.forWarning
            return SimpleEnhancementResult(result, subtreeSize, nullabilityForWarning)
        }

        @JvmStatic
        fun enhanceType(
            type: UnwrappedType,
            enhancedType: QualifierLookup,
            index: Int,
            isFlexibleType: Boolean
        ): EnhancementResult {
            // Error types are never enhanced and count as one slot.
            return if (TypeUtils.isError(type)) {
                EnhancementResult(null, 1)
            } else {
                when (type) {
                    is FlexibleType -> {
                        val isRaw = type is RawType

                        // Both bounds are read from the same starting index, the lower bound as
                        // kind 1 and the upper bound as kind 2.
                        val lowerResult = enhanceTypeArguments(type.lowerBound, enhancedType, index, 1, isRaw, isFlexibleType)
                        val upperResult = enhanceTypeArguments(type.upperBound, enhancedType, index, 2, isRaw, isFlexibleType)
                        // When neither bound produced a type, the whole result is null, meaning no
                        // change.
                        val enhanced: UnwrappedType? = if (lowerResult.getType() == null && upperResult.getType() == null) {
                            null
                        } else if (lowerResult.wereChanges || upperResult.wereChanges) {
                            val upperType = upperResult.getType()
                            val wrapped: UnwrappedType = if (upperType != null) {
                                val lowerType = lowerResult.getType()
                                TypeFactory.flexibleType(lowerType ?: upperType, upperType)
                            } else {
                                lowerResult.getType()!!
                            }
                            TypeUtils.wrapEnhancement(type, wrapped)
                        } else {
                            val lowerBound: SimpleType = type.lowerBound
                            val upperBound: SimpleType = type.upperBound
                            // Otherwise the bounds are rebuilt with originals filling any gaps,
                            // and a raw type stays raw.
                            if (isRaw) {
                                RawType(lowerResult.getType() ?: lowerBound, upperResult.getType() ?: upperBound)
                            } else {
                                TypeFactory.flexibleType(lowerResult.getType() ?: lowerBound, upperResult.getType() ?: upperBound)
                            }
                        }
                        // The size comes from the lower bound, because both bounds walk the same
                        // qualifier indices.
                        EnhancementResult(enhanced, lowerResult.subtreeSize)
                    }

                    is SimpleType -> {
                        // A simple type is enhanced as kind 3, without the flexible flag.
                        val result = enhanceTypeArguments(type, enhancedType, index, 3, false, isFlexibleType)
                        val resultType = result.getType()
                        // The result is wrapped as an enhancement of the original only when
                        // changes were reported; otherwise the result type is passed back as it
                        // is.
                        EnhancementResult(
                            if (result.wereChanges) TypeUtils.wrapEnhancement(type, resultType) else resultType,
                            result.subtreeSize
                        )
                    }

                    else -> throw UnmatchedBranchException(0)
                }
            }
        }
    }
}
