package unnamed;

/**
 * Stand-in for Glide's CircleCrop under a readable name.
 */
public class CircleTransform extends com.bumptech.glide.load.resource.bitmap.CircleCrop {
}
