// Stand-in for the host's launcher: runs Mixin as a Java agent over every class the system class loader defines.
package standin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public class Agent {
	private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/objectweb/asm/", "org/spongepowered/", "standin/"};

	public static void premain(String args, Instrumentation instrumentation) throws Exception {
		MixinBootstrap.init();
		// The side is fixed to client, unlike the host, which takes it from the launch.
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		for (ModsToml toml : ModsToml.all()) {
			for (String config : toml.mixinConfigs()) {
				Mixins.addConfiguration(config);
			}
		}
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		// Classes pass through this agent hook, where the host transforms them in its class
		// loader.
		instrumentation.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				if (className == null || redefined != null) {
					return null;
				}
				for (String prefix : SKIPPED) {
					if (className.startsWith(prefix)) {
						return null;
					}
				}
				String name = className.replace('/', '.');
				MixinService.LOADED.add(name);
				try {
					byte[] transformed = MixinService.transformer.transformClassBytes(name, name, bytes);
					return transformed == bytes ? null : transformed;
				} catch (Throwable t) {
					System.err.println("Mixin failed on " + name + ": " + t);
					t.printStackTrace();
					return null;
				}
			}
		});
	}
}
