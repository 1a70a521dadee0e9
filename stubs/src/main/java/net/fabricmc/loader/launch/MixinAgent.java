// Stand-in for the Fabric Loader: the java agent that applies the mod's mixins as classes load.
package net.fabricmc.loader.launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/** Loads the mixin configs named by every fabric.mod.json on the class path and transforms each class as it loads. */
public final class MixinAgent {
    private MixinAgent() {}

    /**
     * Fabric Loader applies mixins in its Knot class loader; here a java agent's class file
     * transformer does it.
     */
    public static void premain(String args, Instrumentation inst) {
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        IMixinTransformer transformer = StandInMixinService.bootstrap(loader, ModMetadata.mixinConfigs(loader));
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader l, String name, Class<?> redefined, ProtectionDomain pd, byte[] bytes) {
                if (l == null || name == null || skipped(name)) return null;
                String dotted = name.replace('/', '.');
                try {
                    byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
                    return out == bytes ? null : out;
                } catch (Throwable e) {
                    System.err.println("[mixin] failed to transform " + dotted + ": " + e);
                    return null;
                }
            }
        });
    }

    private static boolean skipped(String name) {
        return name.startsWith("java/") || name.startsWith("jdk/") || name.startsWith("sun/")
                || name.startsWith("com/sun/") || name.startsWith("org/spongepowered/")
                || name.startsWith("org/objectweb/") || name.startsWith("net/fabricmc/loader/")
                || name.startsWith("org/junit/") || name.startsWith("org/apache/maven/")
                || name.startsWith("com/google/") || name.startsWith("io/netty/") || name.startsWith("org/slf4j/");
    }
}
