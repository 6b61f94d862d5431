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

/**
 * Options subclass that re-declares each builder call with a cast, so that chained calls keep
 * returning this type.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
  
  @Override
  public GlideRequestOptions useAnimationPool(boolean b) {
    return (GlideRequestOptions) super.useAnimationPool(b);
  }
  
  @Override
  public GlideRequestOptions lock() {
    return (GlideRequestOptions) super.lock();
  }
  
  @Override
  public GlideRequestOptions clone() {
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
  public GlideRequestOptions sizeMultiplier(float f) {
    return (GlideRequestOptions) super.sizeMultiplier(f);
  }
  
  @Override
  public GlideRequestOptions error(int i) {
    return (GlideRequestOptions) super.error(i);
  }
  
  @Override
  public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy n) {
    return (GlideRequestOptions) super.diskCacheStrategy(n);
  }
  
  @Override
  public GlideRequestOptions priority(Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }
  
  @Override
  public GlideRequestOptions placeholder(int i) {
    return (GlideRequestOptions) super.placeholder(i);
  }
  
  @Override
  public GlideRequestOptions skipMemoryCache(boolean b) {
    return (GlideRequestOptions) super.skipMemoryCache(b);
  }
  
  @Override
  public GlideRequestOptions override(int i, int i1) {
    return (GlideRequestOptions) super.override(i, i1);
  }
  
  @Override
  public GlideRequestOptions signature(Key key) {
    return (GlideRequestOptions) super.signature(key);
  }
  
  @Override
  public <Y> GlideRequestOptions set(Option<Y> option, Y t) {
    return (GlideRequestOptions) super.set(option, t);
  }
  
  @Override
  public GlideRequestOptions decode(Class v) {
    return (GlideRequestOptions) super.decode(v);
  }
  
  @Override
  public GlideRequestOptions downsample(DownsampleStrategy s) {
    return (GlideRequestOptions) super.downsample(s);
  }
  
  @Override
  public GlideRequestOptions apply(BaseRequestOptions<?> options) {
    return (GlideRequestOptions) super.apply(options);
  }
  
  @Override
  public GlideRequestOptions dontAnimate() {
    return (GlideRequestOptions) super.dontAnimate();
  }
  
  @Override
  public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.transform(transformation);
  }
}
