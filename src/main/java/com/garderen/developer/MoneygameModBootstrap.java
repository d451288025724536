/*
 * Registers the commands during Paper's bootstrap phase through the COMMANDS lifecycle event. It
 * registers "moneygame" and "mg", each with its own MoneyGameCommand instance.
 */
package com.garderen.developer;

import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.plugin.bootstrap.BootstrapContext;
import io.papermc.paper.plugin.bootstrap.PluginBootstrap;
import io.papermc.paper.plugin.lifecycle.event.LifecycleEventManager;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

public class MoneygameModBootstrap implements PluginBootstrap {

    @Override
    public void bootstrap(BootstrapContext context) {
        LifecycleEventManager<BootstrapContext> lifecycle = context.getLifecycleManager();
        lifecycle.registerEventHandler(LifecycleEvents.COMMANDS, event -> {
            Commands commands = event.registrar();
            // The two registrations share a description but not an instance, so each name gets its
            // own command object.
            commands.register("moneygame", "MoneyGame komutlari", new MoneyGameCommand());
            commands.register("mg", "MoneyGame komutlari", new MoneyGameCommand());
        });
    }
}
