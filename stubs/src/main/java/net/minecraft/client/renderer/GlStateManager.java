// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.client.renderer;

import java.util.ArrayDeque;
import java.util.Deque;

/** Draws nothing; keeps the current scale and translation, pushed and popped with the matrix. */
public class GlStateManager {
    public enum SourceFactor {
        ONE, SRC_ALPHA
    }

    public enum DestFactor {
        ZERO, ONE_MINUS_SRC_ALPHA
    }

    private static final Deque<float[][]> STACK = new ArrayDeque<>();
    private static float[] scale = {1.0F, 1.0F, 1.0F};
    private static float[] translation = {0.0F, 0.0F, 0.0F};

    public static void func_179094_E() {
        STACK.push(new float[][]{scale.clone(), translation.clone()});
    }

    /**
     * An unmatched pop throws here, where GL only records a stack underflow error.
     */
    public static void func_179121_F() {
        float[][] matrix = STACK.pop();
        scale = matrix[0];
        translation = matrix[1];
    }

    public static void func_179152_a(float x, float y, float z) {
        scale[0] *= x;
        scale[1] *= y;
        scale[2] *= z;
    }

    public static float[] getScale() {
        return scale.clone();
    }

    /** Where the current matrix puts the point (x, y, z). */
    public static float[] transform(float x, float y, float z) {
        return new float[]{translation[0] + scale[0] * x, translation[1] + scale[1] * y, translation[2] + scale[2] * z};
    }

    public static void func_179109_b(float x, float y, float z) {
        translation = transform(x, y, z);
    }

    public static void func_179147_l() {
    }

    public static void func_187428_a(SourceFactor srcFactor, DestFactor dstFactor, SourceFactor srcFactorAlpha, DestFactor dstFactorAlpha) {
    }

    public static void func_179126_j() {
    }

    public static void func_179097_i() {
    }

    /**
     * The colour is ignored here; the game passes it to GL.
     */
    public static void func_179131_c(float red, float green, float blue, float alpha) {
    }

    public static void func_179090_x() {
    }

    public static void func_179098_w() {
    }
}
