/*
 * Checks that mod state changed on the server shows up on the client's copies, and that a message
 * sent by the client changes state on the server. Each test acts on the server side, sometimes
 * runs one server tick, then reads the matching client object. The tests share the server's first
 * player and its client counterpart, so several of them restore the config, cooldowns or entities
 * they change.
 */
package ovh.corail.tombstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import ovh.corail.tombstone.api.cooldown.CooldownType;
import ovh.corail.tombstone.capability.PlayerAlignmentHandler;
import ovh.corail.tombstone.capability.ProtectedEntityHandler;
import ovh.corail.tombstone.capability.ServantUndeadHandler;
import ovh.corail.tombstone.capability.SpellCasterHandler;
import ovh.corail.tombstone.config.ConfigTombstone;
import ovh.corail.tombstone.helper.CooldownHandler;
import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.PlayerPreference;
import ovh.corail.tombstone.network.PacketHandler;
import ovh.corail.tombstone.network.SMessageCombination;
import ovh.corail.tombstone.registry.ModEffects;
import ovh.corail.tombstone.registry.ModItems;
import ovh.corail.tombstone.registry.ModTriggers;

import standin.ModLoader;

class NetworkTest {
    final MinecraftServer server = ModLoader.server();
    /**
     * The first connected player, the same object in every test.
     */
    final ServerPlayer player = server.getPlayerList().getPlayers().get(0);
    final ServerLevel level = player.serverLevel();
    /**
     * Read once; the login test replaces the server player but goes on reading this client object.
     */
    final LocalPlayer clientPlayer = Minecraft.getInstance().player;

    /** A new entity of the type in the server's level. */
    <T extends Entity> T spawn(EntityType<T> type) {
        T entity = type.create(level);
        // Every spawned entity goes to the same spot, 8 blocks from where the first test puts the
        // player.
        entity.setPos(5000, 64, 0);
        level.addFreshEntity(entity);
        return entity;
    }

    /** The client's copy of the server's entity, known by the same id, made by the server's tick. */
    @SuppressWarnings("unchecked")
    <T extends Entity> T clientCopy(T entity) {
        // The copy is looked up only after one server tick, which is what makes it on the client.
        server.tickServer(() -> true);
        return (T) Minecraft.getInstance().level.getEntity(entity.getId());
    }

