/*
 * Tests the seeker rod's two-stage search on the server. With no target, the rod's inventory tick
 * picks a village among the level's structure starts. Near that village, it scans chunks around
 * the player for a grave block and marks the target found when it finds one. Using the found rod
 * on that grave empties the rod and leaves a single stack in the inventory. The tests share the
 * first player, so each moves it to its own far coordinates, and the hooks clear structure starts
 * and the inventory before each test and restore the position after it.
 */
package ovh.corail.tombstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ovh.corail.tombstone.block.GraveModel;
import ovh.corail.tombstone.event.ClientEventHandler;
import ovh.corail.tombstone.helper.LangKey;
import ovh.corail.tombstone.helper.Location;
import ovh.corail.tombstone.registry.ModBlocks;
import ovh.corail.tombstone.registry.ModDataComponents;
import ovh.corail.tombstone.registry.ModItems;

import standin.ModLoader;

class SeekerRodTest {
    final MinecraftServer server = ModLoader.server();
    final ServerPlayer player = server.getPlayerList().getPlayers().get(0);
    final ServerLevel level = server.overworld();

    /**
     * Taken when the instance is built, and JUnit builds one per test by default, so this is the
     * player's position from before the test that moves it.
     */
    final Vec3 was = player.position();

    @BeforeEach
    void reset() {
        // Villages put in by earlier tests would otherwise be found again.
        level.structureStarts.clear();
        // With every slot empty, the counts of non-empty stacks in the tests see only what each
        // test adds.
        player.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
    }

    @AfterEach
    void putBack() {
        player.setPos(was.x, was.y, was.z);
    }

    void village(int x, int z) {
        // The start is stored at y 0; the rod reports the surface, as the first test shows with
        // stone at y 69 giving y 70.
        level.structureStarts.put(new BlockPos(x, 0, z), server.registryAccess().registryOrThrow(Registries.STRUCTURE)
                .getHolderOrThrow(ResourceKey.create(Registries.STRUCTURE, ResourceLocation.withDefaultNamespace("village_plains"))));
    }

    BlockPos grave(int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        // Flag 3 updates neighbours and sends the change to clients, as a normal placement does.
        level.setBlock(pos, ModBlocks.getDecorativeGrave(GraveModel.GRAVE).defaultBlockState(), 3);
        return pos;
    }

    /** A grave in each chunk of the 3x3 around the player. */
    void gravesAround() {
        // Offsets of 16 land in the neighbouring chunks wherever the player stands inside its own
        // chunk, so the nine graves always cover the 3x3.
        for (int dx = -16; dx <= 16; dx += 16) {
            for (int dz = -16; dz <= 16; dz += 16) {
                grave(player.blockPosition().getX() + dx, 70, player.blockPosition().getZ() + dz);
            }
        }
    }

    void tick(ItemStack rod) {
        // Calls the rod's own tick as the selected item in slot 0, with no server tick around it.
        rod.inventoryTick(level, player, 0, true);
    }

    ItemStack rodLedTo(BlockPos target) {
        ItemStack rod = new ItemStack(ModItems.seeker_rod);
        // A rod already given a location skips the village stage and goes straight to the grave
        // scan.
        ModDataComponents.setLocation(rod, new Location(target, level));
        return rod;
    }

