/*
 * Supplies static default bodies for GraphicsLayerScope members, each taking the scope as its
 * first argument. The getters return fixed values: the Auto compositing strategy, no render
 * effect, the default shadow color from GraphicsLayerScopeKt for two separate members, and an
 * unspecified Size packed in a long. The four setters ignore their input. A second set of methods
 * only forwards to those getters and setters, and the rest hand unit and rect conversions to
 * static helpers in a_2 of the unit package. No state is kept, so call order doesn't matter.
 */
package androidx.compose.ui.graphics;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.unit.DpRect;

// Default implementations for GraphicsLayerScope members.
public abstract class f0 {
    /**
     * Returns the int value of the Auto strategy, which is also what k gives, since k forwards
     * here.
     */
    public static int b(final GraphicsLayerScope graphicsLayerScope) {
        return CompositingStrategy.Companion.getAuto__NrFUSI();
    }

    /**
     * Null stands for no render effect; l returns the same null.
     */
    public static RenderEffect c(final GraphicsLayerScope graphicsLayerScope) {
        return null;
    }

    public static long a(final GraphicsLayerScope graphicsLayerScope) {
        return GraphicsLayerScopeKt.getDefaultShadowColor();
    }

    public static long e(final GraphicsLayerScope graphicsLayerScope) {
        return GraphicsLayerScopeKt.getDefaultShadowColor();
    }

    /**
     * k, n, l, j and m return the results of b, e, c, a and d respectively.
     */
    public static int k(final GraphicsLayerScope graphicsLayerScope) {
        return b(graphicsLayerScope);
    }

    public static long n(final GraphicsLayerScope graphicsLayerScope) {
        return e(graphicsLayerScope);
    }

    public static RenderEffect l(final GraphicsLayerScope graphicsLayerScope) {
        return c(graphicsLayerScope);
    }

    public static long j(final GraphicsLayerScope graphicsLayerScope) {
        return a(graphicsLayerScope);
    }

    public static long m(final GraphicsLayerScope graphicsLayerScope) {
        return d(graphicsLayerScope);
    }

    /**
     * The unspecified size is a packed long, so compare it with Size.Companion's unspecified value
     * rather than reading it as a width and height.
     */
    public static long d(final GraphicsLayerScope graphicsLayerScope) {
        return Size.Companion.getUnspecified_NH_jbRc();
    }

    /**
     * The setter bodies are empty, so a value written through f, g, h or i is dropped and the
     * matching getter keeps returning its fixed default.
     */
    public static void g(final GraphicsLayerScope graphicsLayerScope, final int n) {
    }

    public static void h(final GraphicsLayerScope graphicsLayerScope, final RenderEffect renderEffect) {
    }

    public static void f(final GraphicsLayerScope graphicsLayerScope, final long n) {
    }

    public static void i(final GraphicsLayerScope graphicsLayerScope, final long n) {
    }

    /**
     * q, r, s and t pass straight to f, g, h and i, so they discard their value as well.
     */
    public static void q(final GraphicsLayerScope graphicsLayerScope, final long n) {
        f(graphicsLayerScope, n);
    }

    public static void r(final GraphicsLayerScope graphicsLayerScope, final int n) {
        g(graphicsLayerScope, n);
    }

    public static void s(final GraphicsLayerScope graphicsLayerScope, final RenderEffect renderEffect) {
        h(graphicsLayerScope, renderEffect);
    }

    public static void t(final GraphicsLayerScope graphicsLayerScope, final long n) {
        i(graphicsLayerScope, n);
    }

    /**
     * From here on, each method passes the scope and its argument to the a_2 helper of matching
     * shape and returns that result untouched.
     */
    public static Rect A(final GraphicsLayerScope graphicsLayerScope, final DpRect dpRect) {
        return androidx.compose.ui.unit.a_2.i(graphicsLayerScope, dpRect);
    }

    public static long B(final GraphicsLayerScope graphicsLayerScope, final long n) {
        return androidx.compose.ui.unit.a_2.j(graphicsLayerScope, n);
    }

    public static long C(final GraphicsLayerScope graphicsLayerScope, final float f) {
        return androidx.compose.ui.unit.a_2.k(graphicsLayerScope, f);
    }

    public static long D(final GraphicsLayerScope graphicsLayerScope, final float f) {
        return androidx.compose.ui.unit.a_2.l(graphicsLayerScope, f);
    }

    public static long E(final GraphicsLayerScope graphicsLayerScope, final int n) {
        return androidx.compose.ui.unit.a_2.m(graphicsLayerScope, n);
    }

    public static int o(final GraphicsLayerScope graphicsLayerScope, final long n) {
        return androidx.compose.ui.unit.a_2.a(graphicsLayerScope, n);
    }

    public static int p(final GraphicsLayerScope graphicsLayerScope, final float f) {
        return androidx.compose.ui.unit.a_2.b(graphicsLayerScope, f);
    }

    public static float u(final GraphicsLayerScope graphicsLayerScope, final long n) {
        return androidx.compose.ui.unit.a_2.c(graphicsLayerScope, n);
    }

    public static float v(final GraphicsLayerScope graphicsLayerScope, final float f) {
        return androidx.compose.ui.unit.a_2.d(graphicsLayerScope, f);
    }

    public static float w(final GraphicsLayerScope graphicsLayerScope, final int n) {
        return androidx.compose.ui.unit.a_2.e(graphicsLayerScope, n);
    }

    public static long x(final GraphicsLayerScope graphicsLayerScope, final long n) {
        return androidx.compose.ui.unit.a_2.f(graphicsLayerScope, n);
    }

    public static float y(final GraphicsLayerScope graphicsLayerScope, final long n) {
        return androidx.compose.ui.unit.a_2.g(graphicsLayerScope, n);
    }

    public static float z(final GraphicsLayerScope graphicsLayerScope, final float f) {
        return androidx.compose.ui.unit.a_2.h(graphicsLayerScope, f);
    }
}
