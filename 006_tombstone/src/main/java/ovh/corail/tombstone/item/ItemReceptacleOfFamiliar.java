package ovh.corail.tombstone.item;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import ovh.corail.tombstone.helper.TamableType;
import ovh.corail.tombstone.registry.ModDataComponents;

/**
 * A receptacle holding a familiar that died, kept as its save under "dead_pet"; reviving it brings
 * the familiar back at a place, owned by the player.
 */
public class ItemReceptacleOfFamiliar extends ItemGeneric {
    private static final String DEAD_PET = "dead_pet";

    public ItemReceptacleOfFamiliar() {
        super("receptacle_of_familiar", getBuilder().stacksTo(1));
    }

    /**
     * The familiar of the stack, alive again above the position and tamed by the player; false when
     * the stack holds none or its type is unknown. Unless it is kept, the save leaves the stack.
     */
    public boolean revive(ServerPlayer player, BlockPos pos, ItemStack stack, boolean keepSave) {
        CompoundTag data = ModDataComponents.getCompoundTag(stack);
        // Only a compound under "dead_pet" counts as a familiar.
        if (!data.contains(DEAD_PET, CompoundTag.TAG_COMPOUND)) {
            return false;
        }
        CompoundTag save = data.getCompound(DEAD_PET);
        // Empty when the save's type is unknown; an entity that is not living is refused too.
        return EntityType.create(save, player.level()).filter(LivingEntity.class::isInstance).map(LivingEntity.class::cast).map(familiar -> {
            // Revived at full health, since it died.
            familiar.setHealth(familiar.getMaxHealth());
            // Centered on the block, one block above the position.
            familiar.setPos(pos.getX() + 0.5D, pos.getY() + 1D, pos.getZ() + 0.5D);
            // Only a known tamable type gets the player as owner; others come back untamed.
            Optional.ofNullable(TamableType.getType(familiar)).ifPresent(type -> type.setTamedBy(player, familiar));
            player.level().addFreshEntity(familiar);
            // The save is dropped only once the familiar was added.
            if (!keepSave) {
                data.remove(DEAD_PET);
            }
            return true;
        }).orElse(false);
    }
}
