// Stand-in for Mojang's PoseStack: poses of a uniform scale and a 2D offset (no depth).
package com.mojang.blaze3d.vertex;

import java.util.*;

public class PoseStack {
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new float[] {1.0F, 0.0F, 0.0F});
    }

    // {scale, offsetX, offsetY}
    public float[] current() {
        return poses.peek().clone();
    }

    public void m_85836_() {
        poses.push(current());
    }

    public void m_85849_() {
        poses.pop();
    }

    public void m_252880_(float x, float y, float z) {
        float[] pose = poses.peek();
        pose[1] += pose[0] * x;
        pose[2] += pose[0] * y;
    }

    public void m_85841_(float x, float y, float z) {
        poses.peek()[0] *= x;
    }
}
