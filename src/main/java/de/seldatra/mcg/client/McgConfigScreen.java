/*
 * Builds a paged options screen over the McgConfig entries. m_7856_ lays out the rows of the
 * current page and a navigation row, and each row writes its value into the matching config entry
 * as soon as it changes. The page field is kept on the instance, so each m_232761_ call builds the
 * same page again from the stored values. Row helpers chain a y coordinate, each returning the top
 * of the next row, and sliders use the nested ConfigSlider, which snaps to a step and formats
 * through a supplied function. Changes are written to disk only through save, which runs on reset
 * and in m_7379_.
 */
package de.seldatra.mcg.client;

import de.seldatra.mcg.config.McgConfig;

import java.util.Locale;
import java.util.function.DoubleConsumer;
import java.util.function.Function;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraftforge.common.ForgeConfigSpec;

public final class McgConfigScreen extends Screen {

    /**
     * Upper bound on the width of every row and of the navigation row. Narrower values of f_96543_
     * shrink it, as m_7856_ shows.
     */
    private static final int PANEL_WIDTH = 330;
    /**
     * Vertical pitch between rows: a widget BUTTON_HEIGHT high plus a 4-pixel gap.
     */
    private static final int ROW_HEIGHT = 24;
    private static final int BUTTON_HEIGHT = 20;
    /**
     * Used only to place the navigation row below the options. A page with more than seven rows
     * would run into it.
     */
    private static final int OPTIONS_PER_PAGE = 7;
    /**
     * Must equal the number of cases in addPageOptions. The next button stays active while page <
     * PAGE_COUNT - 1, so a larger count would reach the IllegalStateException.
     */
    private static final int PAGE_COUNT = 7;

    private final Screen parent;
    /**
     * Zero-based index of the shown page. It lives on the instance so it survives every rebuild of
     * the widgets.
     */
    private int page = 0;

