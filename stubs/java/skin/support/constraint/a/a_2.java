// Stand-in for skin-support (skin.support), not served by Maven Central. The code uses some of its
// obfuscated names, which are kept here.
package skin.support.constraint.a;

import skin.support.app.SkinLayoutInflater;

/**
 * One of the skin inflaters the app registers (obfuscated name constraint.a.a_2).
 */
public class a_2 implements SkinLayoutInflater {
}
