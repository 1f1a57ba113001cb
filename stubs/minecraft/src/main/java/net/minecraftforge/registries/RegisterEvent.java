// Stand-in for Forge's RegisterEvent: posted on a mod bus once per registry so deferred registers add their entries.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

public class RegisterEvent extends Event {
    private final ForgeRegistry<?> registry;

    public RegisterEvent(ForgeRegistry<?> registry) { this.registry = registry; }

    public ForgeRegistry<?> getRegistry() { return registry; }

    public static void fireAll(IEventBus modBus) { ForgeRegistries.ALL.forEach(registry -> modBus.post(new RegisterEvent(registry))); }
}
