/*
 * Checks the mod's common config file end to end: that the loader writes a missing file with every
 * key and its comment, how an edited file is read back and corrected, and that the gore and
 * per-mob switches change what a blow or a profile lookup does. Tests change values both through
 * set and by rewriting the file, so after each one a reset deletes the file and loads the defaults
 * again.
 */
package de.seldatra.mcg;

import static org.junit.jupiter.api.Assertions.*;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import de.seldatra.mcg.anatomy.AnatomyProfiles;
import de.seldatra.mcg.anatomy.BodyPart;
import de.seldatra.mcg.anatomy.DismembermentData;
import de.seldatra.mcg.config.McgConfig;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConfigFileTest {
    @AfterEach
    void restoreDefaults() throws Exception {
        Host.resetConfig();
    }

    private static CommentedConfig readFile() throws Exception {
        return new TomlParser().parse(Files.readString(Host.CONFIG));
    }

    @Test
    void missingFileIsWrittenWithEveryKeyAndItsComment() throws Exception {
        // Deleting and loading here means the file read next is the one the loader writes when
        // none exists.
        Host.resetConfig();
        CommentedConfig file = readFile();
        // Each public field of McgConfig whose type is a ConfigValue or a subtype counts as one
        // key; the direct entries of the two sections must add up to that count, so a key in
        // another section or a field with no key changes the sum.
        long values = Arrays.stream(McgConfig.class.getFields()).filter(f -> ForgeConfigSpec.ConfigValue.class.isAssignableFrom(f.getType())).count();
        List<CommentedConfig> sections = List.of(file.get("dismemberment"), file.get("mobs"));
        assertEquals(values, sections.stream().mapToInt(CommentedConfig::size).sum());
        // The key is the failure message, naming the entry that has no comment.
        sections.forEach(section -> section.entrySet().forEach(entry -> assertNotNull(entry.getComment(), entry.getKey())));
        assertEquals(2.0, file.<Double>get("dismemberment.limbDamageCap"));
        // (?s) lets the middle match across line breaks, and the comment must end with the range
        // line right after its last sentence.
        assertTrue(file.getComment("dismemberment.limbDamageCap").matches("Maximum health damage (?s).*harmless\\.\nRange: 0\\.0 ~ 20\\.0"));
    }

    @Test
    void editedFileIsReadBackByTheSpecsRulesAndSwitchedOffGoreSeversNothing() throws Exception {
        // Only three keys are written, and the bloodParticles value lies far outside what the spec
        // allows.
        Files.writeString(Host.CONFIG, "[dismemberment]\nlimbDamageCap = 5.5\nbloodParticles = 999\n[mobs]\nenableZombies = false\n");
        ModLoader.loadConfigs(Host.GAME_DIR);
        assertEquals(5.5, McgConfig.LIMB_DAMAGE_CAP.get());
        // 999 is out of the spec's range, so the value read is 28, and the file asserts below show
        // that the loader wrote 28 back and restored the omitted traumaMultiplier at 1.0.
        assertEquals(28, McgConfig.BLOOD_PARTICLES.get());
        assertFalse(McgConfig.ENABLE_ZOMBIES.get());
        CommentedConfig file = readFile();
        assertEquals(28, file.<Integer>get("dismemberment.bloodParticles"));
        assertEquals(1.0, file.<Double>get("dismemberment.traumaMultiplier"));

        ServerLevel level = Host.level();
        ServerPlayer player = Host.player(level);
        LivingEntity zombie = Host.mob(level, "zombie"), skeleton = Host.mob(level, "skeleton");
        // Moves the skeleton away from the zombie, which stays at the origin where both were
        // added.
        skeleton.m_6034_(10, 0, 0);
        // 0.25 to the right and 1.1 up aims at the right arm.
        Host.strike(player, zombie, -0.25, 1.1);
        Host.strike(player, skeleton, -0.25, 1.1);
        assertEquals(0, DismembermentData.missingMask(zombie));
        // The sword's full 6, less the zombie's natural armour.
        assertEquals(14.096F, zombie.m_21223_(), 1e-4F);
        // Only the skeleton loses the arm, and its 20 falls by the configured cap of 5.5 to 14.5,
        // while the switched-off zombie takes the uncapped blow.
        assertEquals(BodyPart.RIGHT_ARM.mask(), DismembermentData.missingMask(skeleton));
        assertEquals(14.5F, skeleton.m_21223_());

        McgConfig.ENABLE_GORE.set(false);
        Host.strike(player, skeleton, 0.25, 1.1);
        assertEquals(BodyPart.RIGHT_ARM.mask(), DismembermentData.missingMask(skeleton));
        // With gore off this second blow severs nothing and the full 6 comes through: 14.5 less 6
        // leaves 8.5.
        assertEquals(8.5F, skeleton.m_21223_());
    }

    @Test
    void eachMobSwitchTurnsOffItsOwnMobsOnly() {
        // Each switch maps to the space-separated entity ids it governs.
        Map<ForgeConfigSpec.BooleanValue, String> switches = Map.ofEntries(Map.entry(McgConfig.ENABLE_ZOMBIES, "zombie husk drowned zombie_villager giant"),
                Map.entry(McgConfig.ENABLE_SKELETONS, "skeleton stray wither_skeleton"), Map.entry(McgConfig.ENABLE_CREEPERS, "creeper"),
                Map.entry(McgConfig.ENABLE_PIGLINS, "piglin zombified_piglin"), Map.entry(McgConfig.ENABLE_ENDERMEN, "enderman"),
                Map.entry(McgConfig.ENABLE_ILLAGERS, "pillager"), Map.entry(McgConfig.ENABLE_WITCHES, "witch"),
                Map.entry(McgConfig.ENABLE_VILLAGERS, "villager wandering_trader"), Map.entry(McgConfig.ENABLE_COWS, "cow mooshroom"),
                Map.entry(McgConfig.ENABLE_PIGS, "pig"), Map.entry(McgConfig.ENABLE_SHEEP, "sheep"), Map.entry(McgConfig.ENABLE_GOATS, "goat"),
                Map.entry(McgConfig.ENABLE_WOLVES, "wolf"), Map.entry(McgConfig.ENABLE_POLAR_BEARS, "polar_bear"));
        ServerLevel level = Host.level();
        // One switch at a time is turned off; every id in the map must resolve to a profile unless
        // it belongs to that switch, and the switch is turned back on before the next one.
        switches.forEach((toggle, off) -> {
            toggle.set(false);
            for (String id : String.join(" ", switches.values()).split(" "))
                assertEquals(!List.of(off.split(" ")).contains(id), AnatomyProfiles.resolve(Host.mob(level, id)).isPresent(), id);
            toggle.set(true);
        });
    }
}
