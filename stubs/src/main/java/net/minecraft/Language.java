// Stand-in for Minecraft's language (the en_us translations), written from the mod's calls.
package net.minecraft;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/** The en_us translations of every namespace, read from assets/<namespace>/lang/en_us.json on the class path. */
public final class Language {
    private static Map<String, String> translations;

    private Language() {}

    /**
     * Only en_us is read, once on first use, and never reloaded; the game follows the selected
     * language and reloads it with the resource packs.
     */
    public static synchronized String translate(String key) {
        if (translations == null) translations = load();
        return translations.getOrDefault(key, key);
    }

    private static Map<String, String> load() {
        Map<String, String> map = new HashMap<>();
        for (String ns : DataFiles.namespaces()) {
            try {
                Enumeration<URL> urls = Language.class.getClassLoader().getResources("assets/" + ns + "/lang/en_us.json");
                while (urls.hasMoreElements()) {
                    try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) {
                            map.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot read the translations of " + ns, e);
            }
        }
        return map;
    }
}
