// Stand-in for the Paper API, written from what MoneyGame calls.
package io.papermc.paper.plugin.bootstrap;

import io.papermc.paper.plugin.lifecycle.event.LifecycleEventManager;

public class BootstrapContext {

    private final LifecycleEventManager<BootstrapContext> lifecycleManager = new LifecycleEventManager<>();

    public LifecycleEventManager<BootstrapContext> getLifecycleManager() {
        return lifecycleManager;
    }
}
