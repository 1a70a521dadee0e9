// Stand-in for Minecraft's resource and data loading, written from the mod's calls.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.loader.launch.ModMetadata;

/** Reads the JSON of assets/ and data/ from the class path, as the game reads its resource and data packs. */
public final class DataFiles {
    private DataFiles() {}

    private static ClassLoader loader() { return DataFiles.class.getClassLoader(); }

    /** minecraft, then the id of every mod on the class path. */
    public static List<String> namespaces() {
        List<String> ns = new ArrayList<>(List.of("minecraft"));
        ns.addAll(ModMetadata.modIds());
        return ns;
    }

    /** The id of data/<ns>/<dir>/<path>.json. */
    public static class_2960 idOf(String file, String dir) {
        String ns = file.split("/")[1];
        return class_2960.method_60655(ns, file.substring(("data/" + ns + "/" + dir + "/").length(), file.length() - ".json".length()));
    }

    public static boolean exists(String path) { return loader().getResource(path) != null; }

    public static InputStream open(String path) { return loader().getResourceAsStream(path); }

    /** The JSON object at the path, or null if there is no such file. */
    public static JsonObject json(String path) {
        try (InputStream in = open(path)) {
            if (in == null) return null;
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + path, e);
        }
    }

    /** The values of a tag file, in every namespace's pack; "replace": true drops the packs before it. */
    public static List<String> tagEntries(class_2960 tag, String registryDir) {
        List<String> values = new ArrayList<>();
        String path = "data/" + tag.method_12836() + "/tags/" + registryDir + "/" + tag.method_12832() + ".json";
        try {
            Enumeration<URL> urls = loader().getResources(path);
            while (urls.hasMoreElements()) {
                try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
                    if (o.has("replace") && o.get("replace").getAsBoolean()) values.clear();
                    for (JsonElement e : o.getAsJsonArray("values")) {
                        values.add(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString());
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + path, e);
        }
        return values;
    }

    /** The paths of the .json files under data/<namespace>/<dir>/ in every namespace, e.g. the recipes. */
    public static List<String> list(String dir) {
        Set<String> found = new LinkedHashSet<>();
        for (String ns : namespaces()) {
            String base = "data/" + ns + "/" + dir + "/";
            try {
                Enumeration<URL> urls = loader().getResources(base);
                while (urls.hasMoreElements()) collect(urls.nextElement(), base, found);
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException("cannot list " + base, e);
            }
        }
        return new ArrayList<>(found);
    }

    private static void collect(URL url, String base, Set<String> found) throws IOException, URISyntaxException {
        if (url.getProtocol().equals("file")) {
            Path root = Path.of(url.toURI());
            try (Stream<Path> files = Files.walk(root)) {
                files.filter(p -> p.toString().endsWith(".json"))
                        .forEach(p -> found.add(base + root.relativize(p).toString().replace('\\', '/')));
            }
        } else if (url.openConnection() instanceof JarURLConnection jar) {
            try (JarFile file = jar.getJarFile()) {
                file.stream().map(e -> e.getName()).filter(n -> n.startsWith(base) && n.endsWith(".json")).forEach(found::add);
            }
        }
    }
}
