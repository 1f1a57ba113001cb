// Stand-in for Minecraft's Projectile: a thrown or shot entity with an owner; it flies straight, hurts the first living entity its path clips (itself direct, its owner the attacker) and is spent.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void m_5602_(Entity owner) { this.owner = owner; }
    protected abstract float damage();

    /**
     * Moves in a straight line with no gravity or drag, ignores blocks and hits only living
     * entities, unlike the game's arrows and tridents.
     */
    @Override
    public void m_8119_() {
        Vec3 from = m_20182_(), to = from.m_82549_(m_20184_());
        LivingEntity hit = null;
        double nearest = Double.MAX_VALUE;
        AABB path = new AABB(from.f_82479_, from.f_82480_, from.f_82481_, to.f_82479_, to.f_82480_, to.f_82481_).m_82400_(1.0);
        for (LivingEntity entity : m_9236_().m_6443_(LivingEntity.class, path, e -> e != owner && e.m_6084_())) {
            Optional<Vec3> at = entity.m_20191_().m_82400_(0.3).m_82371_(from, to);
            if (at.isPresent() && at.get().m_82546_(from).m_82556_() < nearest) { hit = entity; nearest = at.get().m_82546_(from).m_82556_(); }
        }
        if (hit == null) { m_6034_(to.f_82479_, to.f_82480_, to.f_82481_); return; }
        hit.m_6469_(new DamageSource(this, owner == null ? this : owner), damage());
        m_146870_();
    }

    @Override public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }
}
