// Stand-in for the Paper API, written from what MoneyGame calls.
package io.papermc.paper.plugin.lifecycle.event.registrar;

public record ReloadableRegistrarEvent<R>(R registrar) {
}
