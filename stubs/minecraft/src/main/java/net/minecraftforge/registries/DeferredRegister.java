// Stand-in for Forge's DeferredRegister: entries of one mod for one registry, built and registered when that registry fires on the mod bus.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final ForgeRegistry<T> registry;
    private final String modId;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean attached;

    private DeferredRegister(ForgeRegistry<T> registry, String modId) {
        this.registry = registry;
        this.modId = modId;
    }

    public static <B> DeferredRegister<B> create(ForgeRegistry<B> registry, String modId) { return new DeferredRegister<>(registry, modId); }

    /**
     * This stub has no check for a repeated name or for calls after the registry event, both of
     * which Forge rejects with an exception; here a repeated name adds a second entry under the
     * same id.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modId, name));
        entries.put(object, supplier);
        return object;
    }

    public void register(IEventBus modBus) {
        if (attached) throw new IllegalStateException("DeferredRegister for " + registry.name + " is already on an event bus");
        attached = true;
        modBus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, this::onRegister);
    }

    @SuppressWarnings("unchecked")
    private void onRegister(RegisterEvent event) {
        if (event.getRegistry() != registry) return;
        entries.forEach((object, supplier) -> {
            T value = supplier.get();
            registry.register(object.id, value);
            ((RegistryObject<T>) object).value = value;
        });
    }
}
