// Stand-in for Minecraft's Player: abilities, a plain inventory, attack charge, attacking and using items on entities.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    public final List<ItemStack> inventory = new ArrayList<>();

    protected Player(Level level) {
        super(EntityType.f_20532_, level);
        base(Attributes.f_22281_, 1);
        base(Attributes.f_22279_, 0.1);
        base(Attributes.f_22283_, 4);
    }

    public boolean m_7500_() { return abilities.f_35937_; }
    public Abilities m_150110_() { return abilities; }

    @Override public EntityDimensions m_6972_(Pose pose) { return pose == Pose.SWIMMING ? EntityDimensions.m_20395_(0.6F, 0.6F) : super.m_6972_(pose); }
    /**
     * Crouching gives 1.62 here, where the game's player has 1.27.
     */
    @Override protected float m_6380_(Pose pose, EntityDimensions dimensions) { return pose == Pose.SWIMMING ? 0.4F : 1.62F; }

    /**
     * Appends each stack whole as a new entry, up to 36, without merging into matching stacks as
     * the game's inventory does.
     */
    public boolean m_36356_(ItemStack stack) {
        if (stack.m_41619_() || inventory.size() >= 36) return false;
        inventory.add(stack);
        return true;
    }

    public float m_36403_(float adjustTicks) {
        return Mth.m_14036_((f_20922_ + adjustTicks) / (float) (20.0 / m_21051_(Attributes.f_22283_).m_22135_()), 0.0F, 1.0F);
    }
    @Override public void m_21011_(InteractionHand hand, boolean updateSelf) { super.m_21011_(hand, updateSelf); f_20922_ = 0; }

    /**
     * No criticals, sweep, knockback or enchantment bonus, unlike the game.
     */
    public void m_5706_(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this))) return;
        float charge = m_36403_(0.5F);
        float damage = (float) m_21051_(Attributes.f_22281_).m_22135_() * (0.2F + charge * charge * 0.8F);
        f_20922_ = 0;
        target.m_6469_(m_9236_().m_269111_().m_269075_(this), damage);
    }

    public InteractionResult m_36157_(Entity target, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, target);
        return MinecraftForge.EVENT_BUS.post(event) ? event.getCancellationResult() : InteractionResult.PASS;
    }
}
