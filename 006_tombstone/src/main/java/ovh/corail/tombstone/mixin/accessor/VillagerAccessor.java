/*
 * Mixin invoker that lets other code call the villager's increaseMerchantCareer method by casting
 * a Villager to this interface.
 */
package ovh.corail.tombstone.mixin.accessor;

import net.minecraft.world.entity.npc.Villager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Villager.class)
public interface VillagerAccessor {

    @Invoker
    void callIncreaseMerchantCareer();
}
