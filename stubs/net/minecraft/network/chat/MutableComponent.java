// Stand-in for Minecraft's MutableComponent (net.minecraft.network.chat), written for the nortarex mod.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/** A component holding its text: a literal's text, or a translation key. */
public class MutableComponent implements Component {
    /** The client's language (en_us), read on first use. */
    private static Map<String, String> language;
    private final String text;
    private final boolean translatable;

    MutableComponent(String text) {
        this(text, false);
    }

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    @Override
    public String getString() {
        // Keys always resolve against the en_us files found on the classpath, falling back to the
        // key itself; Minecraft resolves them through the active language, which on a client
        // follows the player's chosen language.
        return translatable ? language().getOrDefault(text, text) : text;
    }

    @Override
    public String toString() {
        // This stub's toString returns the plain text, unlike Minecraft's MutableComponent, whose
        // toString shows its contents, style and siblings.
        return getString();
    }

    /** Every assets/<namespace>/lang/en_us.json of the resource packs (roots with a pack.mcmeta) on the classpath. */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            Map<String, String> lang = new HashMap<>();
            try {
                Enumeration<URL> packs = MutableComponent.class.getClassLoader().getResources("pack.mcmeta");
                while (packs.hasMoreElements()) {
                    URI uri = packs.nextElement().toURI();
                    if (uri.getScheme().equals("jar")) {
                        try {
                            FileSystems.newFileSystem(uri, Map.of());
                        } catch (FileSystemAlreadyExistsException e) {
                            // opened before
                        }
                    }
                    Path assets = Path.of(uri).resolveSibling("assets");
                    if (!Files.isDirectory(assets)) {
                        continue;
                    }
                    try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(assets)) {
                        for (Path file : namespaces) {
                            file = file.resolve("lang").resolve("en_us.json");
                            if (Files.isRegularFile(file)) {
                                try (Reader reader = Files.newBufferedReader(file)) {
                                    for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                                        lang.put(e.getKey(), e.getValue().getAsString());
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
            language = lang;
        }
        return language;
    }
}
