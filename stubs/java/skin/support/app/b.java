// Stand-in for skin-support (skin.support), not served by Maven Central. The code uses some of its
// obfuscated names, which are kept here.
package skin.support.app;

/**
 * One of the skin inflaters the app registers (obfuscated name app.b).
 */
public class b implements SkinLayoutInflater {
}