    public McgConfigScreen(Screen parent) {
        super(Component.m_237115_("screen.mcg.config.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        this.page = Mth.m_14045_(this.page, 0, PAGE_COUNT - 1);

        // Caps the panel at PANEL_WIDTH and at f_96543_ - 32. When the second cap applies, left
        // comes out as 16: for example, f_96543_ = 300 gives a 268-wide panel at x 16.
        final int panelWidth = Math.min(PANEL_WIDTH, this.f_96543_ - 32);
        final int left = (this.f_96543_ - panelWidth) / 2;
        // Vertically centre the option rows together with the header and the navigation row.
        final int pageTop = Math.max(42, (this.f_96544_ - 222) / 2 + 24);

        this.addPageOptions(left, pageTop, panelWidth);
        // The navigation row sits 186 below pageTop (seven rows of 24 plus 18), but never lower
        // than f_96544_ - 28. For example, f_96544_ = 480 gives pageTop = max(42, 129 + 24) = 153
        // and puts the navigation row at min(452, 339) = 339.
        this.addNavigationButtons(left, Math.min(this.f_96544_ - 28, pageTop + OPTIONS_PER_PAGE * ROW_HEIGHT + 18), panelWidth);
    }

    private void addPageOptions(int left, int top, int width) {
        // Each case fills at most OPTIONS_PER_PAGE rows starting at top. The default branch is
        // reached only if page falls outside the seven cases.
        switch (this.page) {
            case 0 -> this.addGeneralPage(left, top, width);
            case 1 -> this.addDropPage(left, top, width);
            case 2 -> this.addForcePage(left, top, width);
            case 3 -> this.addMaterialPage(left, top, width);
            case 4 -> this.addArmorPage(left, top, width);
            case 5 -> this.addHostileMobPage(left, top, width);
            case 6 -> this.addPassiveMobPage(left, top, width);
            default -> throw new IllegalStateException("Unexpected config page: " + this.page);
        }
    }

    /**
     * Integer options still use sliders. The slider works on doubles and each of those setters
     * applies Math.round before storing, so blood_particles stores whole counts from 0 to 200.
     */
    private void addGeneralPage(int left, int top, int width) {
        int y = top;
        y = this.addBooleanOption(left, y, width, "enable_gore", McgConfig.ENABLE_GORE);
        y = this.addSliderOption(left, y, width, "trauma_multiplier", 0.1D, 10.0D, 0.1D, McgConfig.TRAUMA_MULTIPLIER.get(), value -> McgConfig.TRAUMA_MULTIPLIER.set(round(value, 1)), value -> decimal(value, 1));
        y = this.addSliderOption(left, y, width, "limb_damage_cap", 0.0D, 20.0D, 0.5D, McgConfig.LIMB_DAMAGE_CAP.get(), value -> McgConfig.LIMB_DAMAGE_CAP.set(round(value, 1)), value -> decimal(value, 1));
        y = this.addBooleanOption(left, y, width, "headless_mobs_can_target", McgConfig.HEADLESS_MOBS_CAN_TARGET);
        y = this.addSliderOption(left, y, width, "blood_particles", 0.0D, 200.0D, 1.0D, McgConfig.BLOOD_PARTICLES.get(), value -> McgConfig.BLOOD_PARTICLES.set((int) Math.round(value)), value -> Component.m_237113_(Integer.toString((int) Math.round(value))));
        // Lifetimes step by 20 from 20 to 1200. A raw 610 snaps to Math.round(30.5) * 20 = 620,
        // which ticksAndSeconds shows as 620 ticks and 31.0 seconds.
        y = this.addSliderOption(left, y, width, "severed_part_lifetime", 20.0D, 1200.0D, 20.0D, McgConfig.SEVERED_PART_LIFETIME.get(), value -> McgConfig.SEVERED_PART_LIFETIME.set((int) Math.round(value)), McgConfigScreen::ticksAndSeconds);
        this.addSliderOption(left, y, width, "corpse_lifetime", 20.0D, 1200.0D, 20.0D, McgConfig.CORPSE_LIFETIME.get(), value -> McgConfig.CORPSE_LIFETIME.set((int) Math.round(value)), McgConfigScreen::ticksAndSeconds);
    }

    private void addDropPage(int left, int top, int width) {
        int y = top;
        y = this.addBooleanOption(left, y, width, "severed_equipment_drops", McgConfig.SEVERED_EQUIPMENT_DROPS);
        // Chance sliders cover 0 to 1 in steps of 0.005 and store three decimals. For example,
        // 0.125 is shown by percent as 12.5%.
        y = this.addSliderOption(left, y, width, "severed_held_item_drop_chance", 0.0D, 1.0D, 0.005D, McgConfig.SEVERED_HELD_ITEM_DROP_CHANCE.get(), value -> McgConfig.SEVERED_HELD_ITEM_DROP_CHANCE.set(round(value, 3)), McgConfigScreen::percent);
        y = this.addSliderOption(left, y, width, "severed_armor_drop_chance", 0.0D, 1.0D, 0.005D, McgConfig.SEVERED_ARMOR_DROP_CHANCE.get(), value -> McgConfig.SEVERED_ARMOR_DROP_CHANCE.set(round(value, 3)), McgConfigScreen::percent);
        y = this.addSliderOption(left, y, width, "severed_item_low_durability_chance", 0.0D, 1.0D, 0.005D, McgConfig.SEVERED_ITEM_LOW_DURABILITY_CHANCE.get(), value -> McgConfig.SEVERED_ITEM_LOW_DURABILITY_CHANCE.set(round(value, 3)), McgConfigScreen::percent);
        this.addSliderOption(left, y, width, "severed_item_medium_durability_chance", 0.0D, 1.0D, 0.005D, McgConfig.SEVERED_ITEM_MEDIUM_DURABILITY_CHANCE.get(), value -> McgConfig.SEVERED_ITEM_MEDIUM_DURABILITY_CHANCE.set(round(value, 3)), McgConfigScreen::percent);
    }

    private void addForcePage(int left, int top, int width) {
        int y = top;
        // Read once while the page is built, so the rows below keep the active state they had at
        // that moment. The toggle itself is always active and rebuilds the widgets after storing
        // its new value.
        boolean forceEnabled = McgConfig.FORCE_BASED_SEVERING.get();

        // Inside addBooleanOption, value.set runs before the callback, so whatever m_232761_
        // triggers already sees the toggled value.
        y = this.addBooleanOption(left, y, width, "force_based_severing", McgConfig.FORCE_BASED_SEVERING, true, () -> this.m_232761_());
        y = this.addMultiplierOption(left, y, width, "severing_base_force_multiplier", McgConfig.SEVERING_BASE_FORCE_MULTIPLIER, forceEnabled);
        // A fraction from 0 to 1 in steps of 0.01, rounded to two places. It is inactive along
        // with the multipliers when forceEnabled is false.
        y = this.addSliderOption(left, y, width, "severing_attack_charge_impact", 0.0D, 1.0D, 0.01D, McgConfig.SEVERING_ATTACK_CHARGE_IMPACT.get(), value -> McgConfig.SEVERING_ATTACK_CHARGE_IMPACT.set(round(value, 2)), McgConfigScreen::percent, forceEnabled);
        y = this.addMultiplierOption(left, y, width, "sword_severing_multiplier", McgConfig.SWORD_SEVERING_MULTIPLIER, forceEnabled);
        y = this.addMultiplierOption(left, y, width, "axe_severing_multiplier", McgConfig.AXE_SEVERING_MULTIPLIER, forceEnabled);
        y = this.addMultiplierOption(left, y, width, "trident_severing_multiplier", McgConfig.TRIDENT_SEVERING_MULTIPLIER, forceEnabled);
        this.addMultiplierOption(left, y, width, "tagged_weapon_severing_multiplier", McgConfig.TAGGED_WEAPON_SEVERING_MULTIPLIER, forceEnabled);
    }

    /**
     * Material multipliers have no toggle of their own. Their active state follows
     * FORCE_BASED_SEVERING as read each time this page is built.
     */
    private void addMaterialPage(int left, int top, int width) {
        boolean forceEnabled = McgConfig.FORCE_BASED_SEVERING.get();
        int y = top;
        y = this.addMultiplierOption(left, y, width, "wood_severing_multiplier", McgConfig.WOOD_SEVERING_MULTIPLIER, forceEnabled);
        y = this.addMultiplierOption(left, y, width, "stone_severing_multiplier", McgConfig.STONE_SEVERING_MULTIPLIER, forceEnabled);
        y = this.addMultiplierOption(left, y, width, "iron_severing_multiplier", McgConfig.IRON_SEVERING_MULTIPLIER, forceEnabled);
        y = this.addMultiplierOption(left, y, width, "gold_severing_multiplier", McgConfig.GOLD_SEVERING_MULTIPLIER, forceEnabled);
        y = this.addMultiplierOption(left, y, width, "diamond_severing_multiplier", McgConfig.DIAMOND_SEVERING_MULTIPLIER, forceEnabled);
        this.addMultiplierOption(left, y, width, "netherite_severing_multiplier", McgConfig.NETHERITE_SEVERING_MULTIPLIER, forceEnabled);
    }

    private void addArmorPage(int left, int top, int width) {
        int y = top;
        boolean forceEnabled = McgConfig.FORCE_BASED_SEVERING.get();
        // The detail rows need both switches. With force-based severing off, they stay inactive
        // whatever ARMOR_INFLUENCES_SEVERING holds.
        boolean armorEnabled = forceEnabled && McgConfig.ARMOR_INFLUENCES_SEVERING.get();

        y = this.addBooleanOption(left, y, width, "projectiles_sever_limbs", McgConfig.PROJECTILES_SEVER_LIMBS);
        // This toggle is itself inactive when force-based severing is off. Its callback calls
        // m_232761_ so the rows below recompute armorEnabled from the stored value.
        y = this.addBooleanOption(left, y, width, "armor_influences_severing", McgConfig.ARMOR_INFLUENCES_SEVERING, forceEnabled, () -> this.m_232761_());
        // Passing null as afterChange is allowed: addBooleanOption checks for it and then only
        // stores the value.
        y = this.addBooleanOption(left, y, width, "helmets_protect_heads", McgConfig.HELMETS_PROTECT_HEADS, armorEnabled, null);
        y = this.addBooleanOption(left, y, width, "chest_armor_protects_arms", McgConfig.CHEST_ARMOR_PROTECTS_ARMS, armorEnabled, null);
        y = this.addBooleanOption(left, y, width, "leg_armor_protects_legs", McgConfig.LEG_ARMOR_PROTECTS_LEGS, armorEnabled, null);
        // Defense sliders stop at 0.5, so at most 50.0% is shown, in steps of 0.005 (0.5%).
        y = this.addSliderOption(left, y, width, "armor_point_severing_defense", 0.0D, 0.5D, 0.005D, McgConfig.ARMOR_POINT_SEVERING_DEFENSE.get(), value -> McgConfig.ARMOR_POINT_SEVERING_DEFENSE.set(round(value, 3)), McgConfigScreen::percent, armorEnabled);
        this.addSliderOption(left, y, width, "armor_toughness_severing_defense", 0.0D, 0.5D, 0.005D, McgConfig.ARMOR_TOUGHNESS_SEVERING_DEFENSE.get(), value -> McgConfig.ARMOR_TOUGHNESS_SEVERING_DEFENSE.set(round(value, 3)), McgConfigScreen::percent, armorEnabled);
    }

    /**
     * Every row here is an active toggle without a callback, built through the five-argument
     * addBooleanOption.
     */
    private void addHostileMobPage(int left, int top, int width) {
        int y = top;
        y = this.addBooleanOption(left, y, width, "enable_zombies", McgConfig.ENABLE_ZOMBIES);
        y = this.addBooleanOption(left, y, width, "enable_skeletons", McgConfig.ENABLE_SKELETONS);
        y = this.addBooleanOption(left, y, width, "enable_creepers", McgConfig.ENABLE_CREEPERS);
        y = this.addBooleanOption(left, y, width, "enable_piglins", McgConfig.ENABLE_PIGLINS);
        y = this.addBooleanOption(left, y, width, "enable_endermen", McgConfig.ENABLE_ENDERMEN);
        y = this.addBooleanOption(left, y, width, "enable_illagers", McgConfig.ENABLE_ILLAGERS);
        this.addBooleanOption(left, y, width, "enable_witches", McgConfig.ENABLE_WITCHES);
    }

    private void addPassiveMobPage(int left, int top, int width) {
        int y = top;
        y = this.addBooleanOption(left, y, width, "enable_villagers", McgConfig.ENABLE_VILLAGERS);
        y = this.addBooleanOption(left, y, width, "enable_cows", McgConfig.ENABLE_COWS);
        y = this.addBooleanOption(left, y, width, "enable_pigs", McgConfig.ENABLE_PIGS);
        y = this.addBooleanOption(left, y, width, "enable_sheep", McgConfig.ENABLE_SHEEP);
        y = this.addBooleanOption(left, y, width, "enable_goats", McgConfig.ENABLE_GOATS);
        y = this.addBooleanOption(left, y, width, "enable_wolves", McgConfig.ENABLE_WOLVES);
        this.addBooleanOption(left, y, width, "enable_polar_bears", McgConfig.ENABLE_POLAR_BEARS);
    }

    private void addNavigationButtons(int left, int top, int width) {
        int spacing = 4;
        // Splits width into four buttons with three 4-pixel gaps. For 330, the first three get
        // (330 - 12) / 4 = 79 and Done gets 330 - 3 * 83 = 81, absorbing the remainder of the
        // integer division.
        int buttonWidth = (width - spacing * 3) / 4;

        this.m_142416_(Button.m_253074_(Component.m_237115_("screen.mcg.config.reset"), button -> this.resetToDefaults())
                .m_252987_(left, top, buttonWidth, BUTTON_HEIGHT)
                .m_253136_());

        Button previous = this.m_142416_(Button.m_253074_(Component.m_237115_("screen.mcg.config.previous"), button -> this.changePage(-1))
                .m_252987_(left + buttonWidth + spacing, top, buttonWidth, BUTTON_HEIGHT)
                .m_253136_());
        // Previous is inactive on the first page and next on the last, so neither active button
        // asks changePage to leave the range.
        previous.f_93623_ = this.page > 0;

        Button next = this.m_142416_(Button.m_253074_(Component.m_237115_("screen.mcg.config.next"), button -> this.changePage(1))
                .m_252987_(left + (buttonWidth + spacing) * 2, top, buttonWidth, BUTTON_HEIGHT)
                .m_253136_());
        next.f_93623_ = this.page < PAGE_COUNT - 1;

        // Done calls m_7379_ directly, the same method that saves and hands control back to
        // parent.
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), button -> this.m_7379_())
                .m_252987_(left + (buttonWidth + spacing) * 3, top, width - (buttonWidth + spacing) * 3, BUTTON_HEIGHT)
                .m_253136_());
    }

    /**
     * Adds offset to page and bounds the sum through Mth.m_14045_ with 0 and PAGE_COUNT - 1. Only
     * then does it call m_232761_, so the new index is in place by that point.
     */
    private void changePage(int offset) {
        this.page = Mth.m_14045_(this.page + offset, 0, PAGE_COUNT - 1);
        this.m_232761_();
    }

    /**
     * Shorthand for an always-active toggle with no callback.
     */
    private int addBooleanOption(int left, int top, int width, String key, ForgeConfigSpec.BooleanValue value) {
        return this.addBooleanOption(left, top, width, key, value, true, null);
    }

    /**
     * The CycleButton starts from the entry's current value. Each click stores the new boolean
     * straight into the config entry, and afterChange, when not null, runs after that store.
     * Returns the top of the next row.
     */
    private int addBooleanOption(int left, int top, int width, String key, ForgeConfigSpec.BooleanValue value, boolean active, Runnable afterChange) {
        Component label = label(key);
        CycleButton<Boolean> button = CycleButton.m_168916_(value.get())
                .m_168936_(left, top, width, BUTTON_HEIGHT, label, (cycleButton, enabled) -> {
                    value.set(enabled);
                    if (afterChange != null) {
                        afterChange.run();
                    }
                });
        return this.addOptionWidget(button, key, active, top);
    }

    private int addMultiplierOption(int left, int top, int width, String key, ForgeConfigSpec.DoubleValue value, boolean active) {
        // Every multiplier shares one range: 0 to 3 in steps of 0.05. It stores two decimals and
        // is displayed as, for example, 1.50x.
        return this.addSliderOption(left, top, width, key, 0.0D, 3.0D, 0.05D, value.get(), sliderValue -> value.set(round(sliderValue, 2)), McgConfigScreen::multiplier, active);
    }

    /**
     * Shorthand for an active slider.
     */
    private int addSliderOption(int left, int top, int width, String key, double min, double max, double step, double value, DoubleConsumer setter, Function<Double, Component> formatter) {
        return this.addSliderOption(left, top, width, key, min, max, step, value, setter, formatter, true);
    }

    /**
     * value is the entry's current value as read by the caller. setter receives snapped doubles,
     * so each caller decides its own rounding or int conversion.
     */
    private int addSliderOption(int left, int top, int width, String key, double min, double max, double step, double value, DoubleConsumer setter, Function<Double, Component> formatter, boolean active) {
        ConfigSlider slider = new ConfigSlider(left, top, width, BUTTON_HEIGHT, label(key), min, max, step, value, setter, formatter);
        return this.addOptionWidget(slider, key, active, top);
    }

    /**
     * Shared tail of every row builder. It applies the active flag through f_93623_, attaches the
     * tooltip for key, registers the widget with m_142416_ and advances y by ROW_HEIGHT, so a row
     * at 153 gives 177.
     */
    private int addOptionWidget(AbstractWidget widget, String key, boolean active, int top) {
        widget.f_93623_ = active;
        widget.m_257544_(Tooltip.m_257550_(tooltip(key)));
        this.m_142416_(widget);
        return top + ROW_HEIGHT;
    }

    /**
     * Restores every option that the seven pages show to its spec default. It then saves once and
     * calls m_232761_ last, after all entries hold their defaults.
     */
    private void resetToDefaults() {
        McgConfig.ENABLE_GORE.set(McgConfig.ENABLE_GORE.getDefault());
        McgConfig.TRAUMA_MULTIPLIER.set(McgConfig.TRAUMA_MULTIPLIER.getDefault());
        McgConfig.LIMB_DAMAGE_CAP.set(McgConfig.LIMB_DAMAGE_CAP.getDefault());
        McgConfig.HEADLESS_MOBS_CAN_TARGET.set(McgConfig.HEADLESS_MOBS_CAN_TARGET.getDefault());
        McgConfig.BLOOD_PARTICLES.set(McgConfig.BLOOD_PARTICLES.getDefault());
        McgConfig.SEVERED_PART_LIFETIME.set(McgConfig.SEVERED_PART_LIFETIME.getDefault());
        McgConfig.CORPSE_LIFETIME.set(McgConfig.CORPSE_LIFETIME.getDefault());

        McgConfig.SEVERED_EQUIPMENT_DROPS.set(McgConfig.SEVERED_EQUIPMENT_DROPS.getDefault());
        McgConfig.SEVERED_HELD_ITEM_DROP_CHANCE.set(McgConfig.SEVERED_HELD_ITEM_DROP_CHANCE.getDefault());
        McgConfig.SEVERED_ARMOR_DROP_CHANCE.set(McgConfig.SEVERED_ARMOR_DROP_CHANCE.getDefault());
        McgConfig.SEVERED_ITEM_LOW_DURABILITY_CHANCE.set(McgConfig.SEVERED_ITEM_LOW_DURABILITY_CHANCE.getDefault());
        McgConfig.SEVERED_ITEM_MEDIUM_DURABILITY_CHANCE.set(McgConfig.SEVERED_ITEM_MEDIUM_DURABILITY_CHANCE.getDefault());

        McgConfig.FORCE_BASED_SEVERING.set(McgConfig.FORCE_BASED_SEVERING.getDefault());
        McgConfig.PROJECTILES_SEVER_LIMBS.set(McgConfig.PROJECTILES_SEVER_LIMBS.getDefault());
        McgConfig.SEVERING_BASE_FORCE_MULTIPLIER.set(McgConfig.SEVERING_BASE_FORCE_MULTIPLIER.getDefault());
        McgConfig.SEVERING_ATTACK_CHARGE_IMPACT.set(McgConfig.SEVERING_ATTACK_CHARGE_IMPACT.getDefault());
        McgConfig.SWORD_SEVERING_MULTIPLIER.set(McgConfig.SWORD_SEVERING_MULTIPLIER.getDefault());
        McgConfig.AXE_SEVERING_MULTIPLIER.set(McgConfig.AXE_SEVERING_MULTIPLIER.getDefault());
        McgConfig.TRIDENT_SEVERING_MULTIPLIER.set(McgConfig.TRIDENT_SEVERING_MULTIPLIER.getDefault());
        McgConfig.TAGGED_WEAPON_SEVERING_MULTIPLIER.set(McgConfig.TAGGED_WEAPON_SEVERING_MULTIPLIER.getDefault());
        McgConfig.WOOD_SEVERING_MULTIPLIER.set(McgConfig.WOOD_SEVERING_MULTIPLIER.getDefault());
        McgConfig.STONE_SEVERING_MULTIPLIER.set(McgConfig.STONE_SEVERING_MULTIPLIER.getDefault());
        McgConfig.IRON_SEVERING_MULTIPLIER.set(McgConfig.IRON_SEVERING_MULTIPLIER.getDefault());
        McgConfig.GOLD_SEVERING_MULTIPLIER.set(McgConfig.GOLD_SEVERING_MULTIPLIER.getDefault());
        McgConfig.DIAMOND_SEVERING_MULTIPLIER.set(McgConfig.DIAMOND_SEVERING_MULTIPLIER.getDefault());
        McgConfig.NETHERITE_SEVERING_MULTIPLIER.set(McgConfig.NETHERITE_SEVERING_MULTIPLIER.getDefault());
        McgConfig.ARMOR_INFLUENCES_SEVERING.set(McgConfig.ARMOR_INFLUENCES_SEVERING.getDefault());
        McgConfig.HELMETS_PROTECT_HEADS.set(McgConfig.HELMETS_PROTECT_HEADS.getDefault());
        McgConfig.CHEST_ARMOR_PROTECTS_ARMS.set(McgConfig.CHEST_ARMOR_PROTECTS_ARMS.getDefault());
        McgConfig.LEG_ARMOR_PROTECTS_LEGS.set(McgConfig.LEG_ARMOR_PROTECTS_LEGS.getDefault());
        McgConfig.ARMOR_POINT_SEVERING_DEFENSE.set(McgConfig.ARMOR_POINT_SEVERING_DEFENSE.getDefault());
        McgConfig.ARMOR_TOUGHNESS_SEVERING_DEFENSE.set(McgConfig.ARMOR_TOUGHNESS_SEVERING_DEFENSE.getDefault());

        McgConfig.ENABLE_ZOMBIES.set(McgConfig.ENABLE_ZOMBIES.getDefault());
        McgConfig.ENABLE_SKELETONS.set(McgConfig.ENABLE_SKELETONS.getDefault());
        McgConfig.ENABLE_CREEPERS.set(McgConfig.ENABLE_CREEPERS.getDefault());
        McgConfig.ENABLE_PIGLINS.set(McgConfig.ENABLE_PIGLINS.getDefault());
        McgConfig.ENABLE_ENDERMEN.set(McgConfig.ENABLE_ENDERMEN.getDefault());
        McgConfig.ENABLE_ILLAGERS.set(McgConfig.ENABLE_ILLAGERS.getDefault());
        McgConfig.ENABLE_WITCHES.set(McgConfig.ENABLE_WITCHES.getDefault());
        McgConfig.ENABLE_VILLAGERS.set(McgConfig.ENABLE_VILLAGERS.getDefault());
        McgConfig.ENABLE_COWS.set(McgConfig.ENABLE_COWS.getDefault());
        McgConfig.ENABLE_PIGS.set(McgConfig.ENABLE_PIGS.getDefault());
        McgConfig.ENABLE_SHEEP.set(McgConfig.ENABLE_SHEEP.getDefault());
        McgConfig.ENABLE_GOATS.set(McgConfig.ENABLE_GOATS.getDefault());
        McgConfig.ENABLE_WOLVES.set(McgConfig.ENABLE_WOLVES.getDefault());
        McgConfig.ENABLE_POLAR_BEARS.set(McgConfig.ENABLE_POLAR_BEARS.getDefault());

        save();
        this.m_232761_();
    }

    @Override
    public void m_7379_() {
        // Saving happens before the client is checked, so values are written even when there is
        // no parent to hand back to.
        save();
        if (this.f_96541_ != null) {
            this.f_96541_.m_91152_(this.parent);
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The title and page line are drawn before super.m_88315_, so anything super draws lands
        // above them. The page line is 1-based: page 0 passes 1 and 7 to screen.mcg.config.page.
        this.m_280273_(guiGraphics);
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 14, 0xFFFFFF);
        guiGraphics.m_280653_(this.f_96547_, Component.m_237110_("screen.mcg.config.page", this.page + 1, PAGE_COUNT), this.f_96543_ / 2, 28, 0xA0A0A0);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    private static void save() {
        // Writes the spec only when isLoaded reports true. Otherwise the call does nothing.
        if (McgConfig.SPEC.isLoaded()) {
            McgConfig.SPEC.save();
        }
    }

    private static Component label(String key) {
        // Every label key shares the screen.mcg.config. prefix, so enable_gore becomes
        // screen.mcg.config.enable_gore.
        return Component.m_237115_("screen.mcg.config." + key);
    }

    private static Component tooltip(String key) {
        // Appends .tooltip to the option key before label adds the prefix, giving
        // screen.mcg.config.enable_gore.tooltip.
        return label(key + ".tooltip");
    }

    private static Component decimal(double value, int places) {
        // Locale.ROOT keeps a period as the decimal separator whatever the client language, so
        // decimal(2.0, 1) gives 2.0.
        return Component.m_237113_(String.format(Locale.ROOT, "%." + places + "f", value));
    }

    private static Component ticksAndSeconds(double value) {
        int ticks = (int) Math.round(value);
        // Twenty ticks make one second here, so 600 gives 600 ticks and 30.0 seconds, passed as
        // the arguments of screen.mcg.config.ticks_seconds.
        String seconds = String.format(Locale.ROOT, "%.1f", ticks / 20.0D);
        return Component.m_237110_("screen.mcg.config.ticks_seconds", ticks, seconds);
    }

    private static Component percent(double value) {
        // Takes a fraction, not a percentage: 0.125 becomes 12.5%.
        return Component.m_237113_(String.format(Locale.ROOT, "%.1f%%", value * 100.0D));
    }

    private static Component multiplier(double value) {
        // Two decimals and a trailing x: 1.5 becomes 1.50x.
        return Component.m_237113_(String.format(Locale.ROOT, "%.2fx", value));
    }

    private static double round(double value, int places) {
        double multiplier = Math.pow(10.0D, places);
        // Rounds half up at the given number of decimals. For example, round(0.12345, 3) scales to
        // 123.45, rounds to 123 and returns 0.123. The setters use it to strip floating error left
        // by step snapping.
        return Math.round(value * multiplier) / multiplier;
    }

    /**
     * The slider's value holds its position as a fraction in [0, 1]. The formatter only controls
     * display, and the setter receives the snapped value on every change.
     */
    private static final class ConfigSlider extends AbstractSliderButton {

        /**
         * label is kept apart from the message because m_5695_ builds the message again from it
         * and the formatted value on every update.
         */
        private final Component label;
        private final double min;
        private final double max;
        /**
         * Zero or a negative value turns off snapping in currentValue. Every caller here passes a
         * positive step.
         */
        private final double step;
        private final DoubleConsumer setter;
        private final Function<Double, Component> formatter;

        private ConfigSlider(int x, int y, int width, int height, Component label, double min, double max, double step, double value, DoubleConsumer setter, Function<Double, Component> formatter) {
            // Starts at the fraction of value within min..max, so 1.5 on 0..3 gives 0.5. max must
            // differ from min, or normalize divides by zero.
            super(x, y, width, height, Component.m_237119_(), normalize(value, min, max));
            this.label = label;
            this.min = min;
            this.max = max;
            this.step = step;
            this.setter = setter;
            this.formatter = formatter;
            // label and formatter are only assigned after the super constructor returns, so the
            // message has to be built here, at the end.
            this.m_5695_();
        }

        @Override
        protected void m_5695_() {
            // Combines label with the formatted snapped value through screen.mcg.config.value, so
            // the text shows what is stored rather than the raw position.
            this.m_93666_(Component.m_237110_("screen.mcg.config.value", this.label, this.formatter.apply(this.currentValue())));
        }

        @Override
        protected void m_5697_() {
            double value = this.currentValue();
            // Writes the snapped value back as a fraction into f_93577_ before calling setter, so
            // the position matches what is stored. The message is then refreshed last.
            this.f_93577_ = normalize(value, this.min, this.max);
            this.setter.accept(value);
            this.m_5695_();
        }

        // Maps the slider position into [min, max], snapped to the nearest step.
        private double currentValue() {
            double value = Mth.m_14139_(this.f_93577_, this.min, this.max);
            if (this.step > 0.0D) {
                // Snapping example: 0.537 with step 0.005 is 107.4 steps, rounded to 107, giving
                // about 0.535. The product can carry floating error, which the callers' round
                // removes.
                value = Math.round(value / this.step) * this.step;
            }
            return Mth.m_14008_(value, this.min, this.max);
        }

        private static double normalize(double value, double min, double max) {
            // Maps value to its position, so 0.25 on 0..0.5 gives 0.5. The quotient then goes
            // through Mth.m_14008_ with 0 and 1.
            return Mth.m_14008_((value - min) / (max - min), 0.0D, 1.0D);
        }
    }
}
