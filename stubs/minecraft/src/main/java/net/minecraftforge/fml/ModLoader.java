// Stand-in for FML's ModLoader: finds mods through META-INF/mods.toml on the class path and loads them as an integrated client does, binding the item tags of data/<namespace>/tags/items/ found there.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public class ModLoader {
    public static final Map<String, FMLJavaModLoadingContext> mods = new LinkedHashMap<>();
    public static final EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
    public static final RegisterParticleProvidersEvent particleProviders = new RegisterParticleProvidersEvent();
    public static final RegisterKeyMappingsEvent keyMappings = new RegisterKeyMappingsEvent();
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> tabContents = new LinkedHashMap<>();
    private static final String[] TABS = {"building_blocks", "colored_blocks", "natural_blocks", "functional_blocks", "redstone_blocks", "tools_and_utilities", "combat", "food_and_drinks", "ingredients", "spawn_eggs"};

    public static synchronized void load(Path gameDir) throws Exception {
        if (!ModList.get().ids.isEmpty()) throw new IllegalStateException("Mods are already loaded");
        for (URL toml : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
            try (InputStream in = toml.openStream()) {
                for (Config mod : new TomlParser().parse(in).<List<Config>>get("mods")) ModList.get().ids.add(mod.get("modId"));
            }
            List<ClassNode> classes = annotatedClasses(toml);
            String fileMod = null;
            for (ClassNode node : classes) {
                if (annotation(node, Mod.class) == null) continue;
                fileMod = (String) value(annotation(node, Mod.class), "value", null);
                FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(fileMod);
                mods.put(fileMod, context);
                type(node).getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
            }
            for (ClassNode node : classes) {
                AnnotationNode subscriber = annotation(node, Mod.EventBusSubscriber.class);
                if (subscriber == null) continue;
                // The Dist list in value is never read, so every subscriber is registered, while
                // FML skips a subscriber not marked for the running side.
                String modId = (String) value(subscriber, "modid", "");
                boolean modBus = value(subscriber, "bus", null) instanceof String[] bus && bus[1].equals("MOD");
                (modBus ? mods.get(modId.isEmpty() ? fileMod : modId).getModEventBus() : MinecraftForge.EVENT_BUS).register(type(node));
            }
        }
        mods.values().forEach(mod -> RegisterEvent.fireAll(mod.getModEventBus()));
        bindItemTags();
        loadConfigs(gameDir);
        setup(new FMLCommonSetupEvent());
        setup(new FMLClientSetupEvent());
        for (Event event : new Event[] {renderers, particleProviders, keyMappings}) post(event);
        // Only these ten vanilla tabs get the event here; Forge posts it for every creative tab,
        // modded ones included.
        for (String tab : TABS) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(ResourceKey.create(new ResourceLocation("creative_mode_tab"), new ResourceLocation(tab)));
            post(event);
            tabContents.put(event.getTabKey(), event.entries);
        }
    }

    public static void loadConfigs(Path gameDir) throws Exception {
        Path dir = Files.createDirectories(gameDir.resolve("config"));
        for (FMLJavaModLoadingContext mod : mods.values())
            for (ModConfig config : mod.configs) config.spec().load(CommentedFileConfig.builder(dir.resolve(config.fileName())).sync().preserveInsertionOrder().build());
    }

    private static void setup(ParallelDispatchEvent event) {
        post(event);
        event.runEnqueuedWork();
    }

    /**
     * Each event goes to the mod buses one after another on this thread; FML dispatches the setup
     * events to mods in parallel.
     */
    private static void post(Event event) { mods.values().forEach(mod -> mod.getModEventBus().post(event)); }

    private static List<ClassNode> annotatedClasses(URL toml) throws Exception {
        List<ClassNode> found = new ArrayList<>();
        walk(new URL(toml, ".."), (root, file) -> {
            if (!file.toString().endsWith(".class")) return;
            ClassNode node = new ClassNode();
            new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
            if (annotation(node, Mod.class) != null || annotation(node, Mod.EventBusSubscriber.class) != null) found.add(node);
        });
        return found;
    }

    private static void bindItemTags() throws Exception {
        for (URL data : Collections.list(ModLoader.class.getClassLoader().getResources("data"))) walk(data, (root, file) -> {
            Path path = root.relativize(file);
            if (path.getNameCount() < 4 || !path.subpath(1, 3).toString().equals("tags/items") || !path.toString().endsWith(".json")) return;
            String name = path.subpath(3, path.getNameCount()).toString();
            TagKey<Item> tag = ItemTags.create(new ResourceLocation(path.getName(0).toString(), name.substring(0, name.length() - 5)));
            // Only plain item ids are read: a #tag reference or an object entry is not handled as
            // in vanilla, replace is ignored, and an unknown id is skipped where vanilla fails the
            // tag.
            for (JsonElement value : JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonArray("values")) {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(value.getAsString()));
                if (item != null) tag.values.add(item);
            }
        });
    }

    private interface FileVisitor { void visit(Path root, Path file) throws Exception; }

    private static void walk(URL folder, FileVisitor visitor) throws Exception {
        String url = folder.toString();
        try (FileSystem jar = url.startsWith("jar:") ? FileSystems.newFileSystem(Path.of(URI.create(url.substring(4, url.indexOf("!/"))))) : null) {
            Path root = jar != null ? jar.getPath(url.substring(url.indexOf("!/") + 1)) : Path.of(folder.toURI());
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) visitor.visit(root, file);
            }
        }
    }

    private static AnnotationNode annotation(ClassNode node, Class<?> type) {
        if (node.visibleAnnotations != null) for (AnnotationNode a : node.visibleAnnotations) if (a.desc.equals(Type.getDescriptor(type))) return a;
        return null;
    }

    private static Object value(AnnotationNode annotation, String name, Object otherwise) {
        for (int i = 0; annotation.values != null && i < annotation.values.size(); i += 2) if (annotation.values.get(i).equals(name)) return annotation.values.get(i + 1);
        return otherwise;
    }

    private static Class<?> type(ClassNode node) throws ClassNotFoundException { return Class.forName(node.name.replace('/', '.')); }
}
