package de.seldatra.mcg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.seldatra.mcg.anatomy.BodyPart;
import de.seldatra.mcg.anatomy.DismembermentData;
import de.seldatra.mcg.config.McgConfig;
import de.seldatra.mcg.event.CommonEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MeleeReachTest {
    private static final EntityType<Zombie> ZOMBIE = EntityType.Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MISC).m_20699_(0.6F, 1.95F).m_20712_("zombie");
    private static final EntityType<Wolf> WOLF = EntityType.Builder.<Wolf>m_20704_(Wolf::new, MobCategory.MISC).m_20699_(0.6F, 0.85F).m_20712_("wolf");
    private final ServerLevel level = new ServerLevel();
    private final Zombie target = new Zombie(ZOMBIE, level);

    @BeforeAll
    static void registerSizeEvents() { MinecraftForge.EVENT_BUS.register(CommonEvents.class); }

    @Test
    void crawlingZombieKeepsTheReachOfItsStandingWidth() {
        Zombie crawler = maimed(new Zombie(ZOMBIE, level), BodyPart.LEFT_LEG, BodyPart.RIGHT_LEG);
        assertEquals(1.521, crawler.m_20205_(), 1e-4);
        assertEquals(1.44 + 0.6, reach(crawler), 1e-5);
    }

    @Test
    void othersKeepTheVanillaReachOfTheirBox() {
        assertEquals(1.44 + 0.6, reach(new Zombie(ZOMBIE, level)), 1e-5);
        Wolf wolf = maimed(new Wolf(WOLF, level), BodyPart.LEFT_ARM, BodyPart.RIGHT_ARM, BodyPart.LEFT_LEG, BodyPart.RIGHT_LEG);
        assertEquals(vanilla(wolf), reach(wolf), 1e-5);
        Zombie crawler = maimed(new Zombie(ZOMBIE, level), BodyPart.LEFT_LEG, BodyPart.RIGHT_LEG);
        boolean gore = McgConfig.ENABLE_GORE.get();
        McgConfig.ENABLE_GORE.set(false);
        try {
            assertEquals(vanilla(crawler), reach(crawler), 1e-5);
        } finally {
            McgConfig.ENABLE_GORE.set(gore);
        }
    }

    private static <T extends LivingEntity> T maimed(T mob, BodyPart... parts) {
        for (BodyPart part : parts) DismembermentData.sever(mob, part);
        mob.m_6210_();
        return mob;
    }

    private static double vanilla(PathfinderMob mob) { return Math.pow(2 * mob.m_20205_(), 2) + 0.6; }

    private double reach(PathfinderMob mob) {
        return new MeleeAttackGoal(mob, 1.0, false) { double reach() { return m_6639_(target); } }.reach();
    }
}
