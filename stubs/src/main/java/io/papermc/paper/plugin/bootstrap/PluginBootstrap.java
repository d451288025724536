// Stand-in for the Paper API, written from what MoneyGame calls.
package io.papermc.paper.plugin.bootstrap;

public interface PluginBootstrap {

    void bootstrap(BootstrapContext context);
}
