// Stand-in for the Fabric Loader: reads each fabric.mod.json on the class path for its mixin configs and entrypoints.
package net.fabricmc.loader.launch;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class ModMetadata {
    /** The parsed fabric.mod.json files, read once per class loader. */
    private static final Map<ClassLoader, List<JsonObject>> MODS = new WeakHashMap<>();

    private ModMetadata() {}

    static synchronized List<JsonObject> mods(ClassLoader loader) {
        return MODS.computeIfAbsent(loader, ModMetadata::read);
    }

    private static List<JsonObject> read(ClassLoader loader) {
        List<JsonObject> mods = new ArrayList<>();
        try {
            Enumeration<URL> urls = loader.getResources("fabric.mod.json");
            while (urls.hasMoreElements()) {
                try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(r).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read fabric.mod.json", e);
        }
        return List.copyOf(mods);
    }

    static List<String> mixinConfigs(ClassLoader loader) {
        List<String> configs = new ArrayList<>();
        for (JsonObject mod : mods(loader)) {
            if (!mod.has("mixins")) continue;
            for (JsonElement e : mod.getAsJsonArray("mixins")) {
                // The environment field of an object entry is ignored; Fabric Loader applies such
                // a config only on that side.
                configs.add(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
            }
        }
        return configs;
    }

    /** The id of every mod on the class path. */
    public static List<String> modIds() {
        List<String> ids = new ArrayList<>();
        for (JsonObject mod : mods(ModMetadata.class.getClassLoader())) ids.add(mod.get("id").getAsString());
        return ids;
    }

    /** The class names listed under entrypoints.{kind} in every mod, in class-path order. */
    public static List<String> entrypoints(String kind) {
        List<String> names = new ArrayList<>();
        for (JsonObject mod : mods(ModMetadata.class.getClassLoader())) {
            JsonObject entry = mod.getAsJsonObject("entrypoints");
            if (entry == null || !entry.has(kind)) continue;
            for (JsonElement e : entry.getAsJsonArray(kind)) {
                // The adapter field is ignored and value is taken as a class name; Fabric Loader
                // also accepts language adapters and member references.
                names.add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());
            }
        }
        return names;
    }
}
