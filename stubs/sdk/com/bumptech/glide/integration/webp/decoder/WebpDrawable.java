// Stand-in for the Glide WebP decoder's animated WebP drawable (no support-library build on Maven
// Central). Nothing decodes into it here, so it only names the resource class.
package com.bumptech.glide.integration.webp.decoder;

import android.graphics.drawable.Drawable;

public abstract class WebpDrawable extends Drawable {
}
