/*
 * Checks the mod's behaviour alongside other mods, first while a mod is not listed as loaded and
 * then after install has added it to ModList. The cases cover the Jade grave tooltip, the JEI
 * combine category, Curios and Dragon Survival auto-equip, cancelling Cosmetic Armor death drops,
 * resetting Tough As Nails thirst, denying the Enigmatic Legacy cursed ring, and the particle
 * shader under Iris. Nothing here removes a mod from the list, so any test that runs after an
 * install sees that mod as loaded.
 */
package ovh.corail.tombstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import by.dragonsurvivalteam.dragonsurvival.common.capability.DragonStateProvider;
import by.dragonsurvivalteam.dragonsurvival.registry.attachments.DSDataAttachments;

import lain.mods.cos.api.event.CosArmorDeathDrops;

import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.library.runtime.JeiRuntime;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.systems.RenderSystem;

import ovh.corail.tombstone.block.GraveModel;
import ovh.corail.tombstone.blockEntity.BlockEntityPlayerGrave;
import ovh.corail.tombstone.combine.CombineRecipe;
import ovh.corail.tombstone.compatibility.CompatibilityCosmeticArmor;
import ovh.corail.tombstone.compatibility.CompatibilityCurio;
import ovh.corail.tombstone.compatibility.CompatibilityDragonSurvival;
import ovh.corail.tombstone.compatibility.CompatibilityEnigmatic;
import ovh.corail.tombstone.compatibility.CompatibilityIris;
import ovh.corail.tombstone.compatibility.CompatibilityToughAsNails;
import ovh.corail.tombstone.config.ConfigTombstone;
import ovh.corail.tombstone.config.SharedConfigTombstone;
import ovh.corail.tombstone.particle.ParticleRounding;
import ovh.corail.tombstone.registry.ClientModEvents;
import ovh.corail.tombstone.registry.ModBlocks;
import ovh.corail.tombstone.registry.ModItems;
import ovh.corail.tombstone.registry.ModParticleTypes;

import snownee.jade.api.ui.IElement;
import snownee.jade.impl.Tooltip;
import snownee.jade.overlay.WailaTickHandler;

import standin.ModLoader;

import toughasnails.api.thirst.ThirstHelper;

import top.theillusivec4.curios.api.CuriosCapability;

class IntegrationsTest {
    final ServerPlayer player = ModLoader.server().getPlayerList().getPlayers().get(0);
    final Minecraft client = Minecraft.getInstance();

    /** The other mod is installed: the game lists it. */
    static void install(String modId) {
        // Adding only when the mod is missing keeps repeated installs from listing the same mod
        // twice.
        if (!ModList.get().isLoaded(modId)) {
            ModList.get().add(new ModContainer(modId));
        }
    }

    @Test
    void jadeShowsWhoseGraveItIsAndJeiShowsTheCombinationsWhenTheyAreInstalled() throws ReflectiveOperationException {
        BlockPos pos = new BlockPos(200, 64, 200);
        // Flag 3 is the usual setBlock flag that updates neighbours and informs clients. The block
        // is looked up by its registry id, tombstone:grave.
        client.level.setBlock(pos, BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("tombstone", "grave")).defaultBlockState(), 3);
        CompoundTag saved = new CompoundTag();
        saved.putString("owner_name", "Dev");
        saved.putLong("death_date", 0L);
        // The tag sets only the owner name and a death date of 0 on the client-side block entity.
        client.level.getBlockEntity(pos).loadWithComponents(saved, client.level.registryAccess());
        // saved and loaded again, as its chunk is, the grave keeps its owner
        client.level.getBlockEntity(pos).loadWithComponents(client.level.getBlockEntity(pos).saveWithoutMetadata(client.level.registryAccess()), client.level.registryAccess());
        // The client's hit result is aimed at the grave, which is what the Jade tick reads to
        // build its tooltip.
        client.hitResult = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
        WailaTickHandler.instance().tickClient();
        assertNull(WailaTickHandler.instance().tooltip);
        // Neither Jade nor JEI is listed yet, so there is no tooltip and JEI gives no runtime.
        assertNull(JeiRuntime.start());

