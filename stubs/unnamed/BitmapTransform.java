package unnamed;

/**
 * Stand-in for Glide's CircleCrop under a readable name.
 */
public class BitmapTransform extends com.bumptech.glide.load.resource.bitmap.CircleCrop {
}
