/*
 * Stand-in for ARouter's launcher (com.alibaba:arouter-api). The served library finds its routes
 * by scanning the APK's dex files for tables that its annotation processor generates; there are
 * no dex files under Robolectric (the app's host here), and it calls the old support library when
 * it navigates. This stand-in reads the @Route path of each activity that the app's manifest
 * declares (the annotation is kept in the class file only, so it reads the class file with ASM)
 * and starts activities by path. Only the members the app calls.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.ISyringe;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class ARouter {

    private static final String TAG = "ARouter";
    private static final String ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;";
    private static final ARouter instance = new ARouter();
    private static final Map<String, Class<?>> routes = new HashMap<>();
    private static Application application;
    private static boolean debuggable;

    public static ARouter getInstance() {
        return instance;
    }

    public static void openLog() {
        debuggable = true;
    }

    public static void openDebug() {
        debuggable = true;
    }

    public static synchronized void init(Application app) {
        application = app;
        routes.clear();
        try {
            ActivityInfo[] activities = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            if (activities == null) return;
            for (ActivityInfo info : activities) {
                String path = routeOf(app.getClassLoader(), info.name);
                if (path != null) {
                    routes.put(path, Class.forName(info.name, false, app.getClassLoader()));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "init failed", e);
        }
        if (debuggable) Log.i(TAG, "routes " + routes.keySet());
    }

    private static String routeOf(ClassLoader loader, String className) throws Exception {
        final String[] path = new String[1];
        try (InputStream in = loader.getResourceAsStream(className.replace('.', '/') + ".class")) {
            if (in == null) return null;
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    if (!ROUTE.equals(descriptor)) return null;
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public void visit(String name, Object value) {
                            if ("path".equals(name)) path[0] = (String) value;
                        }
                    };
                }
            }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        }
        return path[0];
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /**
     * The activity class routed at path, or null (logged) when nothing carries that path.
     */
    public static Class<?> find(String path) {
        Class<?> target = routes.get(path);
        if (target == null) Log.w(TAG, "There's no route matched! Path = [" + path + "]");
        return target;
    }

    public static Application application() {
        return application;
    }

    /**
     * Runs the class's generated $$ARouter$$Autowired, where there is one.
     */
    public void inject(Object target) {
        try {
            Class<?> syringe = Class.forName(target.getClass().getName() + "$$ARouter$$Autowired");
            ((ISyringe) syringe.newInstance()).inject(target);
        } catch (ClassNotFoundException ignored) {
            // nothing to inject
        } catch (Exception e) {
            Log.e(TAG, "inject failed", e);
        }
    }

    /**
     * No services are registered: the app's callers accept null.
     */
    public <T> T navigation(Class<? extends T> service) {
        return null;
    }
}
