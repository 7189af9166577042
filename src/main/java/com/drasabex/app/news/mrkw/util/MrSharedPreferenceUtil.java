/*
 * Stores values in Android SharedPreferences in two ways. The singleton is built lazily in
 * Companion.getInstance. Its constructor opens the SP_NAME_USER file once and keeps it in a static
 * field, which the synchronized instance methods read and write. Companion's save and gets instead
 * open whatever file name they are given, on every call. Both ways store an object as Java
 * serialization bytes encoded as Base64 text under a string key, and read it back by the reverse
 * steps. SpEditorCompat looks up Editor.apply by reflection and uses commit when that lookup or
 * call fails.
 */
package com.drasabex.app.news.mrkw.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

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
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class MrSharedPreferenceUtil {

    /**
     * Volatile so that the unlocked first check in Companion.getInstance sees an instance only
     * after its constructor has finished in another thread.
     */
    private static volatile MrSharedPreferenceUtil sInstance = null;

    /**
     * Assigned only in the private constructor, so it is non-null whenever an instance exists to
     * call the methods below.
     */
    private static SharedPreferences sharedPreferences = null;
    private final static ConcurrentHashMap<String, SharedPreferences> sSpMap = new ConcurrentHashMap<String, SharedPreferences>();

    @NotNull
    public static final String SP_NAME_USER = "outerId_pref";
    @NotNull
    public static final String SP_NAME_CACHE = "cache";

    @NotNull
    public static final String KEY_CUSTOM_MAC = "_cmc";

    /**
     * Holds the static-style API: the singleton accessor and the file-name-based save and gets.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    /** The companion's getInstance as a static method (Kotlin's @JvmStatic form), as Kotlin callers call it. */
    @Nullable
    public static MrSharedPreferenceUtil getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {

        /**
         * The marker parameter only selects this overload; it delegates to the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        @Nullable
        public final MrSharedPreferenceUtil getInstance() {
            // The unlocked check is the fast path once the instance exists; the second check
            // inside the lock stops two threads that both saw null from each creating an instance.
            if (sInstance == null) {
                synchronized (MrSharedPreferenceUtil.class) {
                    if (sInstance == null) {
                        sInstance = new MrSharedPreferenceUtil();
                    }
                }
            }
            return sInstance;
        }

        /**
         * Object转换String
         *
         * @param object 需要转换的
         * @return String
         */
        private String Object2String(Object object) {
            // Returns null if writing throws an IOException, for example NotSerializableException
            // from a non-Serializable field in the object graph, and save passes that null on to
            // putString.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            String objectVal = null;
            try {
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(baos);
                objectOutputStream.writeObject(object);
                byte[] buffer = baos.toByteArray();
                // Base64.DEFAULT inserts line breaks into the text, and decoding with DEFAULT in
                // String2Object accepts them.
                buffer = Base64.encode(buffer, Base64.DEFAULT);
                objectVal = new String(buffer, Charsets.UTF_8);
                objectOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return objectVal;

        }

        /**
         * String转换Object
         *
         * @param objectVal 需要转换的
         * @return Object
         */
        private Object String2Object(String objectVal) {
            // Base64.decode runs outside the try, so malformed text throws
            // IllegalArgumentException to the caller; stream and class-loading failures inside the
            // try are printed and yield null.
            byte[] buffer = objectVal.getBytes(Charsets.UTF_8);
            buffer = Base64.decode(buffer, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            Object object = null;
            try {
                ObjectInputStream objectInputStream = new ObjectInputStream(bais);
                object = objectInputStream.readObject();
                objectInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return object;
        }

        /**
         * 保存文件
         *
         * @param mSharedFile  存储文件名称
         * @param mKey         存储键名
         * @param saveObject   存储对象
         */
        public final void save(String mSharedFile, String mKey, @NotNull Object saveObject) {
            // requireNonNull throws NullPointerException when the application instance is null,
            // before any file is opened.
            Context context = MrkwApp.Companion.getInstance();
            Objects.requireNonNull(context);
            SharedPreferences.Editor editor = context.getSharedPreferences(mSharedFile, Context.MODE_PRIVATE).edit();
            String base64 = Object2String(saveObject);
            editor.putString(mKey, base64);
            // commit blocks until the file is written, unlike the apply used by the instance
            // methods.
            editor.commit();
        }

        /**
         * 读取文件
         *
         * @param mSharedFile 存储文件名称
         * @param mKey        存储键名
         * @return object
         */
        @Nullable
        public final Object gets(String mSharedFile, String mKey) {
            Context context = MrkwApp.Companion.getInstance();
            Objects.requireNonNull(context);
            SharedPreferences sp = context.getSharedPreferences(mSharedFile, Context.MODE_PRIVATE);
            // A missing key gives null, which gets returns without attempting to decode.
            String base64 = sp.getString(mKey, null);
            Object bean = null;
            if (base64 != null) {
                bean = String2Object(base64);
            }
            return bean;
        }
    }

    public MrSharedPreferenceUtil(DefaultConstructorMarker marker) {
        this();
    }

    private MrSharedPreferenceUtil() {
        // Runs once, under the class lock taken in Companion.getInstance.
        Context context = MrkwApp.Companion.getInstance();
        Objects.requireNonNull(context);
        sharedPreferences = context.getSharedPreferences(SP_NAME_USER, Context.MODE_PRIVATE);
    }

    /**
     * Removes every key in the SP_NAME_USER file, including objects stored by putObject; apply
     * updates memory at once and writes to disk later.
     */
    public synchronized void removeAllObject() {
        assert sharedPreferences != null;
        sharedPreferences.edit().clear().apply();
    }

    public synchronized void removeObject(String key) {
        checkForNullKey(key);
        assert sharedPreferences != null;
        sharedPreferences.edit().remove(key).apply();
    }

    public synchronized boolean containsKey(String key) {
        checkForNullKey(key);
        assert sharedPreferences != null;
        return sharedPreferences.contains(key);
    }

    @Nullable
    private SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either key throws NullPointerException.
     */
    public void checkForNullKey(String key) {
        if (TextUtils.isEmpty(key)) {
            throw new NullPointerException();
        }
    }

    public synchronized void putString(String key, String value) {
        checkForNullKey(key);
        assert sharedPreferences != null;
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * An absent key returns "" here; call getString(key, null) to tell absent from empty.
     */
    public synchronized String getString(String key) {
        checkForNullKey(key);
        return getString(key, "");
    }

    public synchronized String getString(String key, String defaultValue) {
        checkForNullKey(key);
        assert sharedPreferences != null;
        return sharedPreferences.getString(key, defaultValue);
    }

    public synchronized void putInt(String key, int value) {
        checkForNullKey(key);
        assert sharedPreferences != null;
        sharedPreferences.edit().putInt(key, value).apply();
    }

    /**
     * An absent key returns 0, which cannot be told apart from a stored 0.
     */
    public synchronized int getInt(String key) {
        checkForNullKey(key);
        return getInt(key, 0);
    }

    public synchronized int getInt(String key, int defaultValue) {
        checkForNullKey(key);
        assert sharedPreferences != null;
        return sharedPreferences.getInt(key, defaultValue);
    }

    public synchronized void putLong(String key, long value) {
        checkForNullKey(key);
        assert sharedPreferences != null;
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public synchronized long getLong(String key, long defaultValue) {
        checkForNullKey(key);
        assert sharedPreferences != null;
        return sharedPreferences.getLong(key, defaultValue);
    }

    public synchronized void putBoolean(String key, boolean value) {
        checkForNullKey(key);
        assert sharedPreferences != null;
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * An absent key returns false.
     */
    public synchronized boolean getBoolean(String key) {
        checkForNullKey(key);
        return getBoolean(key, false);
    }

    public synchronized boolean getBoolean(String key, boolean defaultValue) {
        checkForNullKey(key);
        assert sharedPreferences != null;
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * A null object is serialized as a null reference, so getObject later returns null for it, the
     * same as for an absent key. A non-Serializable top-level object throws
     * NotSerializableException with its simple class name. A Serializable object with a
     * non-serializable field fails inside writeObject; the error is printed and nothing is stored.
     */
    public synchronized void putObject(String key, Object object) throws NotSerializableException {
        checkForNullKey(key);
        if ((object instanceof Serializable) || (object == null)) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(baos);
                objectOutputStream.writeObject(object);
                byte[] buffer = baos.toByteArray();
                buffer = Base64.encode(buffer, Base64.DEFAULT);
                String objectVal = new String(buffer, Charsets.UTF_8);
                objectOutputStream.close();
                assert sharedPreferences != null;
                sharedPreferences.edit().putString(key, objectVal).apply();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            throw new NotSerializableException(object.getClass().getSimpleName());
        }
    }

    @Nullable
    public synchronized Object getObject(String key) {
        checkForNullKey(key);
        assert sharedPreferences != null;
        // Reads the same Base64 form that putObject writes; a missing key returns null before any
        // decoding.
        String objectVal = sharedPreferences.getString(key, null);
        if (objectVal == null) {
            return null;
        }
        byte[] buffer = objectVal.getBytes(Charsets.UTF_8);
        // Malformed text throws IllegalArgumentException here, outside the try; failures while
        // reading the object are printed and give null.
        buffer = Base64.decode(buffer, Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
        Object object = null;
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(bais);
            object = objectInputStream.readObject();
            objectInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public static final class SpEditorCompat {
        @NotNull
        public static final SpEditorCompat INSTANCE = new SpEditorCompat();
        /**
         * Static initializers run in textual order, so INSTANCE already exists when
         * findApplyMethod is called on it; the lookup runs once, when the class is initialized.
         */
        private static final Method sApplyMethod = INSTANCE.findApplyMethod();

        private SpEditorCompat() { }

        private final Method findApplyMethod() {
            Method method = null;
            try {
                method = SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }
            return method;
        }

        /**
         * The return after a successful invoke skips commit. commit runs only when apply was not
         * found, or when invoking it threw one of the caught exceptions.
         */
        public final void apply(@NotNull SharedPreferences.Editor editor) {
            Intrinsics.checkNotNullParameter(editor, "editor");
            try {
                Method method = sApplyMethod;
                if (method != null) {
                    method.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException unused) {
            }
            editor.commit();
        }
    }
}
