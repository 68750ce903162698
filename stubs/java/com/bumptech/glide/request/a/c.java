// Stand-in for the obfuscated name com.bumptech.glide.request.a.c that the code uses for Glide's
// CustomTarget. Glide 4.11.0 (served) has no class of this name.
package com.bumptech.glide.request.a;

import com.bumptech.glide.request.target.CustomTarget;

public abstract class c<Z> extends CustomTarget<Z> {
}
