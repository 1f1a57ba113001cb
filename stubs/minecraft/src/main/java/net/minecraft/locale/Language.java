// Stand-in for Minecraft's Language: the en_us text of each translation key, read from assets/<ns>/lang/en_us.json of every jar and directory on the class path.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public final class Language {
    private static Language instance;
    private final Map<String, String> table = new HashMap<>();

    private Language() {
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path path = Path.of(entry);
            try {
                if (Files.isDirectory(path)) read(path);
                else if (Files.isRegularFile(path)) try (FileSystem jar = FileSystems.newFileSystem(path)) { read(jar.getPath("/")); }
            } catch (IOException e) { throw new UncheckedIOException("Cannot read languages from " + path, e); }
        }
    }

    public static synchronized Language getInstance() { return instance == null ? instance = new Language() : instance; }
    public String getOrDefault(String key) { return table.getOrDefault(key, key); }

    private void read(Path root) throws IOException {
        if (!Files.isDirectory(root.resolve("assets"))) return;
        List<Path> files;
        try (Stream<Path> namespaces = Files.list(root.resolve("assets"))) { files = namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList(); }
        for (Path file : files) try (Reader reader = Files.newBufferedReader(file)) {
            // Texts are kept as written; the game's Language rewrites %d and %f specifiers to %s
            // on load, so here such a text fails in Component and the key shows.
            new Gson().fromJson(reader, JsonObject.class).entrySet().forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
        }
    }
}
