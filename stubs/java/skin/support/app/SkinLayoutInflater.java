// Stand-in for skin-support (skin.support), not served by Maven Central. The code uses some of its
// obfuscated names, which are kept here.
package skin.support.app;

/**
 * A set of skinnable widgets registered with SkinCompatManager. The app only ever shows the
 * default skin, under which every widget keeps its own look, so nothing is swapped in.
 */
public interface SkinLayoutInflater {
}
