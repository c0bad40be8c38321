/*
 * Drives the client particle engine through real server sends, packets, item uses and block
 * changes, then checks the particles by reading the quads they render. Each test starts from an
 * empty particle list with the client player at (0, 64, 0), advances the client with tick, and
 * inspects the buffer that draw fills for one render type. The helpers centre and alpha decode
 * those buffers, taking four vertices per quad and colours packed with alpha in the top byte. The
 * server player and the client player are shared with other tests, so the prayer section sets its
 * own cooldown and alignment rather than relying on defaults.
 */
package ovh.corail.tombstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.vertex.BufferBuilder;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ovh.corail.tombstone.api.cooldown.CooldownType;
import ovh.corail.tombstone.block.BlockDecorativeGrave;
import ovh.corail.tombstone.block.GraveModel;
import ovh.corail.tombstone.block.SoulType;
import ovh.corail.tombstone.capability.PlayerAlignmentHandler;
import ovh.corail.tombstone.capability.SpellCasterHandler;
import ovh.corail.tombstone.helper.CooldownHandler;
import ovh.corail.tombstone.item.CastingType;
import ovh.corail.tombstone.network.CMessageSmokeColumn;
import ovh.corail.tombstone.network.PacketHandler;
import ovh.corail.tombstone.particle.ParticleCasting;
import ovh.corail.tombstone.particle.ParticleGhost;
import ovh.corail.tombstone.particle.ParticleGraveSoul;
import ovh.corail.tombstone.particle.ParticleMagicCircle;
import ovh.corail.tombstone.particle.ParticleRenderTypes;
import ovh.corail.tombstone.particle.ParticleRotatingSmoke;
import ovh.corail.tombstone.particle.ParticleRounding;
import ovh.corail.tombstone.particle.ParticleSmokeCloud;
import ovh.corail.tombstone.particle.ParticleSmokeColumn;
import ovh.corail.tombstone.particle.SmokeParticle;
import ovh.corail.tombstone.registry.ModBlocks;
import ovh.corail.tombstone.registry.ModDataComponents;
import ovh.corail.tombstone.registry.ModItems;
import ovh.corail.tombstone.registry.ModParticleTypes;
import ovh.corail.tombstone.registry.ModSounds;

import standin.ModLoader;

class ParticlesTest {
    final MinecraftServer server = ModLoader.server();
    final ServerPlayer player = server.getPlayerList().getPlayers().get(0);
    final ServerLevel level = player.serverLevel();
    final Minecraft client = Minecraft.getInstance();
    final LocalPlayer clientPlayer = client.player;
    final ParticleEngine engine = client.particleEngine;
    /** At the origin, looking south: a quad facing it lies in a plane of constant z. */
    final Camera camera = new Camera();

    /**
     * Runs before each test so leftover particles, an unfinished item use or a moved player from
     * an earlier test cannot skew counts or positions; the casting checks below rely on the feet
     * being at y 64.
     */
    @BeforeEach
    void clear() {
        engine.particles.clear();
        clientPlayer.stopUsingItem();
        clientPlayer.setPos(0, 64, 0);
    }

    /**
     * Uses isInstance, so subclasses of the asked type count too; the list is a snapshot that
     * later ticks do not update.
     */
    List<Particle> live(Class<?> type) {
        return engine.particles.stream().filter(type::isInstance).toList();
    }