        install("jade");
        WailaTickHandler.instance().tickClient();
        Tooltip tooltip = WailaTickHandler.instance().tooltip;
        List<IElement> first = tooltip.get(0, IElement.Align.LEFT);
        assertEquals("item.tombstone.decorative_grave", first.get(0).getMessage());
        assertEquals("block.tombstone.grave", first.get(1).getMessage());
        // The second element of the first line, the block name, is shifted 92 to the left.
        assertEquals(-92F, first.get(1).getTranslation().x);
        // The second line names the owner with an offset of 20, and the third shows the block
        // entity's own formatted death date.
        assertEquals("tombstone.message.grave_of [Dev]", tooltip.get(1, IElement.Align.LEFT).get(0).getMessage());
        assertEquals(20F, tooltip.get(1, IElement.Align.LEFT).get(0).getTranslation().x);
        assertEquals(((BlockEntityPlayerGrave) client.level.getBlockEntity(pos)).getFormattedDeathDate(), tooltip.get(2, IElement.Align.LEFT).get(0).getMessage());
        // a decorative grave keeps its plain tooltip
        client.level.setBlock(pos, ModBlocks.getDecorativeGrave(GraveModel.GRAVE).defaultBlockState(), 3);
        WailaTickHandler.instance().tickClient();
        // The decorative grave gets only one line with one element.
        assertEquals(1, WailaTickHandler.instance().tooltip.lines.size());
        assertEquals(1, WailaTickHandler.instance().tooltip.get(0, IElement.Align.LEFT).size());

