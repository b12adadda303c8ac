/*
 * Lists the fully qualified names of the classes that sit directly in a package by scanning every
 * class-path root that holds the package's folder, whether a plain directory or a jar. Robolectric
 * uses this static method in place of ClassUtils' own, so callers get their class names from the
 * test class path.
 */
package com.example.coollearning.host;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * ARouter finds its route, interceptor and service classes by listing the APK's dex files, which
 * Robolectric has not; this lists the classes of the package on the class path instead.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {
    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> names = new HashSet<>();
        String path = packageName.replace('.', '/');
        // One URL comes back for each class-path entry that holds the folder, so a package spread
        // over several directories and jars ends up in one set; the HashSet drops repeated names.
        Enumeration<URL> urls = ShadowClassUtils.class.getClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                String[] files;
                try {
                    files = new File(url.toURI()).list();
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
                // list() gives null when the URL is not a readable directory, and that case counts
                // as no files.
                for (String file : files == null ? new String[0] : files) {
                    if (file.endsWith(".class")) {
                        // Cutting the six characters of ".class" turns "Foo.class" in package a.b
                        // into "a.b.Foo"; nested classes such as "Outer$Inner.class" are kept too.
                        names.add(packageName + "." + file.substring(0, file.length() - 6));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    String name = e.nextElement().getName();
                    // The indexOf test leaves out subpackages: with path "a/b", "a/b/Foo.class" is
                    // kept, but "a/b/c/Bar.class" is skipped because it has a '/' after the
                    // package prefix.
                    if (name.startsWith(path + "/") && name.endsWith(".class") && name.indexOf('/', path.length() + 1) < 0) {
                        names.add(name.substring(0, name.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return names;
    }
}
