/*
 * Stores settings and whole objects in Android SharedPreferences for the app. The singleton, built
 * lazily by the Companion's getInstance, binds a static handle to the "user" file. Its
 * synchronized getters and setters reject empty keys first and write with apply(). Objects are
 * kept as Java-serialized bytes in Base64 text, so getObject reads what putObject wrote. The
 * Companion's gets and save use the same format against any named file, and save writes
 * synchronously through commit(). The Companion's put writes plain typed values to the "cache"
 * file through EditorCompat, which prefers apply() and falls back to commit().
 */
package com.drasabex.app.news.mrkw.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.drasabex.app.news.mrkw.MrkwApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OldSharedPreferenceUtil {
    /**
     * File names passed to getSharedPreferences; the private constructor binds to SP_NAME_USER,
     * and put() hardcodes the same string as SP_NAME_CACHE.
     */
    public static final String SP_NAME_USER = "user";
    public static final String SP_NAME_CACHE = "cache";

    public static final String KEY_CUSTOM_MAC = "_cmc"; //缓存的mac

    //sp名 : SharedPreferences
    private static final ConcurrentHashMap<String, SharedPreferences> sSpMap = new ConcurrentHashMap<>();

    /**
     * Volatile so a thread that sees it non-null in the unlocked check of getInstance also sees
     * the fully constructed object.
     */
    @Nullable
    private static volatile OldSharedPreferenceUtil sInstance = null;

    /**
     * Static handle to the "user" file, set by each constructor run; every instance method reads
     * it through getSharedPreferences and checks that it is non-null before use.
     */
    private static SharedPreferences sharedPreferences;

    public static final Companion Companion = new Companion(null);

    /** The companion's getInstance as a static method (Kotlin's @JvmStatic form), as Kotlin callers call it. */
    @Nullable
    public static OldSharedPreferenceUtil getInstance() {
        return Companion.getInstance();
    }

    public final static class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @Nullable
        public final OldSharedPreferenceUtil getInstance(){
            // Double-checked locking: the outer check skips the lock once the instance exists, and
            // the inner check stops two threads that both saw null from each building one.
            if (sInstance == null) {
                synchronized (OldSharedPreferenceUtil.class) {
                    if (sInstance == null) {
                        sInstance = new OldSharedPreferenceUtil();
                    }
                }
            }
            return sInstance;
        }


        /**
         * Serializes obj with Java serialization and returns it as Base64 text; on any
         * IOException, such as NotSerializableException for a non-serializable obj, it prints the
         * trace and returns null.
         */
        private String Object2String(Object obj) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try {
                ObjectOutputStream o = new ObjectOutputStream(b);
                o.writeObject(obj);
                // Base64.DEFAULT wraps lines and pads; every decoder in this class uses the same
                // flag, so it accepts that text.
                byte[] bytes = Base64.encode(b.toByteArray(), Base64.DEFAULT);
                String str_uid = new String(bytes, Charsets.UTF_8);
                o.close();
                return str_uid;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Reverses Object2String: UTF-8 bytes, Base64 decode, then readObject. Malformed Base64
         * makes decode throw IllegalArgumentException outside the try, so it reaches the caller;
         * stream and class errors inside the try return null.
         */
        private Object String2Object(String string) {
            byte[] bytes = string.getBytes(Charsets.UTF_8);
            byte[] b = Base64.decode(bytes, Base64.DEFAULT);
            ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(b);
            try {
                ObjectInputStream objectinputstream = new ObjectInputStream(bytearrayinputstream);
                Object obj = objectinputstream.readObject();
                objectinputstream.close();
                return obj;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Nullable
        public final Object gets(String name,String key) {
            // Reads through the application instance, so no Context argument is needed; a missing
            // key yields null without deserializing.
            String string = MrkwApp.Companion.getInstance().getSharedPreferences(name,
                    Context.MODE_PRIVATE).getString(key, null);
            if (string != null) {
                return String2Object(string);
            } else {
                return null;
            }
        }

        /**
         * Writes the value by its runtime type to the "cache" file of the given context. Any other
         * type is stored as its toString() text, so it must be read back as a String, and a null
         * object throws NullPointerException at toString().
         */
        public final void put(Context context, String key, Object object) {
            SharedPreferences.Editor editor = context.getSharedPreferences("cache", Context.MODE_PRIVATE).edit();

            if (object instanceof String) {
                editor.putString(key, (String) object);
            } else if (object instanceof Integer) {
                editor.putInt(key, (Integer) object);
            } else if (object instanceof Boolean) {
                editor.putBoolean(key, (Boolean) object);
            } else if (object instanceof Float) {
                editor.putFloat(key, (Float) object);
            } else if (object instanceof Long) {
                editor.putLong(key, (Long) object);
            } else {
                editor.putString(key, object.toString());
            }
            // Goes through EditorCompat so the write uses apply() when it is found and commit()
            // otherwise.
            EditorCompat.INSTANCE.apply(editor);
        }


        /**
         * Stores saveObject serialized as Base64 in the named file and blocks until commit()
         * finishes. If serialization fails, productBase64 is null, and putString with null removes
         * the key instead.
         */
        public final void save(String name,String key, Object saveObject) {
            String productBase64 = Object2String(saveObject);
            SharedPreferences sharedPreferences = MrkwApp.Companion.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, productBase64);
            editor.commit();
        }


    }

    /**
     * Binds the static sharedPreferences to the "user" file through the application instance, so
     * MrkwApp must be initialized before the first getInstance call.
     */
    private OldSharedPreferenceUtil() {
        sharedPreferences =  MrkwApp.Companion.getInstance()
                .getSharedPreferences(SP_NAME_USER, Context.MODE_PRIVATE);
    }

    public OldSharedPreferenceUtil(DefaultConstructorMarker marker) {
        this();
    }

    private final SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * Throws NullPointerException for a null or empty key; every keyed accessor calls it first.
     * Example: getInt("") throws instead of returning 0.
     */
    public final void checkForNullKey(@Nullable String key) {
        if (TextUtils.isEmpty(key)) {
            throw new NullPointerException();
        }
    }

    /**
     * Like each accessor here, it locks on the instance, so calls through one instance run one at
     * a time.
     */
    public final synchronized boolean containsKey(@Nullable String key) {
        checkForNullKey(key);
        SharedPreferences sharedPreferences = getSharedPreferences();
        Intrinsics.checkNotNull(sharedPreferences);
        return sharedPreferences.contains(key);
    }

    public final synchronized boolean getBoolean(@Nullable String key, boolean defValue) {
        checkForNullKey(key);
        SharedPreferences sharedPreferences = getSharedPreferences();
        Intrinsics.checkNotNull(sharedPreferences);
        return sharedPreferences.getBoolean(key, defValue);
    }

    /**
     * Defaults to false when the key is absent; a stored value of another type makes
     * SharedPreferences throw ClassCastException.
     */
    public final synchronized boolean getBoolean(@Nullable String key) {
        checkForNullKey(key);
        return getBoolean(key, false);
    }


    public final synchronized int getInt(@Nullable String key, int defValue) {
        checkForNullKey(key);
        SharedPreferences sharedPreferences = getSharedPreferences();
        Intrinsics.checkNotNull(sharedPreferences);
        return sharedPreferences.getInt(key, defValue);
    }

    /**
     * An absent key returns 0.
     */
    public final synchronized int getInt(@Nullable String key) {
        checkForNullKey(key);
        return getInt(key, 0);
    }

    public final synchronized long getLong(@Nullable String key, long defValue) {
        checkForNullKey(key);
        SharedPreferences sharedPreferences = getSharedPreferences();
        Intrinsics.checkNotNull(sharedPreferences);
        return sharedPreferences.getLong(key, defValue);
    }


    /**
     * Reads what putObject wrote: Base64 text from the "user" file, decoded and deserialized. A
     * missing key returns null, and so does any decode or deserialization failure, after its trace
     * is printed; a stored null value also comes back as null.
     */
    @Nullable
    public final synchronized Object getObject(@Nullable String key) {
        checkForNullKey(key);
        SharedPreferences sharedPreferences = getSharedPreferences();
        Intrinsics.checkNotNull(sharedPreferences);
        String wordBase64 = sharedPreferences.getString(key, null);
        if (wordBase64 == null) return null;
        byte[] data = wordBase64.getBytes(Charsets.UTF_8);
        try {
            byte[] stuBytes = Base64.decode(data, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(stuBytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            Object o = ois.readObject();
            ois.close();
            return o;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public final synchronized String getString(@Nullable String key, @Nullable String defValue) {
        checkForNullKey(key);
        SharedPreferences sharedPreferences = getSharedPreferences();
        Intrinsics.checkNotNull(sharedPreferences);
        return sharedPreferences.getString(key, defValue);
    }

    /**
     * An absent key returns the empty string, not null.
     */
    @Nullable
    public final synchronized String getString(@Nullable String key) {
        checkForNullKey(key);
        return getString(key, "");
    }

    public final synchronized void putBoolean(@Nullable String key, boolean value) {
        checkForNullKey(key);
        SharedPreferences sharedPreferences = getSharedPreferences();
        Intrinsics.checkNotNull(sharedPreferences);
        // apply() updates memory at once and writes to disk in the background, unlike the commit()
        // in save.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public final synchronized void putInt(@Nullable String key, int value) {
        checkForNullKey(key);
        SharedPreferences sharedPreferences = getSharedPreferences();
        Intrinsics.checkNotNull(sharedPreferences);
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public final synchronized void putLong(@Nullable String key, long value) {
        checkForNullKey(key);
        SharedPreferences sharedPreferences = getSharedPreferences();
        Intrinsics.checkNotNull(sharedPreferences);
        sharedPreferences.edit().putLong(key, value).apply();
    }

    /**
     * Rejects a non-Serializable value up front with NotSerializableException naming its class.
     * Null passes, is stored as a serialized null, and getObject returns it as null. A
     * Serializable value holding a non-serializable field still fails inside the try, where the
     * exception is printed and nothing is stored.
     */
    public final synchronized void putObject(@Nullable String key, @Nullable Object value) throws NotSerializableException {
        checkForNullKey(key);
        // 首先判断value对象是否是可序列化的
        if((value != null) && !(value instanceof Serializable)) {
            throw new NotSerializableException(value.getClass().getSimpleName());
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            String wordBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT),
                    Charsets.UTF_8);
            oos.close();
            SharedPreferences sharedPreferences = getSharedPreferences();
            Intrinsics.checkNotNull(sharedPreferences);
            sharedPreferences.edit().putString(key, wordBase64).apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final synchronized void putString(@Nullable String key, @Nullable String value) {
        checkForNullKey(key);
        SharedPreferences sharedPreferences = getSharedPreferences();
        Intrinsics.checkNotNull(sharedPreferences);
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * Clears every key in the "user" file, not only those written through putObject.
     */
    public final synchronized void removeAllObject() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        Intrinsics.checkNotNull(sharedPreferences);
        sharedPreferences.edit().clear().apply();
    }


    /**
     * Removing an absent key changes nothing.
     */
    public final synchronized void removeObject(@Nullable String key) {
        checkForNullKey(key);
        SharedPreferences sharedPreferences = getSharedPreferences();
        Intrinsics.checkNotNull(sharedPreferences);
        sharedPreferences.edit().remove(key).apply();
    }

    //查找Editor的apply()方法是否存在
    public static final class EditorCompat {

        /**
         * Declared before the static block, so INSTANCE exists when that block calls
         * findApplyMethod; with the order reversed the call would throw NullPointerException.
         */
        public static final EditorCompat INSTANCE = new EditorCompat();
        /**
         * Looked up once at class load; null when Editor has no public apply().
         */
        @Nullable
        private static final Method sApplyMethod;

        static {
            sApplyMethod = INSTANCE.findApplyMethod();
        }

        /**
         * Returns Editor's public no-argument apply method, or null when getMethod throws
         * NoSuchMethodException.
         */
        @Nullable
        private final   Method findApplyMethod() {
            Method method = null;
            try {
                Class cls = SharedPreferences.Editor.class;
                method = cls.getMethod("apply");
                return method;
            } catch (NoSuchMethodException unused) {
                return method;
            }
        }

        private EditorCompat() {
        }

        //优先通过反射调用apply()，否则退回commit()
        public final void apply(@NotNull SharedPreferences.Editor editor) {
            Intrinsics.checkNotNullParameter(editor, "editor");
            // When the method is found and invoked, the call returns at once. A null method or a
            // reflective failure falls through to commit().
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException unused) {
            }
            // Synchronous fallback; its boolean success result is ignored.
            editor.commit();
        }
    }
}
