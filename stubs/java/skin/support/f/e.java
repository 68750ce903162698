// Stand-in for skin-support (skin.support), not served by Maven Central. The code uses some of its
// obfuscated names, which are kept here.
package skin.support.f;

/**
 * Logging switch (Slog): when a is true, SkinCompatManager logs what it does.
 */
public final class e {

    public static boolean a;

    private e() {
    }
}
