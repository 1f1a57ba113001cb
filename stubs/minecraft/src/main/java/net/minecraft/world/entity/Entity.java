// Stand-in for Minecraft's Entity: an object in a level with position, rotation, motion, box, synced data and save data.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private final Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    public int f_19797_;
    public boolean f_19812_;
    protected boolean f_19798_;
    private Vec3 position = new Vec3(0, 0, 0), deltaMovement = new Vec3(0, 0, 0);
    private float yRot, xRot, eyeHeight;
    private EntityDimensions dimensions;
    private AABB bb;
    private Pose pose = Pose.STANDING;
    private boolean onGround, swimming, removed;
    private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        dimensions = type.m_20680_();
        f_19804_ = new SynchedEntityData();
        m_8097_();
        m_6210_();
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);
    public abstract Packet<ClientGamePacketListener> m_5654_();

    /**
     * Only refreshes the in-water flag from the level's water height; the game's tick also runs
     * fire, portals, falling and other base updates.
     */
    public void m_8119_() { f_19798_ = m_20186_() < level.waterY; }
    public int m_19879_() { return id; }
    public void m_20234_(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public void m_20084_(UUID uuid) { this.uuid = uuid; }
    public Level m_9236_() { return level; }
    public EntityType<?> m_6095_() { return type; }
    public RandomSource m_217043_() { return f_19796_; }
    public SynchedEntityData m_20088_() { return f_19804_; }
    public CompoundTag getPersistentData() { return persistentData == null ? persistentData = new CompoundTag() : persistentData; }

    public Vec3 m_20182_() { return position; }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public BlockPos m_20183_() { return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_()); }
    public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); bb = dimensions.m_20384_(position); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { m_146922_(yRot); m_146926_(xRot); m_6034_(x, y, z); }
    public float m_146908_() { return yRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public float m_146909_() { return xRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }

    public AABB m_20191_() { return bb; }
    public float m_20205_() { return dimensions.f_20377_; }
    public float m_20206_() { return dimensions.f_20378_; }
    public float m_20192_() { return eyeHeight; }
    public Vec3 m_146892_() { return position.m_82520_(0, eyeHeight, 0); }
    public EntityDimensions m_6972_(Pose pose) { return type.m_20680_(); }
    protected float m_6380_(Pose pose, EntityDimensions dimensions) { return dimensions.f_20378_ * 0.85F; }
    public void m_6210_() {
        EntityDimensions size = m_6972_(pose);
        EntityEvent.Size event = new EntityEvent.Size(this, size, m_6380_(pose, size));
        MinecraftForge.EVENT_BUS.post(event);
        dimensions = event.getNewSize();
        eyeHeight = event.getNewEyeHeight();
        m_6034_(m_20185_(), m_20186_(), m_20189_());
    }

    public Vec3 m_20154_() { return m_20252_(1.0F); }
    /**
     * The partial tick is ignored; the game's class interpolates the rotation with it.
     */
    public Vec3 m_20252_(float partialTick) {
        float pitch = xRot * ((float) Math.PI / 180F), yaw = -yRot * ((float) Math.PI / 180F);
        float cosYaw = Mth.m_14089_(yaw), sinYaw = Mth.m_14031_(yaw), cosPitch = Mth.m_14089_(pitch), sinPitch = Mth.m_14031_(pitch);
        return new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }

    /**
     * Moves freely except for landing on the level's floor height; the game's move collides with
     * blocks and entities.
     */
    public void m_6478_(MoverType type, Vec3 motion) {
        double y = m_20186_() + motion.f_82480_, floor = level.floorY;
        boolean landed = motion.f_82480_ <= 0 && y <= floor;
        m_6034_(m_20185_() + motion.f_82479_, landed ? floor : y, m_20189_() + motion.f_82481_);
        onGround = landed;
        if (landed && deltaMovement.f_82480_ < 0) m_20334_(deltaMovement.f_82479_, 0, deltaMovement.f_82481_);
    }

    public boolean m_20096_() { return onGround; }
    /**
     * Always false, where the game reads the no-gravity flag from synced data.
     */
    public boolean m_20068_() { return false; }
    public boolean m_20069_() { return f_19798_; }
    public boolean m_20072_() { return f_19798_; }
    public Pose m_20089_() { return pose; }
    public void m_20124_(Pose pose) { if (pose != this.pose) { this.pose = pose; m_6210_(); } }
    public boolean m_6069_() { return swimming; }
    public void m_20282_(boolean swimming) { this.swimming = swimming; }
    /**
     * Ignored here; the game sets the sprinting flag in synced data.
     */
    public void m_6858_(boolean sprinting) {}

    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean m_6084_() { return !removed; }
    public boolean m_5833_() { return false; }
    public boolean m_213877_() { return removed; }
    public void m_146870_() { removed = true; }

    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.m_5776_()) return null;
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack);
        level.m_7967_(item);
        return item;
    }

    /**
     * Position and motion are saved as raw double bits under d0 to d5 of Pos, not as the game's
     * Pos and Motion lists of doubles.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        CompoundTag pos = new CompoundTag();
        double[] values = {m_20185_(), m_20186_(), m_20189_(), deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_};
        for (int i = 0; i < 6; i++) pos.m_128356_("d" + i, Double.doubleToLongBits(values[i]));
        tag.m_128365_("Pos", pos);
        tag.m_128350_("Yaw", yRot);
        tag.m_128350_("Pitch", xRot);
        tag.m_128362_("UUID", uuid);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData);
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        CompoundTag pos = tag.m_128469_("Pos");
        double[] v = new double[6];
        for (int i = 0; i < 6; i++) v[i] = Double.longBitsToDouble(pos.m_128454_("d" + i));
        m_7678_(v[0], v[1], v[2], tag.m_128457_("Yaw"), tag.m_128457_("Pitch"));
        m_20334_(v[3], v[4], v[5]);
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        if (tag.m_128425_("ForgeData", 10)) persistentData = tag.m_128469_("ForgeData");
        m_7378_(tag);
    }
}
