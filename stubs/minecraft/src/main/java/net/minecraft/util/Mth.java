// Stand-in for Minecraft's Mth: table sine and cosine, clamps and lerps.
package net.minecraft.util;

public final class Mth {
    private static final float[] SIN = new float[65536];
    static { for (int i = 0; i < SIN.length; i++) SIN[i] = (float) Math.sin(i * Math.PI * 2.0 / 65536.0); }

    private Mth() {}

    public static float m_14031_(float f) { return SIN[(int) (f * 10430.378F) & 65535]; }
    public static float m_14089_(float f) { return SIN[(int) (f * 10430.378F + 16384.0F) & 65535]; }
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static double m_14139_(double delta, double start, double end) { return start + delta * (end - start); }
    public static float m_14189_(float delta, float start, float end) { return start + delta * (end - start); }
}
