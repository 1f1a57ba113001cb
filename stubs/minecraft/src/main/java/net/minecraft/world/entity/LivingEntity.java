// Stand-in for Minecraft's LivingEntity: health, attributes, equipment, body yaw, swinging, hurting (armour after the hurt event) and dying.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.network.NetworkHooks;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Boolean> DATA_BABY = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135035_);
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    public float f_20883_, f_20884_;
    public int f_20919_;
    protected int f_20922_;
    private float health, attackAnim, oAttackAnim;
    private boolean swinging;
    private int swingTime;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        base(Attributes.f_22276_, 20);
        base(Attributes.f_22279_, 0.7);
        base(Attributes.f_22284_, 0);
        base(Attributes.f_22285_, 0);
    }

    protected void base(Attribute attribute, double value) {
        attributes.computeIfAbsent(attribute, AttributeInstance::new).m_22100_(value);
        if (attribute == Attributes.f_22276_) health = (float) value;
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }
    public float m_21233_() { return (float) attributes.get(Attributes.f_22276_).m_22135_(); }
    /**
     * Absorption is always 0 here; the game keeps an absorption amount that damage uses up before
     * health.
     */
    public float m_6103_() { return 0; }
    public boolean m_21224_() { return health <= 0; }
    @Override public boolean m_6084_() { return super.m_6084_() && !m_21224_(); }
    public MobType m_6336_() { return MobType.f_21640_; }
    public boolean m_6162_() { return f_19804_.m_135370_(DATA_BABY); }
    public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(slot(hand)); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(slot(hand), stack); }
    private static EquipmentSlot slot(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        ItemStack old = equipment.put(slot, stack);
        attributes.forEach((attribute, instance) -> {
            if (old != null) for (var modifier : old.m_41638_(slot).get(attribute)) instance.m_22120_(modifier.m_22209_());
            for (var modifier : stack.m_41638_(slot).get(attribute)) { instance.m_22120_(modifier.m_22209_()); instance.m_22118_(modifier); }
        });
    }

    /**
     * Hand and flag are ignored and a swing always restarts; the game restarts only past half a
     * swing, records the hand and tells clients.
     */
    public void m_21011_(InteractionHand hand, boolean updateSelf) { swinging = true; swingTime = -1; }
    public float m_21324_(float partialTick) { float delta = attackAnim - oAttackAnim; return oAttackAnim + (delta < 0 ? delta + 1 : delta) * partialTick; }

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        f_20884_ = f_20883_;
        oAttackAnim = attackAnim;
        f_20922_++;
        // A swing always lasts 6 ticks here; the game lengthens or shortens it by haste and mining
        // fatigue.
        if (swinging && ++swingTime >= 6) { swingTime = 0; swinging = false; }
        attackAnim = swinging ? swingTime / 6.0F : 0;
        double x = m_20185_(), z = m_20189_();
        if (!m_20096_() && !m_20068_()) m_20256_(m_20184_().m_82520_(0, -0.08, 0));
        m_6478_(MoverType.SELF, m_20184_());
        // Ground friction is fixed here; the game takes it from the block underneath.
        float friction = m_20096_() ? 0.546F : 0.91F;
        m_20334_(m_20184_().f_82479_ * friction, m_20184_().f_82480_ * 0.98, m_20184_().f_82481_ * friction);
        f_267362_.m_267566_(Math.min((float) Math.hypot(m_20185_() - x, m_20189_() - z) * 4.0F, 1.0F), 0.4F);
        if (m_21224_() && ++f_20919_ >= 20) m_146870_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().m_5776_() || m_213877_() || m_21224_()) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0) return true;
        // Armour takes its share after the hurt event, by the game's rule; generic damage, the one source with no entity here, bypasses it.
        float dealt = event.getAmount(), armor = (float) m_21051_(Attributes.f_22284_).m_22135_(), toughness = (float) m_21051_(Attributes.f_22285_).m_22135_();
        // Unlike the game, there is no invulnerability time between hits, no resistance or
        // enchantment protection, and no damage event after armour.
        if (source.m_7640_() != null) dealt *= 1 - Math.min(Math.max(armor - dealt / (2 + toughness / 4), armor * 0.2F), 20) / 25;
        m_21153_(health - dealt);
        if (m_21224_()) MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this));
        return true;
    }

    @Override protected void m_8097_() { f_19804_.m_135372_(DATA_BABY, false); }
    @Override protected void m_7378_(CompoundTag tag) { if (tag.m_128441_("Health")) health = tag.m_128457_("Health"); f_19804_.m_135381_(DATA_BABY, tag.m_128471_("IsBaby")); }
    @Override protected void m_7380_(CompoundTag tag) { tag.m_128350_("Health", health); }
    @Override public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }
}
