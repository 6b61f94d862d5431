/*
 * Gives Glide's RequestOptions a final subclass whose option methods return GlideRequestOptions,
 * so chained option calls keep this type. Each override passes the call to the superclass and
 * casts its result. That works because the superclass returns this object, or a clone, and a clone
 * keeps the runtime class. GlideRequestManager.setRequestOptions makes sure the options it stores
 * are of this type, merging foreign options in through apply. lock and clone control whether an
 * options object can still be changed.
 */
package app.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {
  
  @Override
  public GlideRequestOptions useAnimationPool(boolean flag) {
    return (GlideRequestOptions) super.useAnimationPool(flag);
  }
  
  @Override
  public GlideRequestOptions lock() {
    // After locking, Glide rejects further changes to this object. This is how shared default
    // options are protected from being edited by one request.
    return (GlideRequestOptions) super.lock();
  }
  
  @Override
  public GlideRequestOptions clone() {
    // Glide's clone returns an unlocked copy. That is how to derive changed options from a locked
    // instance without touching it.
    return (GlideRequestOptions) super.clone();
  }
  
  @Override
  public GlideRequestOptions centerCrop() {
    return (GlideRequestOptions) super.centerCrop();
  }
  
  @Override
  public GlideRequestOptions fitCenter() {
    return (GlideRequestOptions) super.fitCenter();
  }
  
  @Override
  public GlideRequestOptions centerInside() {
    return (GlideRequestOptions) super.centerInside();
  }
  
  @Override
  public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
    // Glide expects the multiplier to lie between 0 and 1 inclusive. It scales the target size, so
    // 0.5 loads at half the width and height.
    return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }
  
  @Override
  public GlideRequestOptions error(int resourceId) {
    return (GlideRequestOptions) super.error(resourceId);
  }
  
  @Override
  public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideRequestOptions) super.diskCacheStrategy(strategy);
  }
  
  @Override
  public GlideRequestOptions priority(Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }
  
  @Override
  public GlideRequestOptions placeholder(int resourceId) {
    return (GlideRequestOptions) super.placeholder(resourceId);
  }
  
  @Override
  public GlideRequestOptions skipMemoryCache(boolean skip) {
    return (GlideRequestOptions) super.skipMemoryCache(skip);
  }
  
  @Override
  public GlideRequestOptions override(int width, int height) {
    // The width and height replace the size of the target view for this load.
    return (GlideRequestOptions) super.override(width, height);
  }
  
  @Override
  public GlideRequestOptions signature(Key key) {
    return (GlideRequestOptions) super.signature(key);
  }
  
  @Override
  public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
    // The generic signature ties the value type to the Option's type, so the compiler rejects a
    // mismatched value.
    return (GlideRequestOptions) super.set(option, value);
  }
  
  @Override
  public GlideRequestOptions decode(Class resourceClass) {
    return (GlideRequestOptions) super.decode(resourceClass);
  }
  
  @Override
  public GlideRequestOptions downsample(DownsampleStrategy strategy) {
    return (GlideRequestOptions) super.downsample(strategy);
  }
  
  @Override
  public GlideRequestOptions apply(BaseRequestOptions<?> options) {
    // Copies into this object every setting explicitly set on the given options.
    // GlideRequestManager uses this to convert plain RequestOptions into this class.
    return (GlideRequestOptions) super.apply(options);
  }
  
  @Override
  public GlideRequestOptions dontAnimate() {
    return (GlideRequestOptions) super.dontAnimate();
  }
  
  @Override
  public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
    // The parameter is typed Transformation<Bitmap>, so only bitmap transformations can be passed
    // through this override.
    return (GlideRequestOptions) super.transform(transformation);
  }
}
