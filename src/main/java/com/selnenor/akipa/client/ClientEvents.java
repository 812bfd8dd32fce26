/*
 * Polls the skill-menu key binding at the end of each client tick. It opens the skill screen when
 * a player exists, no other screen is open, and the main hand holds an Akipa sword.
 */
package com.selnenor.akipa.client;

import com.selnenor.akipa.client.screen.AkipaSkillScreen;
import com.selnenor.akipa.item.AkipaSwordItem;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Client-side event handling: opens the skill menu on keypress while holding an Akipa sword.
 */
@EventBusSubscriber(modid = "akipa", value = Dist.CLIENT)
public final class ClientEvents {

    private ClientEvents() {
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // consumeClick returns true once per buffered press, so this loop drains every press from
        // the tick. Presses that fail the check below are discarded, not kept for later.
        while (AkipaKeyMappings.OPEN_SKILL_MENU.get().consumeClick()) {
            Minecraft minecraft = Minecraft.getInstance();
            // Requiring no open screen means a press while any menu is showing does nothing, and
            // the skill screen cannot stack on itself.
            if (minecraft.player != null && minecraft.screen == null
                    && minecraft.player.getMainHandItem().getItem() instanceof AkipaSwordItem) {
                minecraft.setScreen(new AkipaSkillScreen());
            }
        }
    }
}
