// Stand-in for the obfuscated name com.bumptech.glide.load.resource.bitmap.k that the code uses
// for Glide's CircleCrop. Glide 4.11.0 (served) has no class of this name.
package com.bumptech.glide.load.resource.bitmap;

public class k extends CircleCrop {
}