    @Test
    void theStateOfEntitiesReachesTheirCopyOnTheClient() {
        // the player stands by the entities, which do not leave for being far from it
        player.setPos(5000, 64, 8);
        Villager villager = spawn(EntityType.VILLAGER);
        Villager clientVillager = clientCopy(villager);
        ProtectedEntityHandler.apply(villager, true);
        // Protection reaches the client copy without any extra tick.
        assertTrue(ProtectedEntityHandler.isActive(clientVillager));

        Zombie zombie = spawn(EntityType.ZOMBIE);
        Zombie clientZombie = clientCopy(zombie);
        ServantUndeadHandler.setOwnerId(zombie, player.getUUID());
        ServantUndeadHandler.setAI(zombie);
        // Right after being set, the owner is not yet known on the client; it arrives with the
        // next server tick.
        assertFalse(ServantUndeadHandler.hasOwner(clientZombie));
        server.tickServer(() -> true);
        assertEquals(player.getUUID(), ServantUndeadHandler.getOwnerId(clientZombie).orElseThrow());

        // The color given to the cast is read back from the client copy without a tick in between.
        SpellCasterHandler.startCasting(zombie, 40, 0x123456);
        assertEquals(0x123456, SpellCasterHandler.getCastingColor(clientZombie));

        ZombieVillager prayedFor = spawn(EntityType.ZOMBIE_VILLAGER);
        ZombieVillager clientPrayedFor = clientCopy(prayedFor);
        // The prayer cooldown is cleared and the alignment set to 0 before the ankh is used on the
        // zombie villager.
        CooldownHandler.INSTANCE.setCooldown(player, CooldownType.NEXT_PRAY, 0);
        PlayerAlignmentHandler.setAlignment(player, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ankh_of_prayer));
        player.interactOn(prayedFor, InteractionHand.MAIN_HAND);
        // Both the praying player's UUID under the key prayer and the prayer effect reach the
        // client copy.
        assertEquals(player.getUUID(), clientPrayedFor.getPersistentData().getUUID("prayer"));
        assertTrue(clientPrayedFor.hasEffect(ModEffects.prayer));
        // Ends any use of the ankh that the interaction started.
        player.stopUsingItem();
        // the servant would follow the player into other tests
        zombie.discard();
    }

    @Test
    void thePlayersOwnStateReachesItsClient() {
        ProtectedEntityHandler.setActive(player, true);
        // Each change of the flag is followed by an explicit sync before the client is read.
        EntityHelper.syncProtectedPlayerCapability(player);
        assertTrue(ProtectedEntityHandler.isActive(clientPlayer));
        ProtectedEntityHandler.setActive(player, false);
        EntityHelper.syncProtectedPlayerCapability(player);
        assertFalse(ProtectedEntityHandler.isActive(clientPlayer));

        // resetCooldown starts the prayer cooldown and setCooldown with 0 clears it; both changes
        // show on the client.
        CooldownHandler.INSTANCE.resetCooldown(player, CooldownType.NEXT_PRAY);
        assertTrue(CooldownHandler.INSTANCE.hasCooldown(clientPlayer, CooldownType.NEXT_PRAY));
        CooldownHandler.INSTANCE.setCooldown(player, CooldownType.NEXT_PRAY, 0);
        assertFalse(CooldownHandler.INSTANCE.hasCooldown(clientPlayer, CooldownType.NEXT_PRAY));
    }

    @Test
    void aLoginGivesTheClientThePlayersStateAndTheClientRepliesWithItsPreferences() {
        // The client preference is set to false before the login so the client's reply can carry
        // it; the finally block restores true and clears the stored preferences.
        ConfigTombstone.client.displayAlignmentMessage.set(false);
        try {
            PlayerAlignmentHandler.setAlignment(player, 1234);
            CooldownHandler.INSTANCE.resetCooldown(player, CooldownType.NEXT_PRAY);
            // the client's player logs out and in again: its new player on the client knows nothing yet
            server.getPlayerList().getPlayers().remove(player);
            player.discard();
            clientPlayer.getPersistentData().remove(Player.PERSISTED_NBT_TAG);
            // The new server player is loaded from the old one's save, keeping alignment 1234 and
            // the running cooldown, and placing it runs the login.
            ServerPlayer joined = new ServerPlayer(server, level, player.getGameProfile());
            joined.load(player.saveWithoutId(new CompoundTag()));
            server.getPlayerList().placeNewPlayer(joined);
            assertEquals(1234, PlayerAlignmentHandler.getAlignmentValue(clientPlayer));
            assertTrue(CooldownHandler.INSTANCE.hasCooldown(clientPlayer, CooldownType.NEXT_PRAY));
            // The server now holds the preference the client sent back.
            assertFalse(PlayerPreference.get(joined).displayAlignmentMessage());
            // The cooldown set before the login is cleared again.
            CooldownHandler.INSTANCE.setCooldown(joined, CooldownType.NEXT_PRAY, 0);
        } finally {
            ConfigTombstone.client.displayAlignmentMessage.set(true);
            PlayerPreference.clear();
        }
    }

    @Test
    void aCombinationMadeOnTheClientIsAwardedByTheServer() {
        ResourceLocation advancement = ResourceLocation.fromNamespaceAndPath("test", "color");
        // A listener on the color smoke ball trigger records the criterion colored of a test
        // advancement for this player.
        ModTriggers.color_smoke_ball.addPlayerListener(player.getAdvancements(), new CriterionTrigger.Listener<>(new ModTriggers.TombstoneTrigger.Instance(0), advancement, "colored"));
        // The message leaves from the client side, and the assertion below expects the server to
        // have handled it by then.
        PacketHandler.sendToServer(new SMessageCombination(SMessageCombination.CombineType.COLOR_SMOKE_BALL));
        assertEquals(Set.of("colored"), player.getAdvancements().getCriteria(advancement));
    }
}