    @Test
    void theRodFindsAVillageThenItsGraveWhichRewardsTheRodOnce() {
        village(20000, 20000);
        level.setBlock(new BlockPos(20000, 69, 20000), Blocks.STONE.defaultBlockState(), 3);
        player.setPos(20010.5, 70, 20010.5);
        BlockPos grave = grave(20006, 70, 20002);
        ItemStack rod = new ItemStack(ModItems.seeker_rod);
        player.setItemInHand(InteractionHand.MAIN_HAND, rod);
        // One server tick, which runs the held rod's inventory tick, is enough to choose the
        // village.
        server.tickServer(() -> true);
        // the village's y is its surface
        assertEquals(new Location(new BlockPos(20000, 70, 20000), level), ModItems.seeker_rod.getCurrentTarget(rod));
        // The grave at (20006, 70, 20002) is near both the village and the player; the loop stops
        // as soon as it is found, or after 3000 ticks.
        for (int tick = 0; tick < 3000 && !ModItems.seeker_rod.isTargetFound(rod); tick++) {
            server.tickServer(() -> true);
        }
        assertTrue(ModItems.seeker_rod.isTargetFound(rod));
        assertEquals(new Location(grave, level), ModItems.seeker_rod.getCurrentTarget(rod));
        // the client's player holding the rod is shown the distance to the grave
        LocalPlayer client = Minecraft.getInstance().player;
        Vec3 was = client.position();
        client.setPos(20010.5, 70, 20010.5);
        // A copy is used so the client's stack and the server's rod stay separate.
        client.setItemInHand(InteractionHand.MAIN_HAND, rod.copy());
        client.tick();
        assertEquals(LangKey.MESSAGE_DISTANCE.getText(8).getString(), ClientEventHandler.toDisplay);
        client.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // The hand is emptied first, so later client ticks don't keep setting the message.
        client.setPos(was.x, was.y, was.z);

        assertEquals(InteractionResult.SUCCESS, player.gameMode.useItemOn(player, level, rod, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(grave), Direction.UP, grave, false)));
        assertTrue(rod.isEmpty());
        // The rod was the only item and is now gone, so this one stack is the reward.
        assertEquals(1, player.getInventory().items.stream().filter(stack -> !stack.isEmpty()).count());
    }

    @Test
    void onlyTheFoundBlockWithinRangeGivesTheReward() {
        player.setPos(21000.5, 70, 21000.5);
        BlockPos grave = grave(21003, 70, 21003);
        ItemStack rod = rodLedTo(grave);
        // Marked found by hand, so only the reward check is tested.
        rod.set(ModDataComponents.TARGET_FOUND, true);
        player.setItemInHand(InteractionHand.MAIN_HAND, rod);
        BlockPos beside = grave.offset(1, 0, 0);
        assertEquals(InteractionResult.FAIL, player.gameMode.useItemOn(player, level, rod, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(beside), Direction.UP, beside, false)));
        // Now 30 blocks off on x, so even the right block fails.
        player.setPos(21033.5, 70, 21003.5);
        assertEquals(InteractionResult.FAIL, player.gameMode.useItemOn(player, level, rod, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(grave), Direction.UP, grave, false)));
        assertEquals(1, rod.getCount());
        // Both refusals leave the rod whole, and it is still the only stack.
        assertEquals(1, player.getInventory().items.stream().filter(stack -> !stack.isEmpty()).count());
    }

    @Test
    void theVillageIsSoughtTwoToSixHundredBlocksAwayOnEitherAxis() {
        player.setPos(22000.5, 70, 22000.5);
        // villages 390 blocks away on the four sides, the one at the player is never the nearest
        village(22390, 22000);
        village(21610, 22000);
        village(22000, 22390);
        village(22000, 21610);
        village(22000, 22000);
        Set<BlockPos> found = new HashSet<>();
        // Each fresh rod is ticked once and picks anew. The set must equal the four sides exactly,
        // so across 200 picks each side turns up and the village at the player never does.
        for (int i = 0; i < 200; i++) {
            ItemStack rod = new ItemStack(ModItems.seeker_rod);
            tick(rod);
            Location target = ModItems.seeker_rod.getCurrentTarget(rod);
            // Only x and z are compared, since the reported y is the surface.
            found.add(new BlockPos(target.x, 0, target.z));
        }
        assertEquals(Set.of(new BlockPos(22390, 0, 22000), new BlockPos(21610, 0, 22000), new BlockPos(22000, 0, 22390), new BlockPos(22000, 0, 21610)), found);
    }

    @Test
    void withoutAVillageTheSearchWaitsAMinute() {
        player.setPos(23000.5, 70, 23000.5);
        ItemStack rod = new ItemStack(ModItems.seeker_rod);
        // This first tick finds no village, and the village is added only after it.
        tick(rod);
        village(23000, 23000);
        for (int tick = 0; tick < 1199; tick++) {
            // The level is ticked with the rod, so its time moves as well. After 1199 ticks the
            // target is still unset; the 1200th, a minute at 20 ticks a second, picks the village.
            level.tick(() -> true);
            tick(rod);
        }
        assertTrue(ModItems.seeker_rod.getCurrentTarget(rod).isOrigin());
        level.tick(() -> true);
        tick(rod);
        assertEquals(23000, ModItems.seeker_rod.getCurrentTarget(rod).x);
    }

    @Test
    void theGraveIsSoughtWithinThirtyBlocksOfTheVillage() {
        BlockPos village = new BlockPos(24000, 70, 24000);
        // 30.5 blocks from the village on x, just beyond the limit, while the graves lie around
        // the player.
        player.setPos(24030.5, 70, 24000.5);
        gravesAround();
        ItemStack rod = rodLedTo(village);
        for (int tick = 0; tick < 500; tick++) {
            tick(rod);
        }
        assertFalse(ModItems.seeker_rod.isTargetFound(rod));
        // 29.6 blocks from the village, inside the limit, so the same graves are now found.
        player.setPos(24029.6, 70, 24000.5);
        for (int tick = 0; tick < 500 && !ModItems.seeker_rod.isTargetFound(rod); tick++) {
            tick(rod);
        }
        assertTrue(ModItems.seeker_rod.isTargetFound(rod));
    }

    @Test
    void oneTickInTenScansOneChunkOfTheThreeByThreeAroundThePlayer() {
        BlockPos village = new BlockPos(25000, 70, 25000);
        player.setPos(25008.5, 70, 25008.5);
        // At x 25040 the grave is two chunks east of the player's chunk, so it lies outside the
        // 3x3, and it is also 40 blocks from the village.
        grave(25040, 70, 25008);
        ItemStack rod = rodLedTo(village);
        for (int tick = 0; tick < 1000; tick++) {
            tick(rod);
        }
        assertFalse(ModItems.seeker_rod.isTargetFound(rod));

        gravesAround();
        int found = 0;
        for (int tick = 0; tick < 2000; tick++) {
            tick(rod);
            if (ModItems.seeker_rod.isTargetFound(rod)) {
                found++;
                // Clearing the flag and leading the rod back to the village starts a new search,
                // so each scan that finds a grave is counted once.
                rod.remove(ModDataComponents.TARGET_FOUND);
                ModDataComponents.setLocation(rod, new Location(village, level));
            }
        }
        // 200 expected
        assertTrue(found > 130 && found < 270, String.valueOf(found));
    }
}
