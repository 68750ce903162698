// Stand-in for the obfuscated name com.bumptech.glide.load.resource.bitmap.i that the code uses
// for Glide's CenterCrop, whose transform step it overrides as a(e, Bitmap, int, int).
// Glide 4.11.0 (served) has no class of this name; this one hands on to CenterCrop.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.a.e;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class i extends CenterCrop {

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return a(pool instanceof e ? (e) pool : new PoolAdapter(pool), toTransform, outWidth, outHeight);
    }

    protected Bitmap a(e pool, Bitmap toTransform, int outWidth, int outHeight) {
        return super.transform(pool, toTransform, outWidth, outHeight);
    }

    /** Presents Glide's pool under the obfuscated pool type. */
    private static final class PoolAdapter implements e {
        private final BitmapPool pool;

        PoolAdapter(BitmapPool pool) {
            this.pool = pool;
        }

        @Override
        public long getMaxSize() {
            return pool.getMaxSize();
        }

        @Override
        public void setSizeMultiplier(float sizeMultiplier) {
            pool.setSizeMultiplier(sizeMultiplier);
        }

        @Override
        public void put(Bitmap bitmap) {
            pool.put(bitmap);
        }

        @Override
        public Bitmap get(int width, int height, Bitmap.Config config) {
            return pool.get(width, height, config);
        }

        @Override
        public Bitmap getDirty(int width, int height, Bitmap.Config config) {
            return pool.getDirty(width, height, config);
        }

        @Override
        public void clearMemory() {
            pool.clearMemory();
        }

        @Override
        public void trimMemory(int level) {
            pool.trimMemory(level);
        }
    }
}