    /**
     * Each step is one full client tick; zero or a negative count ticks nothing.
     */
    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            client.tick();
        }
    }

    /** The frame's buffer of the render type, at the end of the tick. */
    BufferBuilder draw(ParticleRenderType type) {
        // Every call renders the whole engine again, so each assertion below draws its own frame
        // after the latest tick.
        engine.render(camera, 1F);
        return engine.rendered.get(type);
    }

    /** The middle of the quad drawn from the vertex. */
    static Vector3f centre(BufferBuilder buffer, int firstVertex) {
        // Averages the four corners starting at firstVertex, so the nth quad starts at vertex 4 ×
        // n; fewer than four vertices from that index makes subList throw.
        Vector3f sum = new Vector3f();
        buffer.vertices.subList(firstVertex, firstVertex + 4).forEach(sum::add);
        return sum.div(4F);
    }

    static float alpha(BufferBuilder buffer, int vertex) {
        // The unsigned shift keeps the top byte in 0..255 even when its high bit is set, so an
        // alpha byte of 0xFF gives 1.0 rather than a negative value.
        return (buffer.colors.get(vertex) >>> 24) / 255F;
    }

    @Test
    void theTypesTheServerSendsAreMadeByTheirProvidersAndMoveTurnAndFadeOverTicks() {
        client.getSoundManager().played.clear();
        // With a count of 0 the offsets act as a direction scaled by the speed, so the ghost gets
        // a single velocity of (0.5 × 0.2, 0, 0.25 × 0.2) = (0.1, 0, 0.05) per tick.
        level.sendParticles(ModParticleTypes.GHOST, 10, 64, 10, 0, 0.5, 0, 0.25, 0.2);
        ParticleGhost ghost = (ParticleGhost) live(ParticleGhost.class).get(0);
        // Checked right after the send and before any tick, so the sound comes from spawning the
        // ghost.
        assertEquals(ModSounds.ghost.getLocation(), client.getSoundManager().played.get(0).getLocation());
        assertEquals(10F, centre(draw(ParticleRenderTypes.GHOST), 0).x, 1E-4);
        // The quad is drawn one block above the sent height of 64.
        assertEquals(65F, centre(draw(ParticleRenderTypes.GHOST), 0).y, 1E-4);
        tick(10);
        // it only drifts from its tenth tick, by the speed it was sent with; it fades as it ages
        assertEquals(10F, centre(draw(ParticleRenderTypes.GHOST), 0).x, 1E-4);
        assertEquals(0.76F, alpha(draw(ParticleRenderTypes.GHOST), 0), 0.01F);
        tick(2);
        // Two ticks of drift at 0.1 in x give 10.2, and at 0.05 in z give 10.1.
        assertEquals(10.2F, centre(draw(ParticleRenderTypes.GHOST), 0).x, 1E-4);
        assertEquals(10.1F, centre(draw(ParticleRenderTypes.GHOST), 0).z, 1E-4);
        assertEquals(0.752F, alpha(draw(ParticleRenderTypes.GHOST), 0), 0.01F);
        // its grave smoke puffs under it each tick, white
        assertEquals(36, live(SmokeParticle.class).size());
        assertEquals(0xFFFFFF, draw(ParticleRenderTypes.SMOKE).colors.get(0) & 0xFFFFFF);
        // 212 ticks in all are past the ghost's lifetime.
        tick(200);
        assertFalse(ghost.isAlive());

        engine.particles.clear();
        // The column particle exists before any tick, so the packet spawns it at once and its
        // first tick swaps it for the puffs.
        PacketHandler.sendToPlayer(new CMessageSmokeColumn(new Vec3(0, 64, 20)), player);
        assertInstanceOf(ParticleSmokeColumn.class, engine.particles.get(0));
        tick(1);
        // six layers of four puffs, 0.3 apart, the column itself gone
        assertTrue(live(ParticleSmokeColumn.class).isEmpty());
        List<Particle> puffs = live(ParticleRotatingSmoke.class);
        assertEquals(24, puffs.size());
        BufferBuilder smoke = draw(ParticleRenderTypes.SMOKE);
        assertEquals(64.3F, centre(smoke, 0).y, 1E-4);
        // Quad 23 is the last puff: 64.3 + 5 × 0.3 = 65.8 for the sixth layer.
        assertEquals(65.8F, centre(smoke, 4 * 23).y, 1E-4);
        // a puff turns on itself, a full turn in its 100 ticks, and stays where it is
        Vector3f corner = new Vector3f(smoke.vertices.get(0)).sub(centre(smoke, 0));
        tick(25);
        smoke = draw(ParticleRenderTypes.SMOKE);
        Vector3f turned = new Vector3f(smoke.vertices.get(0)).sub(centre(smoke, 0));
        assertEquals(64.3F, centre(smoke, 0).y, 1E-4);
        // 25 ticks of a 100-tick turn are a quarter turn, π/2 between the two corner offsets.
        assertEquals(Math.PI / 2, corner.angle(turned), 0.05);
        // 25 + 76 = 101 ticks after the puffs appeared is past their 100.
        tick(76);
        assertTrue(live(ParticleRotatingSmoke.class).isEmpty());

        // Count 0 with no offset and no speed, so the cloud starts still.
        level.sendParticles(ModParticleTypes.SMOKE_CLOUD, 0, 64, 30, 0, 0, 0, 0, 0);
        tick(1);
        // The cloud gives off two smoke puffs on its first tick.
        assertEquals(2, live(SmokeParticle.class).size());
        tick(200);
        assertTrue(live(ParticleSmokeCloud.class).isEmpty());
    }

    @Test
    void castingsAndPrayersRingTheirEntityUntilTheyEnd() {
        ClientLevel clientLevel = client.level;
        ItemStack tablet = new ItemStack(ModItems.tablet_of_guard);
        tablet.set(ModDataComponents.ENCHANTED, true);
        clientPlayer.setItemInHand(InteractionHand.MAIN_HAND, tablet);
        // Enchanted so using it starts a casting; both particles exist at once, before any tick.
        tablet.use(clientLevel, clientPlayer, InteractionHand.MAIN_HAND);
        assertEquals(1, live(ParticleMagicCircle.class).size());
        assertEquals(1, live(ParticleCasting.class).size());
        tick(2);
        // the circle lies flat at the caster's feet, its sides the casting's radius from its middle, in its colour
        BufferBuilder circle = draw(ParticleRenderTypes.AURA);
        // Eight vertices make two quads; each is a square whose half-side is the radius, so a
        // corner lies radius × √2 from the middle, for example 1.4142 for a radius of 1.
        assertEquals(8, circle.vertices.size());
        circle.vertices.forEach(v -> assertEquals(64.13F, v.y, 1E-4));
        assertEquals(CastingType.SUMMONING.radius * Math.sqrt(2), new Vector3f(circle.vertices.get(0)).sub(centre(circle, 0)).length(), 1E-4);
        // Bits 8 to 15 of the packed colour hold green, compared with the casting's g share scaled
        // to 0..255.
        assertEquals((int) (CastingType.SUMMONING.g * 255), circle.colors.get(0) >> 8 & 255);
        // Twelve quads of four vertices each.
        assertEquals(12 * 4, draw(ParticleRenderTypes.CASTING).vertices.size());
        // both follow the caster
        clientPlayer.setPos(3, 64, 0);
        // One tick after the move is enough for the circle to recentre at x 3.
        tick(1);
        assertEquals(3F, centre(draw(ParticleRenderTypes.AURA), 0).x, 1E-4);
        // Ending the item use removes both particles within a tick.
        clientPlayer.stopUsingItem();
        tick(1);
        assertTrue(live(ParticleMagicCircle.class).isEmpty());
        assertTrue(live(ParticleCasting.class).isEmpty());

        // a prayer rings the client's copy of its target with the marks of its kind
        player.setPos(6000, 64, 0);
        ZombieVillager prayedFor = spawnWithCopy(EntityType.ZOMBIE_VILLAGER);
        // No cooldown and a neutral alignment of 0 let the prayer start.
        CooldownHandler.INSTANCE.setCooldown(player, CooldownType.NEXT_PRAY, 0);
        PlayerAlignmentHandler.setAlignment(player, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ankh_of_prayer));
        // The client player holds and uses the ankh as well, alongside the server player's
        // interaction with the target.
        clientPlayer.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ankh_of_prayer));
        clientPlayer.startUsingItem(InteractionHand.MAIN_HAND);
        player.interactOn(prayedFor, InteractionHand.MAIN_HAND);
        tick(2);
        assertEquals(1, live(ParticleRounding.class).size());
        // Four quads of the ankh render type around the target.
        assertEquals(4 * 4, draw(ParticleRenderTypes.ANKH).vertices.size());
        clientPlayer.stopUsingItem();
        player.stopUsingItem();
        tick(1);
        assertTrue(live(ParticleRounding.class).isEmpty());

        // a casting servant is ringed in its spell's colour
        Zombie servant = spawnWithCopy(EntityType.ZOMBIE);
        SpellCasterHandler.startCasting(servant, 40, 0x336699);
        tick(2);
        // The colour given to startCasting comes back with a full alpha byte added.
        assertEquals(0xFF336699, draw(ParticleRenderTypes.CASTING).colors.get(0));
    }

    <T extends Entity> T spawnWithCopy(EntityType<T> type) {
        // Placed where the server player stands at x 6000; one server tick, with time always
        // granted, runs before the entity is returned.
        T entity = type.create(level);
        entity.setPos(6000, 64, 0);
        level.addFreshEntity(entity);
        server.tickServer(() -> true);
        return entity;
    }

    @Test
    void theSoulOfAGraveCirclesItAQuarterTurnAtATime() {
        BlockPos pos = new BlockPos(100, 64, 100);
        // Set straight on the client level with a weak soul, so the soul's particles come from the
        // client's block alone.
        client.level.setBlock(pos, ModBlocks.getDecorativeGrave(GraveModel.GRAVE).defaultBlockState().setValue(BlockDecorativeGrave.SOUL_TYPE, SoulType.WEAK), 3);
        tick(25);
        List<Particle> souls = live(ParticleGraveSoul.class);
        assertEquals(1, souls.size());
        BufferBuilder soul = draw(ParticleRenderTypes.SOUL);
        // The centre is taken relative to (100.5, 64.9, 100.5), the block's middle in x and z and
        // 0.9 above its base, and sits 0.3 from it.
        Vector3f start = centre(soul, 0).sub(100.5F, 64.9F, 100.5F);
        assertEquals(0.3F, start.length(), 1E-3);
        assertEquals(0x88CCFF, soul.colors.get(0) & 0xFFFFFF);
        tick(24);
        Vector3f end = centre(draw(ParticleRenderTypes.SOUL), 0).sub(100.5F, 64.9F, 100.5F);
        assertEquals(0.3F, end.length(), 1E-3);
        // 24 ticks at a quarter turn per 25 give π/2 × 24/25 ≈ 1.508 radians, with the distance
        // still 0.3.
        assertEquals(Math.PI / 2 * 24 / 25, start.angle(end), 0.01);
        // it leaves its trail of blinking auras
        assertEquals(7, live(SmokeParticle.class).size(), 1);
        tick(2);
        assertEquals(1, live(ParticleGraveSoul.class).size());
        // After 51 ticks the first soul has been replaced by a new instance rather than kept
        // alive.
        assertTrue(souls.get(0) != live(ParticleGraveSoul.class).get(0));
        // a grave without a soul shows none
        client.level.setBlock(pos, ModBlocks.getDecorativeGrave(GraveModel.GRAVE).defaultBlockState(), 3);
        tick(50);
        assertTrue(live(ParticleGraveSoul.class).isEmpty());
    }
}
