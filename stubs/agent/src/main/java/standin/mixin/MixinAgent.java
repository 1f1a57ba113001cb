// Stand-in for Forge's mixin loading: boots Mixin, adds the configs named by the MixinConfigs manifest attribute of the class path's jars and dirs (and by the agent's arguments) and applies them to every class the JVM loads.
package standin.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.Manifest;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    public static void premain(String args, Instrumentation instrumentation) throws IOException {
        MixinBootstrap.init();
        for (String config : configs(args)) Mixins.addConfiguration(config);
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        IMixinTransformer transformer = ((PlainMixinService) MixinService.getService()).enterDefaultPhase();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || redefined != null || name == null) return null;
                String className = name.replace('/', '.');
                try {
                    return transformer.transformClassBytes(className, className, bytes);
                } catch (Throwable failure) {
                    System.err.println("Mixin could not transform " + className + ", so it does not load:");
                    failure.printStackTrace();
                    return new byte[1]; // not a class file: the JVM ignores an empty result but refuses this one
                }
            }
        });
    }

    private static Set<String> configs(String args) throws IOException {
        Set<String> configs = new LinkedHashSet<>();
        if (args != null && !args.isBlank()) configs.addAll(Arrays.asList(args.split(",")));
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/MANIFEST.MF"))) {
            try (InputStream in = url.openStream()) {
                String named = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                if (named != null) for (String config : named.split(",")) configs.add(config.trim());
            }
        }
        return configs;
    }
}
