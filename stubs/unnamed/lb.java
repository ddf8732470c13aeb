package unnamed;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Stand-in for Glide's CenterCrop under its obfuscated name.
 */
public class lb extends CenterCrop {
}