        install("jei");
        JeiRuntime jei = JeiRuntime.start();
        RecipeType<?> type = jei.categories.keySet().iterator().next();
        assertEquals(ResourceLocation.fromNamespaceAndPath("tombstone", "combine"), type.getUid());
        // The one category found is tombstone:combine, with a background 108 wide, holding 19
        // recipes.
        assertEquals(108, jei.categories.get(type).getBackground().getWidth());
        @SuppressWarnings("unchecked")
        List<CombineRecipe> recipes = (List<CombineRecipe>) jei.recipes.get(type);
        assertEquals(19, recipes.size());
        @SuppressWarnings("unchecked")
        RecipeType<CombineRecipe> combine = (RecipeType<CombineRecipe>) type;
        List<JeiRuntime.Slot> slots = jei.layout(combine, recipes.get(0));
        // The slots sit at x 1, 37 and 91, and the third one is the output. For the first recipe
        // this is grave dust plus blue ice giving dust of frost.
        assertEquals(List.of(1, 37, 91), slots.stream().map(JeiRuntime.Slot::x).toList());
        assertEquals(RecipeIngredientRole.OUTPUT, slots.get(2).role());
        assertTrue(slots.get(0).stacks().get(0).is(ModItems.grave_dust));
        assertTrue(slots.get(1).stacks().get(0).is(Items.BLUE_ICE));
        assertTrue(slots.get(2).stacks().get(0).is(ModItems.dust_of_frost));
        // a disabled combination gives nothing
        SharedConfigTombstone.allowed_magic_items.allowSmokeBall.set(false);
        // Recipe index 2 depends on the smoke ball flag, so its output slot shows an empty stack
        // while the flag is off.
        assertTrue(jei.layout(combine, recipes.get(2)).get(2).stacks().get(0).isEmpty());
        // The flag is set back right after the check, not in finally.
        SharedConfigTombstone.allowed_magic_items.allowSmokeBall.set(true);
        // over the recipe, the mouse clicks with its right button
        MultiBufferSource.BufferSource buffers = client.renderBuffers().bufferSource();
        // Pending batches are ended before the draw, so that the builders counted below come from
        // this recipe's drawing.
        buffers.endBatch();
        jei.draw(combine, recipes.get(0), new GuiGraphics(client, buffers));
        // Exactly one render type with the mouse_o texture path was started.
        assertEquals(1, buffers.startedBuilders.keySet().stream().filter(t -> t.toString().contains("textures/gui/mouse_o")).count());
    }

    @Test
    void curiosAndDragonClawsTakeWhatTheyCanHoldWhenInstalled() {
        ItemStackHandler grave = new ItemStackHandler(3);
        grave.setStackInSlot(0, new ItemStack(Items.HEART_OF_THE_SEA));
        grave.setStackInSlot(1, new ItemStack(Items.PAPER));
        grave.setStackInSlot(2, new ItemStack(Items.NAUTILUS_SHELL));
        List<Integer> ids = new ArrayList<>(List.of(0, 1, 2));
        CompatibilityCurio.instance.autoEquip(player, grave, ids);
        // Without Curios nothing is equipped, and the list of remaining grave slots stays the
        // same.
        assertEquals(List.of(0, 1, 2), ids);

        install("curios");
        CompatibilityCurio.instance.autoEquip(player, grave, ids);
        // the last is equipped first; the first finds the only necklace slot taken; paper is no curio
        assertEquals(List.of(0, 1), ids);
        // The ids list now holds only the slots still left in the grave, and the equipped shell's
        // slot is empty.
        assertTrue(grave.getStackInSlot(2).isEmpty());
        assertTrue(grave.getStackInSlot(0).is(Items.HEART_OF_THE_SEA));
        assertTrue(player.getCapability(CuriosCapability.INVENTORY).getCurios().get("necklace").getStacks().getStackInSlot(0).is(Items.NAUTILUS_SHELL));

        ItemStack pickaxe = new ItemStack(Items.IRON_PICKAXE);
        // The tag is also removed in finally, so later tests do not treat the player as a dragon.
        player.addTag(DragonStateProvider.DRAGON_TAG);
        try {
            // Dragon Survival is not listed yet, so nothing is equipped.
            assertFalse(CompatibilityDragonSurvival.instance.autoEquip(pickaxe, player));
            install("dragonsurvival");
            // no claws yet, then the claws the mod gives its dragons: the pickaxe's one, once
            assertFalse(CompatibilityDragonSurvival.instance.autoEquip(pickaxe, player));
            // getData creates the claw inventory attachment.
            player.getData(DSDataAttachments.CLAW_INVENTORY);
            assertTrue(CompatibilityDragonSurvival.instance.autoEquip(pickaxe, player));
            // The pickaxe goes into slot 1 of the claw container, and equipping it again is
            // refused while that slot is taken.
            assertTrue(player.getData(DSDataAttachments.CLAW_INVENTORY).getContainer().getItem(1).is(Items.IRON_PICKAXE));
            assertFalse(CompatibilityDragonSurvival.instance.autoEquip(pickaxe, player));
            assertFalse(CompatibilityDragonSurvival.instance.autoEquip(new ItemStack(Items.PAPER), player));
            player.getTags().remove(DragonStateProvider.DRAGON_TAG);
            player.getData(DSDataAttachments.CLAW_INVENTORY).getContainer().setItem(1, ItemStack.EMPTY);
            // Once the tag is gone, the pickaxe is refused even though slot 1 is free again.
            assertFalse(CompatibilityDragonSurvival.instance.autoEquip(pickaxe, player));
        } finally {
            player.getTags().remove(DragonStateProvider.DRAGON_TAG);
        }
    }

    @Test
    void cosmeticArmourThirstAndTheCursedRingFollowTheirRulesWhenInstalled() {
        // Before any install the death-drop event is not cancelled, the thirst reset leaves thirst
        // alone, and the cursed ring, registered under its Enigmatic Legacy id, is not denied.
        assertFalse(NeoForge.EVENT_BUS.post(new CosArmorDeathDrops(player)).isCanceled());
        CompatibilityToughAsNails.instance.resetThirst(player);
        Item cursedRing = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("enigmaticlegacy", "cursed_ring"), new Item(new Item.Properties()));
        assertFalse(CompatibilityEnigmatic.instance.isDenied(new ItemStack(cursedRing)));

        install("cosmeticarmorreworked");
        // what the mod's setup does with the mod installed
        CompatibilityCosmeticArmor.instance.handle();
        // Installed but with keepCosmeticArmor off, the event is still not cancelled. It is
        // cancelled only while the setting is on, and the setting is turned back off in finally.
        assertFalse(NeoForge.EVENT_BUS.post(new CosArmorDeathDrops(player)).isCanceled());
        ConfigTombstone.compatibility.keepCosmeticArmor.set(true);
        try {
            assertTrue(NeoForge.EVENT_BUS.post(new CosArmorDeathDrops(player)).isCanceled());
        } finally {
            ConfigTombstone.compatibility.keepCosmeticArmor.set(false);
        }

        install("toughasnails");
        // The earlier reset, made before the install, left thirst at 20. Only the reset after the
        // install brings it down to 0.
        assertEquals(20, ThirstHelper.getThirst(player).getThirst());
        CompatibilityToughAsNails.instance.resetThirst(player);
        assertEquals(0, ThirstHelper.getThirst(player).getThirst());

        install("enigmaticlegacy");
        // With Enigmatic Legacy listed, the cursed ring is denied while ordinary paper is not.
        assertTrue(CompatibilityEnigmatic.instance.isDenied(new ItemStack(cursedRing)));
        assertFalse(CompatibilityEnigmatic.instance.isDenied(new ItemStack(Items.PAPER)));
    }

    @Test
    void theTranslucentParticlesUseTheShaderPacksShaderWhileIrisHasOneOn() throws Exception {
        // Writes an Iris config with shaders on and a pack named Test Pack.zip into the config
        // directory. The file is deleted in finally.
        Path config = FMLPaths.CONFIGDIR.get().resolve("iris.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "enableShaders=true\nshaderPack=Test Pack.zip\n");
        try {
            // without Iris (as the game started), the mod's own shader; the solid ones the game's
            client.particleEngine.particles.clear();
            // The ghost particle is added through the level and takes one client tick to reach the
            // engine before it is rendered.
            client.level.addParticle(ModParticleTypes.GHOST, 0, 64, 0, 0, 0, 0);
            client.tick();
            client.particleEngine.render(new Camera(), 0F);
            assertSame(ClientModEvents.getLowAlphaShader(), RenderSystem.getShader());
            client.particleEngine.particles.clear();
            client.particleEngine.add(new ParticleRounding(client.level, player, ParticleRounding.Type.HEART));
            client.tick();
            // The heart particle is given two ticks before rendering, and it uses the game's own
            // particle shader.
            client.tick();
            client.particleEngine.render(new Camera(), 0F);
            assertSame(GameRenderer.getParticleShader(), RenderSystem.getShader());

            install("iris");
            // The constructor is private, so reflection builds a new instance after Iris has been
            // listed as loaded.
            Constructor<CompatibilityIris> withIris = CompatibilityIris.class.getDeclaredConstructor();
            withIris.setAccessible(true);
            CompatibilityIris iris = withIris.newInstance();
            assertTrue(iris.isShaderEnabled());
            iris.setFogShader();
            // The shader name uses the pack name in lower case, test pack.zip, followed by /sps.
            assertEquals("iris:test pack.zip/sps", RenderSystem.getShader().getName());
            Files.writeString(config, "enableShaders=false\nshaderPack=Test Pack.zip\n");
            // The same instance reads the rewritten file, so the shader state follows the config
            // file rather than staying as it was when the instance was built.
            assertFalse(iris.isShaderEnabled());
            iris.setFogShader();
            // With shaders off, setFogShader sets the game's particle shader.
            assertSame(GameRenderer.getParticleShader(), RenderSystem.getShader());
        } finally {
            Files.deleteIfExists(config);
            // The particle list is cleared so that these particles do not stay behind for other
            // tests.
            client.particleEngine.particles.clear();
        }
    }
}
