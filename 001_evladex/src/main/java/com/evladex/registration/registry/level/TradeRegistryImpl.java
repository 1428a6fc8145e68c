/*
 * Hands villager and wandering-trader trade factories to Fabric's TradeOfferHelper, which applies
 * them when offers are built; the class has only static methods and cannot be instantiated.
 */
package com.evladex.registration.registry.level;

import java.util.Collections;

import net.fabricmc.fabric.api.object.builder.v1.trade.TradeOfferHelper;
import net.minecraft.class_2960;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_5321;

public final class TradeRegistryImpl {

    private TradeRegistryImpl() {
    }

    public static void registerVillagerTrade(class_5321<class_3852> professionKey, int level, class_3853.class_1652... tradeFactories) {
        // The callback appends every given factory to the trade list for this profession and
        // level; an empty varargs array adds nothing.
        TradeOfferHelper.registerVillagerOffers(professionKey, level, allTradesList -> Collections.addAll(allTradesList, tradeFactories));
    }

    public static void registerTradeForWanderingTrader(TradeRegistry.WandererTradeType tradeType, class_3853.class_1652... tradeFactories) {
        TradeOfferHelper.registerWanderingTraderOffers(builder -> {
            // This switch expression over the enum must cover every constant, so a new trade type
            // will not compile until it is given a pool.
            class_2960 tradePool = switch (tradeType) {
                case BUYING_TRADES ->
                        TradeOfferHelper.WanderingTraderOffersBuilder.BUY_ITEMS_POOL;
                case COMMON_TRADES ->
                        TradeOfferHelper.WanderingTraderOffersBuilder.SELL_COMMON_ITEMS_POOL;
                case SPECIAL_TRADES ->
                        TradeOfferHelper.WanderingTraderOffersBuilder.SELL_SPECIAL_ITEMS_POOL;
            };
            // All factories go into the single pool chosen above.
            builder.addAll(tradePool, tradeFactories);
        });
    }
}
