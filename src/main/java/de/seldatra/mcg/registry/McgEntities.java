/*
 * Declares the mod's two entity types through a deferred register keyed by the mod id. Each
 * RegistryObject stays empty until REGISTER has run its suppliers. Both entries use the MISC
 * category.
 */
package de.seldatra.mcg.registry;

import de.seldatra.mcg.McgMod;
import de.seldatra.mcg.entity.CorpseEntity;
import de.seldatra.mcg.entity.SeveredPartEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class McgEntities {
    /**
     * Names given to register are combined with McgMod.MOD_ID, so severed_part becomes that mod's
     * severed_part entry.
     */
    public static final DeferredRegister<EntityType<?>> REGISTER = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, McgMod.MOD_ID);

    /**
     * Each supplier runs at registration time. The string passed to build matches the registry
     * name.
     */
    public static final RegistryObject<EntityType<SeveredPartEntity>> SEVERED_PART = REGISTER.register("severed_part",
        () -> EntityType.Builder.<SeveredPartEntity>m_20704_(SeveredPartEntity::new, MobCategory.MISC)
            .m_20699_(0.52f, 0.52f)
            .m_20702_(64)
            .m_20717_(2)
            .m_20712_("severed_part"));

    /**
     * Built the same way as SEVERED_PART, but with its own size values and a value of 3 passed to
     * m_20717_.
     */
    public static final RegistryObject<EntityType<CorpseEntity>> CORPSE = REGISTER.register("corpse",
        () -> EntityType.Builder.<CorpseEntity>m_20704_(CorpseEntity::new, MobCategory.MISC)
            .m_20699_(0.9f, 0.32f)
            .m_20702_(64)
            .m_20717_(3)
            .m_20712_("corpse"));

    /**
     * Only holds static registry fields, so it is never instantiated.
     */
    private McgEntities() {
    }

}
