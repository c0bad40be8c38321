// Stand-in for the host's mod loader: finds each mod of the class path, constructs it, subscribes its event classes and fires the mod-bus events.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.KeyboardInput;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import java.util.Comparator;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterShadersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;

public class ModLoader {
	/**
	 * The side is always client here, whereas FML takes it from the launch.
	 */
	public static final Dist DIST = Dist.CLIENT;
	private static final Map<String, Object> MODS = new LinkedHashMap<>();
	private static MinecraftServer server;

	/** The annotations of one class, read with ASM without loading it. */
	static class Scanned extends ClassVisitor {
		String name;
		String modId;
		Map<String, Object> subscriber;

		Scanned() {
			super(Opcodes.ASM9);
		}

		@Override
		public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
			this.name = name.replace('/', '.');
		}

		@Override
		public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
			ANNOTATED.computeIfAbsent(descriptor, key -> new ArrayList<>()).add(name);
			if (descriptor.equals("Lnet/neoforged/fml/common/Mod;")) {
				return new AnnotationVisitor(Opcodes.ASM9) {
					@Override
					public void visit(String key, Object value) {
						modId = (String) value;
					}
				};
			}
			if (descriptor.equals("Lnet/neoforged/fml/common/EventBusSubscriber;")) {
				subscriber = new HashMap<>();
				return new AnnotationVisitor(Opcodes.ASM9) {
					@Override
					public void visit(String key, Object value) {
						subscriber.put(key, value);
					}

					@Override
					public void visitEnum(String key, String descriptor, String value) {
						subscriber.put(key, value);
					}

					@Override
					public AnnotationVisitor visitArray(String key) {
						List<String> values = new ArrayList<>();
						subscriber.put(key, values);
						return new AnnotationVisitor(Opcodes.ASM9) {
							@Override
							public void visitEnum(String key, String descriptor, String value) {
								values.add(value);
							}
						};
					}
				};
			}
			return null;
		}
	}

	/** Loads every mod once: constructs it, subscribes its event classes and fires the mod-bus events. */
	public static synchronized void load() {
		if (!MODS.isEmpty()) {
			return;
		}
		try {
			Bootstrap.bootStrap();
			List<IEventBus> buses = new ArrayList<>();
			for (ModsToml toml : ModsToml.all()) {
				List<Scanned> classes = scan(toml.root());
				for (String modId : toml.modIds()) {
					IEventBus bus = BusBuilder.builder().build();
					ModContainer container = new ModContainer(modId);
					ModList.get().add(container);
					buses.add(bus);
					for (Scanned scanned : classes) {
						if (modId.equals(scanned.modId)) {
							MODS.put(modId, construct(Class.forName(scanned.name), bus, container));
						}
					}
					for (Scanned scanned : classes) {
						if (scanned.subscriber != null && modId.equals(scanned.subscriber.getOrDefault("modid", modId))
								&& ((List<?>) scanned.subscriber.getOrDefault("value", List.of(DIST.name()))).contains(DIST.name())) {
							("MOD".equals(scanned.subscriber.get("bus")) ? bus : NeoForge.EVENT_BUS).register(Class.forName(scanned.name));
						}
					}
				}
			}
			postModBus(buses, new NewRegistryEvent());
			// the data components first, as the items' properties hold them
			List<ResourceKey<Registry<?>>> registries = new ArrayList<>(BuiltInRegistries.REGISTRY.registryKeySet());
			registries.sort(Comparator.comparing(registry -> !registry.equals(Registries.DATA_COMPONENT_TYPE)));
			for (ResourceKey<Registry<?>> registry : registries) {
				postModBus(buses, new RegisterEvent(registry, BuiltInRegistries.REGISTRY.get(registry)));
			}
			postModBus(buses, new RegisterPayloadHandlersEvent());
			postModBus(buses, new EntityAttributeCreationEvent());
			postModBus(buses, new EntityAttributeModificationEvent());
			postModBus(buses, new RegisterKeyMappingsEvent(Minecraft.getInstance().options));
			postModBus(buses, new EntityRenderersEvent.RegisterLayerDefinitions());
			postModBus(buses, new EntityRenderersEvent.RegisterRenderers());
			postModBus(buses, new RegisterParticleProvidersEvent(Minecraft.getInstance().particleEngine));
			postModBus(buses, new RegisterClientExtensionsEvent());
			postModBus(buses, new RegisterGuiLayersEvent());
			postModBus(buses, new RegisterShadersEvent());
			postModBus(buses, new RegisterColorHandlersEvent.Item(Minecraft.getInstance().getItemColors()));
			postModBus(buses, new RegisterClientTooltipComponentFactoriesEvent());
			// The setup events reach each bus in turn on the calling thread, whereas FML
			// dispatches them to the mods in parallel.
			postModBus(buses, new FMLCommonSetupEvent());
			postModBus(buses, new RegisterMenuScreensEvent());
			postModBus(buses, new FMLClientSetupEvent());
			// Each creative tab's contents event is posted once, at load, whereas NeoForge posts
			// it whenever the tabs' contents are rebuilt.
			for (ResourceKey<CreativeModeTab> tab : BuiltInRegistries.CREATIVE_MODE_TAB.registryKeySet()) {
				postModBus(buses, new BuildCreativeModeTabContentsEvent(BuiltInRegistries.CREATIVE_MODE_TAB.get(tab), tab));
			}
		} catch (ReflectiveOperationException | IOException e) {
			throw new IllegalStateException("Loading the mods failed", e);
		}
	}

	/** The mods loaded, then the game: the server with its levels and one operator player, and the client with its level and player. */
	public static synchronized MinecraftServer server() {
		load();
		if (server == null) {
			server = new MinecraftServer();
			NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
			// The profile is fixed here, the same name and name-derived UUID every run, where the
			// game uses the signed-in user's profile.
			GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Dev".getBytes()), "Dev");
			server.getPlayerList().op(profile);
			// the client is connected, with its level and player, before the server takes the player in and tells it of its login
			Minecraft.getInstance().level = new ClientLevel(Level.OVERWORLD);
			Minecraft.getInstance().player = new LocalPlayer(Minecraft.getInstance().level, profile);
			Minecraft.getInstance().player.input = new KeyboardInput(Minecraft.getInstance().options);
			Minecraft.getInstance().level.addFreshEntity(Minecraft.getInstance().player);
			Minecraft.getInstance().singleplayerServer = server;
			server.getPlayerList().placeNewPlayer(new ServerPlayer(server, server.overworld(), profile));
		}
		return server;
	}

	/** The object the loader constructed for a mod. */
	public static Object instance(String modId) {
		return MODS.get(modId);
	}

	static void postModBus(List<IEventBus> buses, Event event) {
		for (IEventBus bus : buses) {
			bus.post(event);
		}
	}

	static Object construct(Class<?> modClass, IEventBus bus, ModContainer container) throws ReflectiveOperationException {
		// Here the first declared constructor, of any access, is used and each parameter other
		// than bus, container or Dist gets null, whereas FML rejects such parameters.
		Constructor<?> constructor = modClass.getDeclaredConstructors()[0];
		Object[] args = new Object[constructor.getParameterCount()];
		for (int i = 0; i < args.length; i++) {
			Class<?> type = constructor.getParameterTypes()[i];
			args[i] = type == IEventBus.class ? bus : type == ModContainer.class ? container : type == Dist.class ? DIST : null;
		}
		constructor.setAccessible(true);
		return constructor.newInstance(args);
	}

	static List<Scanned> scan(Path root) throws IOException {
		List<Scanned> result = new ArrayList<>();
		FileSystem jar = Files.isDirectory(root) ? null : FileSystems.newFileSystem(root);
		try (Stream<Path> files = Files.walk(jar == null ? root : jar.getPath("/"))) {
			for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
				try (InputStream in = Files.newInputStream(file)) {
					Scanned scanned = new Scanned();
					new ClassReader(in).accept(scanned, ClassReader.SKIP_CODE);
					result.add(scanned);
				}
			}
		} finally {
			if (jar != null) {
				jar.close();
			}
		}
		return result;
	}

	/** The classes of the mods that carry each annotation, by the annotation's descriptor. */
	private static final Map<String, List<String>> ANNOTATED = new HashMap<>();

	/** The classes of the mods with the annotation (such as another mod's plugin annotation), once the mods are loaded. */
	public static List<String> annotated(String descriptor) {
		load();
		return ANNOTATED.getOrDefault(descriptor, List.of());
	}
}
