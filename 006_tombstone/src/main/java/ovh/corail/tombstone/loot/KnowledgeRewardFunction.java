/*
 * Grants knowledge points to the player who is the loot context's THIS_ENTITY, as a side effect of
 * generating loot. It always returns the stack it received. The amount comes from a number
 * provider read from "points", which defaults to a constant 0. The provider is evaluated anew
 * against the context on every run, so a random provider can give a different amount each time.
 */
package ovh.corail.tombstone.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.NumberProviders;

import ovh.corail.tombstone.capability.PlayerKnowledgeHandler;
import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.registry.ModLootFunctions;

public class KnowledgeRewardFunction extends LootItemConditionalFunction {
    public static final ResourceLocation RL = ResourceLocation.fromNamespaceAndPath("tombstone", "reward_knowledge");

    public static final MapCodec<KnowledgeRewardFunction> CODEC = RecordCodecBuilder.mapCodec(instance -> commonFields(instance)
        .and(NumberProviders.CODEC.fieldOf("points").orElse(ConstantValue.exactly(0)).forGetter(g -> g.points))
        .apply(instance, KnowledgeRewardFunction::new)
    );

    private final NumberProvider points;

    protected KnowledgeRewardFunction(List<LootItemCondition> conditions, NumberProvider points) {
        super(conditions);
        this.points = points;
    }

    @Override
    protected ItemStack run(ItemStack stack, LootContext context) {
        // THIS_ENTITY may be absent from the context. It is therefore fetched with getParamOrNull
        // and checked by isValidServerPlayer before the getParam call and the cast to
        // ServerPlayer. When the check fails, no reward is given and the stack still passes
        // through.
        if (EntityHelper.isValidServerPlayer(context.getParamOrNull(LootContextParams.THIS_ENTITY))) {
            ServerPlayer player = (ServerPlayer) context.getParam(LootContextParams.THIS_ENTITY);
            PlayerKnowledgeHandler.rewardKnowledge(player, points.getInt(context));
        }
        return stack;
    }

    @Override
    public LootItemFunctionType<KnowledgeRewardFunction> getType() {
        return ModLootFunctions.KNOWLEDGE_REWARD;
    }
}
