package unnamed;

/**
 * Stand-in for Glide's CircleCrop under its obfuscated name.
 */
public class ld extends com.bumptech.glide.load.resource.bitmap.CircleCrop {
}
