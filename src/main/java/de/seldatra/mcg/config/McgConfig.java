/*
 * Declares the mod's Forge configuration. A static initializer builds one ForgeConfigSpec with two
 * sections: a "dismemberment" section for severing, blood, corpse, equipment-drop and
 * armor-defense settings, and a "mobs" section of per-family gore switches. The built spec is then
 * published in SPEC. Each public constant is a handle made by the same builder, and its get()
 * returns the value Forge loaded from the file; Forge corrects numbers that fall outside their
 * defineInRange bounds. Every entry must be defined between its section's push and pop and before
 * build(), because the spec holds only what was defined up to that call.
 */
package de.seldatra.mcg.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Holds only static handles and reads none of them itself. Callers read values through get(), and
 * these reflect the file only after Forge has loaded SPEC.
 */
public final class McgConfig {
    /**
     * Assigned last in the static block, so it covers every entry defined above. A value defined
     * after build() would not be part of the spec.
     */
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue ENABLE_GORE;
    public static final ForgeConfigSpec.DoubleValue TRAUMA_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue LIMB_DAMAGE_CAP;
    public static final ForgeConfigSpec.BooleanValue HEADLESS_MOBS_CAN_TARGET;
    public static final ForgeConfigSpec.IntValue BLOOD_PARTICLES;
    public static final ForgeConfigSpec.IntValue SEVERED_PART_LIFETIME;
    public static final ForgeConfigSpec.IntValue CORPSE_LIFETIME;
    public static final ForgeConfigSpec.BooleanValue SEVERED_EQUIPMENT_DROPS;
    /**
     * Both drop chances are probabilities in the 0 to 1 range. The default 0.085 means an 8.5%
     * chance per removed item.
     */
    public static final ForgeConfigSpec.DoubleValue SEVERED_HELD_ITEM_DROP_CHANCE;
    public static final ForgeConfigSpec.DoubleValue SEVERED_ARMOR_DROP_CHANCE;
    /**
     * The low and medium chances are ranged separately, so nothing here stops their sum from going
     * above 1.0. With the defaults, 0.85 + 0.15 = 1.0, which leaves no share for the
     * high-durability outcome that the medium comment describes. With low set to 0.6 and medium
     * left at 0.15, that leftover share would be 0.25.
     */
    public static final ForgeConfigSpec.DoubleValue SEVERED_ITEM_LOW_DURABILITY_CHANCE;
    public static final ForgeConfigSpec.DoubleValue SEVERED_ITEM_MEDIUM_DURABILITY_CHANCE;
    /**
     * This defaults to false. Per their own comments, the settings from the base force multiplier
     * down through armor toughness defense apply only when this is enabled.
     */
    public static final ForgeConfigSpec.BooleanValue FORCE_BASED_SEVERING;
    public static final ForgeConfigSpec.BooleanValue PROJECTILES_SEVER_LIMBS;
    public static final ForgeConfigSpec.DoubleValue SEVERING_BASE_FORCE_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue SEVERING_ATTACK_CHARGE_IMPACT;
    public static final ForgeConfigSpec.DoubleValue SWORD_SEVERING_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue AXE_SEVERING_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue TRIDENT_SEVERING_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue TAGGED_WEAPON_SEVERING_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue WOOD_SEVERING_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue STONE_SEVERING_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue IRON_SEVERING_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue GOLD_SEVERING_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue DIAMOND_SEVERING_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue NETHERITE_SEVERING_MULTIPLIER;
    public static final ForgeConfigSpec.BooleanValue ARMOR_INFLUENCES_SEVERING;
    public static final ForgeConfigSpec.BooleanValue HELMETS_PROTECT_HEADS;
    public static final ForgeConfigSpec.BooleanValue CHEST_ARMOR_PROTECTS_ARMS;
    public static final ForgeConfigSpec.BooleanValue LEG_ARMOR_PROTECTS_LEGS;
    public static final ForgeConfigSpec.DoubleValue ARMOR_POINT_SEVERING_DEFENSE;
    public static final ForgeConfigSpec.DoubleValue ARMOR_TOUGHNESS_SEVERING_DEFENSE;

