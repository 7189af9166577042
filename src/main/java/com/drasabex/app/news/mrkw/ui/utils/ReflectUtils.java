/*
 * Reaches classes, fields, methods and constructors by name through Java reflection, and turns
 * failures into a null or -1 result plus a log line or stack trace instead of an exception. The
 * two static helpers each read one declared field or call one public static method in a single
 * step. ReflectionDelegate loads its class once when it is built, looks up a declared method on
 * each invoke call, and for instance calls creates the target object on first use and keeps it.
 * ResIdUtils finds resource ids by reading static int fields of a package's generated R$type
 * nested classes, or by asking Resources.
 */
package com.drasabex.app.news.mrkw.ui.utils;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射工具类
 */
public class ReflectUtils {

    private static final String LOG_TAG = "ReflectUtils";

    /**
     * Only fields declared directly on className are found, not inherited ones; for a static field
     * srcObj is ignored. A null return means either that the field holds null or that the lookup
     * failed, and callers cannot tell these apart.
     */
    public static Object getMemberVariableValue(String className, Object srcObj, String fieldName) {
        try {
            Class<?> cls = Class.forName(className);
            Field f = cls.getDeclaredField(fieldName);
            f.setAccessible(true);
            return f.get(srcObj);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            // A missing field is only logged, with a fixed message, rather than printed as a stack
            // trace.
            DebugLogUtil.d(LOG_TAG, "need android api >= 7.0");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * getMethod finds only public methods, inherited ones included. Because the receiver is null,
     * a non-static method throws inside invoke; that is caught, and null is returned. A void
     * method also gives null, and primitive results come back boxed.
     */
    public static Object invokeStaticMethod(String className, String method,
                                            Class<?>[] paramTypes, Object[] args) {
        Object ret = null;
        try {
            Class<?> cls = Class.forName(className);
            Method m = cls.getMethod(method, paramTypes);
            m.setAccessible(true);
            ret = m.invoke(null, args);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }


    /**
     * 通过类名反射创建实例并调用其方法
     */
    public static class ReflectionDelegate {

        private String mClassName = null;
        /**
         * Either supplied by the caller or created by initInstance on the first instance call;
         * once set, it is reused for all later calls.
         */
        private Object mInstance = null;
        private Class<?> mClass = null;
        /**
         * Kept only so that initInstance can build the object later; both stay null when an
         * instance is passed in.
         */
        private Class<?>[] mConstructorParamTypes = null;
        private Object[] mConstructorParams = null;

        /**
         * Wraps an existing object; because mInstance is then non-null, initInstance never
         * constructs anything. Passing null here leads to construction with the no-argument
         * constructor on first use.
         */
        public ReflectionDelegate(String className, Object instance) {
            mClassName = className;
            mInstance = instance;

            initClass();
        }

        /**
         * Construction is deferred until the first invoke call, so a failing constructor only
         * shows up then.
         */
        public ReflectionDelegate(String className, Class<?>[] constructorParamTypes, Object[] constructorParams) {
            mClassName = className;
            mInstance = null;
            mConstructorParamTypes = constructorParamTypes;
            mConstructorParams = constructorParams;

            initClass();
        }

        /**
         * On failure mClass stays null, and every later lookup and call returns null.
         */
        private void initClass() {
            try {
                mClass = Class.forName(mClassName);
            } catch (ClassNotFoundException e) {
                DebugLogUtil.d(LOG_TAG, e.toString());
            }
        }

        /**
         * For example, types {String.class} with args {"a"} use that declared one-argument
         * constructor, which may be private. If types are given but args are null or empty, it
         * falls back to the public no-argument constructor. If construction fails, mInstance stays
         * null and the next call tries again.
         */
        private void initInstance(Class<?>[] constructorParamTypes, Object[] constructorParams) {
            if (mInstance != null) {//已经初始化过
                return;
            }
            if (mClass == null) {
                return;
            }

            try {
                //构造参数类型和参数都不为空时使用带参构造方法，否则使用无参构造方法
                boolean hasConParamTypes = constructorParamTypes != null && constructorParamTypes.length > 0;
                boolean hasConParam = constructorParams != null && constructorParams.length > 0;

                if (hasConParamTypes && hasConParam) {
                    Constructor<?> cons = mClass.getDeclaredConstructor(constructorParamTypes);
                    cons.setAccessible(true);
                    mInstance = cons.newInstance(constructorParams);
                } else {
                    mInstance = mClass.newInstance();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 获取方法
         *
         * @param method     方法名
         * @param paramTypes 方法参数类型，比如：String.class, int.class
         * @return 成功获取到方法, 返回该方法对象；否则返回null
         */
        private Method getMethod(String method, Class<?>... paramTypes) {
            if (mClass == null) {
                return null;
            }

            Method m;
            try {
                m = mClass.getDeclaredMethod(method, paramTypes);
                return m;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * 调用方法，可调用private类型方法
         *
         * @param m    方法对象
         * @param args 参数
         */
        private Object invokeMethod(Method m, Object... args) {
            Object ret = null;
            // The object is created lazily here, so a class used only through invokeStatic is
            // never instantiated.
            initInstance(mConstructorParamTypes, mConstructorParams);
            if (mInstance != null) {
                try {
                    // This is what allows private methods to be called.
                    m.setAccessible(true);
                    ret = m.invoke(mInstance, args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return ret;
        }

        /**
         * 调用静态方法
         *
         * @param m    方法对象
         * @param args 参数
         */
        private Object invokeStaticMethod(Method m, Object... args) {
            Object ret = null;
            try {
                m.setAccessible(true);
                ret = m.invoke(null, args);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return ret;
        }

        /**
         * 调用非静态方法
         *
         * @param method     方法名
         * @param paramTypes 参数类型
         * @param args       参数
         */
        public Object invoke(String method, Class<?>[] paramTypes, Object[] args) {
            Method m = getMethod(method, paramTypes);
            if (m != null) {
                return invokeMethod(m, args);
            }
            return null;
        }

        /**
         * 调用静态方法
         *
         * @param method     方法名
         * @param paramTypes 参数类型
         * @param args       参数
         */
        public Object invokeStatic(String method, Class<?>[] paramTypes, Object[] args) {
            Method m = getMethod(method, paramTypes);
            if (m != null) {
                return invokeStaticMethod(m, args);
            }
            return null;
        }
    }

    public static class ResIdUtils {
        public static final String SOURCE_TYPE_LAYOUT1 = "layout";
        public static final String SOURCE_TYPE_ID = "id";
        public static final String SOURCE_TYPE_STRING = "string";

        /**
         * packageName must be the package of the generated R class, which can differ from the
         * application id; each of these lookups returns -1 when the id cannot be found.
         */
        public static int getDrawableId(String packageName, String name) {
            return getIdentifier(packageName, "drawable", name);
        }

        public static int getDimenId(String packageName, String name) {
            return getIdentifier(packageName, "dimen", name);
        }

        public static int getStringId(String packageName, String name) {
            return getIdentifier(packageName, SOURCE_TYPE_STRING, name);
        }

        public static int getLayoutId(String packageName, String name) {
            return getIdentifier(packageName, SOURCE_TYPE_LAYOUT1, name);
        }

        public static int getViewId(String packageName, String name) {
            return getIdentifier(packageName, SOURCE_TYPE_ID, name);
        }

        public static int getColorId(String packageName, String name) {
            return getIdentifier(packageName, "color", name);
        }

        /**
         * Unlike the other lookups, this asks Resources for an id of any sourceType in the
         * context's package, and returns 0 rather than -1 when nothing matches.
         */
        public static int getStringId(Context context, String name, String sourceType) {
            return context.getResources().getIdentifier(name, sourceType, context.getPackageName());
        }

        /**
         * For example, "com.example" with "layout" gives "com.example.R$layout", the binary name
         * that Class.forName needs for a nested class.
         */
        private static String getClassName(String packName, String resStrId) {
            //packName包名， resStrId：String,Layout,color,id等等
            return packName + ".R$" + resStrId;
        }

        private static int getIdentifier(String packageName, String resStrId, String viewName) {
            try {
                Class<?> idCls = Class.forName(getClassName(packageName, resStrId)); //获取R相应的class对象
                // getInt(null) works because R fields are static; a field whose type cannot widen
                // to int throws IllegalArgumentException, which is caught below.
                return idCls.getDeclaredField(viewName).getInt(null); //通过id对象获取相应的id
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            return -1;
        }
    }
}
