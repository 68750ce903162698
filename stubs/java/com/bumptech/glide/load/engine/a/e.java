// Stand-in for the obfuscated name com.bumptech.glide.load.engine.a.e that the code uses for
// Glide's BitmapPool. Glide 4.11.0 (served) has no class of this name.
package com.bumptech.glide.load.engine.a;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public interface e extends BitmapPool {
}