    /**
     * Every per-family switch defaults to true. They sit in their own "mobs" section, so their
     * keys read as mobs.enableZombies and so on.
     */
    public static final ForgeConfigSpec.BooleanValue ENABLE_ZOMBIES;
    public static final ForgeConfigSpec.BooleanValue ENABLE_SKELETONS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_CREEPERS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_PIGLINS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_ENDERMEN;
    public static final ForgeConfigSpec.BooleanValue ENABLE_ILLAGERS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_WITCHES;
    public static final ForgeConfigSpec.BooleanValue ENABLE_VILLAGERS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_COWS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_PIGS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_SHEEP;
    public static final ForgeConfigSpec.BooleanValue ENABLE_GOATS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_WOLVES;
    public static final ForgeConfigSpec.BooleanValue ENABLE_POLAR_BEARS;

    static {
        // The builder is local to this block. All entries below share it, so they all end up in
        // the single SPEC built at the end.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // push opens the "dismemberment" table, so each key up to the matching pop is stored as
        // dismemberment.<key>. Renaming a section or key string means existing config files no
        // longer match, and that entry falls back to its default.
        builder.push("dismemberment");
        ENABLE_GORE = builder
                .comment("Master switch for severing, blood, and altered mob movement.")
                .define("enableGore", true);
        // The range is 0.1 to 10, so trauma can be scaled down but never switched off here. The
        // default of 1.0 leaves accumulated cutting damage unscaled.
        TRAUMA_MULTIPLIER = builder
                .comment("Multiplier applied to cutting damage accumulated on a body part.")
                .defineInRange("traumaMultiplier", 1.0, 0.1, 10.0);
        // Values are in health points, so the default of 2.0 equals one heart. A value of 0.0 is
        // within range.
        LIMB_DAMAGE_CAP = builder
                .comment("Maximum health damage from a hit aimed at a severable non-vital limb.",
                         "This leaves enough time to remove multiple limbs without making torso hits harmless.")
                .defineInRange("limbDamageCap", 2.0, 0.0, 20.0);
        HEADLESS_MOBS_CAN_TARGET = builder
                .comment("Allows mobs that survive decapitation, such as zombies and skeletons,",
                         "to acquire and keep attack targets.")
                .define("headlessMobsCanTarget", false);
        // The range starts at 0, so a config may ask for no blood particles at all. The upper
        // bound is 200.
        BLOOD_PARTICLES = builder
                .comment("Blood particles emitted by a successful sever.")
                .defineInRange("bloodParticles", 28, 0, 200);
        // At Minecraft's normal 20 ticks per second, the default of 400 is 20 seconds. The allowed
        // 20 to 1200 covers 1 to 60 seconds.
        SEVERED_PART_LIFETIME = builder
                .comment("Ticks before a severed body part fades out and disappears.")
                .defineInRange("severedPartLifetimeTicks", 400, 20, 1200);
        // This uses the same tick range and default as the severed-part lifetime, so by default a
        // corpse and its severed parts last the same 20 seconds.
        CORPSE_LIFETIME = builder
                .comment("Ticks a supported mob's body remains after the vanilla death animation.")
                .defineInRange("corpseLifetimeTicks", 400, 20, 1200);
        SEVERED_EQUIPMENT_DROPS = builder
                .comment("Allows equipment removed by severed body parts to drop as items.",
                         "This does not affect vanilla death drops.")
                .define("severedEquipmentDrops", true);
        SEVERED_HELD_ITEM_DROP_CHANCE = builder
                .comment("Chance that a held item removed by a severed arm drops.",
                         "The default matches vanilla mob equipment drop chance.")
                .defineInRange("severedHeldItemDropChance", 0.085, 0.0, 1.0);
        SEVERED_ARMOR_DROP_CHANCE = builder
                .comment("Chance that armor removed by a severed body part drops.",
                         "The default matches vanilla mob equipment drop chance.")
                .defineInRange("severedArmorDropChance", 0.085, 0.0, 1.0);
        SEVERED_ITEM_LOW_DURABILITY_CHANCE = builder
                .comment("Chance that dropped damageable severed equipment has low remaining durability.",
                         "Low durability means roughly 5% to 25% durability remaining.")
                .defineInRange("severedItemLowDurabilityChance", 0.85, 0.0, 1.0);
        SEVERED_ITEM_MEDIUM_DURABILITY_CHANCE = builder
                .comment("Chance that dropped damageable severed equipment has medium remaining durability.",
                         "Medium durability means roughly 25% to 55% durability remaining.",
                         "Any remaining chance after low and medium rolls produces high durability.")
                .defineInRange("severedItemMediumDurabilityChance", 0.15, 0.0, 1.0);
        FORCE_BASED_SEVERING = builder
                .comment("Enables weapon force based severing.",
                         "When disabled, severing uses the legacy behavior.")
                .define("forceBasedSevering", false);
        // A plain boolean with a default of false, so projectile severing stays off unless the
        // file enables it.
        PROJECTILES_SEVER_LIMBS = builder
                .comment("Allows damaging projectiles, such as arrows, to sever body parts.",
                         "Thrown tridents can sever independently of this setting.")
                .define("projectilesSeverLimbs", false);
        // The range runs from 0.0 to 3.0. A value of 0.0 is accepted even though, per the comment,
        // this scales all severing force.
        SEVERING_BASE_FORCE_MULTIPLIER = builder
                .comment("Global force multiplier used only when force based severing is enabled.")
                .defineInRange("severingBaseForceMultiplier", 0.75, 0.0, 3.0);
        // The range is 0 to 1. Per the comment, 0 and 1 are the two ends of how much the charge
        // curve counts, and values between are partial.
        SEVERING_ATTACK_CHARGE_IMPACT = builder
                .comment("How strongly the player's attack cooldown affects severing force.",
                         "0 ignores attack charge, 1 fully applies the charge curve.")
                .defineInRange("severingAttackChargeImpact", 0.85, 0.0, 1.0);
        // The default weapon-type order is sword 0.80, trident 1.05, axe 1.45. The tagged-weapon
        // multiplier defaults to 1.0, leaving force unscaled. All four share the 0 to 3 range.
        SWORD_SEVERING_MULTIPLIER = builder
                .comment("Weapon type multiplier for swords in force based severing mode.")
                .defineInRange("swordSeveringMultiplier", 0.80, 0.0, 3.0);
        AXE_SEVERING_MULTIPLIER = builder
                .comment("Weapon type multiplier for axes in force based severing mode.")
                .defineInRange("axeSeveringMultiplier", 1.45, 0.0, 3.0);
        TRIDENT_SEVERING_MULTIPLIER = builder
                .comment("Weapon type multiplier for tridents in force based severing mode.")
                .defineInRange("tridentSeveringMultiplier", 1.05, 0.0, 3.0);
        TAGGED_WEAPON_SEVERING_MULTIPLIER = builder
                .comment("Weapon type multiplier for non-standard items in the severing_weapons tag.")
                .defineInRange("taggedWeaponSeveringMultiplier", 1.0, 0.0, 3.0);
        // The default tier order is wood 0.55, gold 0.65, stone 0.85, iron 1.0, diamond 1.28,
        // netherite 1.38. Iron is the 1.0 baseline, so gold ranks below stone.
        WOOD_SEVERING_MULTIPLIER = builder
                .comment("Material multiplier for wooden tier weapons in force based severing mode.")
                .defineInRange("woodSeveringMultiplier", 0.55, 0.0, 3.0);
        STONE_SEVERING_MULTIPLIER = builder
                .comment("Material multiplier for stone tier weapons in force based severing mode.")
                .defineInRange("stoneSeveringMultiplier", 0.85, 0.0, 3.0);
        IRON_SEVERING_MULTIPLIER = builder
                .comment("Material multiplier for iron tier weapons in force based severing mode.")
                .defineInRange("ironSeveringMultiplier", 1.0, 0.0, 3.0);
        GOLD_SEVERING_MULTIPLIER = builder
                .comment("Material multiplier for golden tier weapons in force based severing mode.")
                .defineInRange("goldSeveringMultiplier", 0.65, 0.0, 3.0);
        DIAMOND_SEVERING_MULTIPLIER = builder
                .comment("Material multiplier for diamond tier weapons in force based severing mode.")
                .defineInRange("diamondSeveringMultiplier", 1.28, 0.0, 3.0);
        NETHERITE_SEVERING_MULTIPLIER = builder
                .comment("Material multiplier for netherite tier weapons in force based severing mode.")
                .defineInRange("netheriteSeveringMultiplier", 1.38, 0.0, 3.0);
        // This toggle and the three slot toggles after it all default to true. Each slot toggle
        // covers only its own body-part group as named in its comment.
        ARMOR_INFLUENCES_SEVERING = builder
                .comment("Allows equipped armor to reduce severing trauma in force based severing mode.")
                .define("armorInfluencesSevering", true);
        HELMETS_PROTECT_HEADS = builder
                .comment("Allows helmets to protect heads from severing in force based severing mode.")
                .define("helmetsProtectHeads", true);
        CHEST_ARMOR_PROTECTS_ARMS = builder
                .comment("Allows chest armor to protect arms from severing in force based severing mode.")
                .define("chestArmorProtectsArms", true);
        LEG_ARMOR_PROTECTS_LEGS = builder
                .comment("Allows leggings and boots to protect legs from severing in force based severing mode.")
                .define("legArmorProtectsLegs", true);
        // At the default rates, armor worth 6 armor points with no toughness scores 6 × 0.12 =
        // 0.72. Armor with 8 points and 2 toughness scores 8 × 0.12 + 2 × 0.25 = 1.46. Both
        // per-point rates are capped at 0.5.
        ARMOR_POINT_SEVERING_DEFENSE = builder
                .comment("Armor defense score per armor point on protective armor in force based severing mode.",
                         "Severing force must overcome the total defense score of the armor covering the hit part.",
                         "Blows that fail the contest glance off and cause no severing trauma at all.")
                .defineInRange("armorPointSeveringDefense", 0.12, 0.0, 0.5);
        ARMOR_TOUGHNESS_SEVERING_DEFENSE = builder
                .comment("Armor defense score per armor toughness point on protective armor in force based severing mode.",
                         "Higher values make diamond and netherite armor much harder to cut through.")
                .defineInRange("armorToughnessSeveringDefense", 0.25, 0.0, 0.5);
        // This pop must come before the next push. Without it, "mobs" would nest inside
        // "dismemberment", and every mob key path would change.
        builder.pop();

        // This second top-level table holds only boolean entries, one per mob family.
        builder.push("mobs");
        // define with a boolean default accepts only true or false, so these entries need no
        // range.
        ENABLE_ZOMBIES = builder.comment("Enables gore for zombies, husks, drowned, zombie villagers, and giants.").define("enableZombies", true);
        ENABLE_SKELETONS = builder.comment("Enables gore for skeletons, strays, and wither skeletons.").define("enableSkeletons", true);
        ENABLE_CREEPERS = builder.comment("Enables gore for creepers.").define("enableCreepers", true);
        ENABLE_PIGLINS = builder.comment("Enables gore for piglins, piglin brutes, and zombified piglins.").define("enablePiglins", true);
        ENABLE_ENDERMEN = builder.comment("Enables gore for endermen.").define("enableEndermen", true);
        ENABLE_ILLAGERS = builder.comment("Enables gore for pillagers, vindicators, evokers, and illusioners.").define("enableIllagers", true);
        ENABLE_WITCHES = builder.comment("Enables gore for witches.").define("enableWitches", true);
        ENABLE_VILLAGERS = builder.comment("Enables gore for villagers and wandering traders.").define("enableVillagers", true);
        ENABLE_COWS = builder.comment("Enables gore for cows and mooshrooms.").define("enableCows", true);
        ENABLE_PIGS = builder.comment("Enables gore for pigs.").define("enablePigs", true);
        ENABLE_SHEEP = builder.comment("Enables gore for sheep.").define("enableSheep", true);
        ENABLE_GOATS = builder.comment("Enables gore for goats.").define("enableGoats", true);
        ENABLE_WOLVES = builder.comment("Enables gore for wolves.").define("enableWolves", true);
        ENABLE_POLAR_BEARS = builder.comment("Enables gore for polar bears.").define("enablePolarBears", true);
        builder.pop();

        // This runs after both pops so the section stack is balanced. It fixes the set of entries
        // that Forge will read and validate.
        SPEC = builder.build();
    }

    /**
     * The private constructor and the final class keep this a holder of static configuration that
     * is never instantiated.
     */
    private McgConfig() {
    }
}
