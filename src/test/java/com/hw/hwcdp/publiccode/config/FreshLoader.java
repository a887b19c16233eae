/*
 * Builds a class loader over the test class path whose parent is the platform loader, so project
 * classes are defined anew instead of shared with the running tests. It sets SystemInit and
 * SystemPath fields in that loader before the requested config class is initialised, so the
 * class's static setup reads files under the given folder. ini writes lines to a file, creating
 * parent folders as needed.
 */
package com.hw.hwcdp.publiccode.config;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

// Loads a fresh copy of a config class with jarCurDir = dir and configHomeDir = dir/Config.
public class FreshLoader {
    public static Class<?> load(String cls, File dir) throws Exception {
        List<URL> urls = new ArrayList<>();
        for (String p : System.getProperty("java.class.path").split(File.pathSeparator)) {
            urls.add(new File(p).toURI().toURL());
        }
        // With the platform loader as parent, delegation never reaches the application loader, so
        // already-loaded project classes are not reused.
        ClassLoader l = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
        String d = dir.getPath() + File.separator, g = "com.hw.hwcdp.publiccode.global.";
        Class<?> i = Class.forName(g + "SystemInit", true, l);
        i.getField("jarCurDir").set(null, d);
        i.getField("jarName").set(null, "fresh");
        Class.forName(g + "SystemPath$CommonDir", true, l).getField("configHomeDir").set(null, d + "Config" + File.separator);
        // Initialised only after the path fields are set, so its static setup sees the temporary
        // folder.
        return Class.forName("com.hw.hwcdp.publiccode.config." + cls, true, l);
    }

    public static void ini(File dir, String name, String... lines) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        // Replaces the whole file on each call, so a later ini call fully overrides an earlier
        // one.
        Files.writeString(f.toPath(), String.join("\n", lines));
    }
}
