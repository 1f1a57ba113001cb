// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11708_ = sound("block.bone_block.break");
    public static final SoundEvent f_12389_ = sound("entity.slime.squish");
    public static final SoundEvent f_12513_ = sound("entity.villager.work_cleric");
    public static final SoundEvent f_12642_ = sound("block.wool.place");

    private SoundEvents() {}

    /**
     * Makes a bare record and registers nothing, while Minecraft registers each vanilla sound.
     */
    private static SoundEvent sound(String id) { return new SoundEvent(new ResourceLocation(id)); }
}
