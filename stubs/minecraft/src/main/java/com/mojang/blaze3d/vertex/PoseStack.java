// Stand-in for Minecraft's PoseStack: a stack of pose matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * The last pose in the deque is current: push copies it, pop removes it, and transforms change it
 * in place.
 */
public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>(java.util.List.of(new Pose(new Matrix4f())));

    public void m_85837_(double x, double y, double z) { m_252880_((float) x, (float) y, (float) z); }
    public void m_252880_(float x, float y, float z) { poses.getLast().pose.translate(x, y, z); }
    public void m_85841_(float x, float y, float z) { poses.getLast().pose.scale(x, y, z); }
    public void m_252781_(Quaternionf q) { poses.getLast().pose.rotate(q); }
    public void m_85836_() { poses.addLast(poses.getLast().copy()); }
    public void m_85849_() { poses.removeLast(); }
    public Pose m_85850_() { return poses.getLast(); }
    public int depth() { return poses.size(); }

    public record Pose(Matrix4f pose) {
        public Matrix4f m_252922_() { return pose; }
        public Pose copy() { return new Pose(new Matrix4f(pose)); }
    }
}
