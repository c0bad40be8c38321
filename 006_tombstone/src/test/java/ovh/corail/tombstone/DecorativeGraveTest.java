/*
 * Exercises the decorative grave block at one fixed position in the player's level. It places an
 * engraved grave, gives it a soul from a receptacle, spends that soul to enchant a tablet and then
 * breaks the grave, checking along the way that only its owner can break it and that the dropped
 * item keeps the engraving and texture. A second test saves and reloads the block entity and
 * checks that the owner survives.
 */
package ovh.corail.tombstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import ovh.corail.tombstone.block.BlockDecorativeGrave;
import ovh.corail.tombstone.block.GraveModel;
import ovh.corail.tombstone.block.SoulType;
import ovh.corail.tombstone.blockEntity.BlockEntityDecorativeGrave;
import ovh.corail.tombstone.capability.PlayerAlignmentHandler;
import ovh.corail.tombstone.capability.PlayerKnowledgeHandler;
import ovh.corail.tombstone.registry.ModBlocks;
import ovh.corail.tombstone.registry.ModDataComponents;
import ovh.corail.tombstone.registry.ModItems;

import standin.ModLoader;

class DecorativeGraveTest {
    final MinecraftServer server = ModLoader.server();
    final ServerPlayer player = server.getPlayerList().getPlayers().get(0);
    final ServerLevel level = player.serverLevel();
    final BlockPos pos = new BlockPos(40, 64, 40);
    /**
     * This player is never added to the server's list; it serves only as a non-owner in the break
     * checks.
     */
    final ServerPlayer other = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Other"));

    /** The player right-clicks the block with the stack in its main hand. */
    void use(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // The hit aims at the centre of pos from above, with the stack that was just put in the
        // main hand.
        player.gameMode.useItemOn(player, level, stack, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    SoulType soul() {
        // Throws if the block at pos has no SOUL_TYPE property, for example after it has been
        // broken.
        return level.getBlockState(pos).getValue(BlockDecorativeGrave.SOUL_TYPE);
    }

    @Test
    void aReceptacleGivesTheGraveASoulThatEnchantsAnItemAndOnlyTheOwnerBreaksIt() {
        ItemStack grave = new ItemStack(ModBlocks.getDecorativeGrave(GraveModel.GRAVE));
        grave.set(ModDataComponents.ENGRAVED_NAME, "Dev");
        // The engraved name and the texture index set on the item are expected to carry over to
        // the placed grave and later to its drop.
        grave.set(ModDataComponents.MODEL_TEXTURE, 2);
        use(grave);
        assertTrue(level.getBlockState(pos).getValue(BlockDecorativeGrave.IS_ENGRAVED));
        assertEquals(SoulType.NONE, soul());

        int knowledge = PlayerKnowledgeHandler.getKnowledge(player);
        // The alignment is reset to 0 so that the gain of 100 checked below is an exact number.
        PlayerAlignmentHandler.setAlignment(player, 0);
        ItemStack receptacles = new ItemStack(ModItems.receptacle_of_soul, 2);
        use(receptacles);
        assertEquals(SoulType.WEAK, soul());
        assertEquals(1, receptacles.getCount());
        assertEquals(knowledge + 10, PlayerKnowledgeHandler.getKnowledge(player));
        assertEquals(100, PlayerAlignmentHandler.getAlignmentValue(player));
        // The soul arrives with exactly one visual-only lightning bolt within one block of the
        // grave.
        assertTrue(level.getEntitiesOfClass(LightningBolt.class, new AABB(pos).inflate(1), LightningBolt::isVisualOnly).size() == 1);
        // a grave holding a soul takes no other
        for (int tick = 0; tick < 10; tick++) {
            player.tick();
        }
        use(receptacles);
        // The count stays 1, so no receptacle was used up.
        assertEquals(1, receptacles.getCount());

        ItemStack tablet = new ItemStack(ModItems.tablet_of_guard);
        use(tablet);
        assertTrue(tablet.getOrDefault(ModDataComponents.ENCHANTED, false));
        assertFalse(tablet.has(ModDataComponents.ANCIENT));
        assertEquals(SoulType.NONE, soul());
        // Enchanting the tablet uses up the soul and adds 1 more knowledge, 11 in all since the
        // start.
        assertEquals(knowledge + 11, PlayerKnowledgeHandler.getKnowledge(player));

        // A non-owner makes no mining progress and cannot harvest the grave, while the owner's
        // progress is positive and the break goes through.
        assertEquals(0F, level.getBlockState(pos).getDestroyProgress(other, level, pos));
        assertFalse(level.getBlockState(pos).canHarvestBlock(level, pos, other));
        assertTrue(level.getBlockState(pos).getDestroyProgress(player, level, pos) > 0F);
        assertTrue(player.gameMode.destroyBlock(pos));
        assertTrue(level.getBlockState(pos).isAir());
        List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1), drop -> true);
        // Exactly one item drops.
        assertEquals(1, drops.size());
        assertEquals("Dev", drops.get(0).getItem().get(ModDataComponents.ENGRAVED_NAME));
        assertEquals(2, drops.get(0).getItem().get(ModDataComponents.MODEL_TEXTURE));
    }

    @Test
    void aGraveKeepsItsOwnerAndEngravedNameThroughASaveAndLoad() {
        ItemStack grave = new ItemStack(ModBlocks.getDecorativeGrave(GraveModel.GRAVE));
        grave.set(ModDataComponents.ENGRAVED_NAME, "Dev");
        use(grave);
        CompoundTag saved = level.getBlockEntity(pos).saveWithoutMetadata(level.registryAccess());
        // A new block entity loads the saved tag and replaces the one in the level, so the checks
        // below read only the reloaded data.
        BlockEntityDecorativeGrave loaded = new BlockEntityDecorativeGrave(pos, level.getBlockState(pos));
        loaded.loadWithComponents(saved, level.registryAccess());
        level.setBlockEntity(loaded);
        assertEquals("Dev", loaded.getOwnerName());
        // The reloaded grave still refuses a non-owner, which shows that ownership, and not only
        // the display name, survived the reload.
        assertEquals(0F, level.getBlockState(pos).getDestroyProgress(other, level, pos));
        assertTrue(player.gameMode.destroyBlock(pos));
    }
}
