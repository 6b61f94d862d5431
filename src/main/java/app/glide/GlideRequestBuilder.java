/*
 * Gives Glide's request builder a subclass whose chainable option methods are re-declared to
 * return GlideRequestBuilder<TranscodeType>, so a call chain keeps the subclass type from one step
 * to the next. Most overrides pass the call to the superclass and cast whatever it returns. The
 * listener and the Object and String load overloads instead call the superclass and return this.
 * The class extends the raw RequestBuilder type, so TranscodeType lives only in the declared
 * return types and every cast is unchecked. GlideRequestManager.as is where these builders are
 * made.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder implements Cloneable {
  /**
   * The arguments go straight to the superclass. GlideRequestManager.as supplies its own glide and
   * context and passes itself as the manager.
   */
  public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    // The cast only holds because the superclass hands back this builder, or a copy of it whose
    // runtime class is still GlideRequestBuilder.
    return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
    return (GlideRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> centerCrop() {
    return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> fitCenter() {
    return (GlideRequestBuilder<TranscodeType>) super.fitCenter();
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> centerInside() {
    return (GlideRequestBuilder<TranscodeType>) super.centerInside();
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> error(int resourceId) {
    return (GlideRequestBuilder<TranscodeType>) super.error(resourceId);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> priority(Priority priority) {
    return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
    return (GlideRequestBuilder<TranscodeType>) super.placeholder(resourceId);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> clone() {
    // The copy keeps this class, which lets one configured builder be branched into separate
    // requests without changing the original.
    return (GlideRequestBuilder<TranscodeType>) super.clone();
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
    return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> override(int width, int height) {
    return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> signature(Key key) {
    return (GlideRequestBuilder<TranscodeType>) super.signature(key);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> set(Option option, Object value) {
    return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> decode(Class resourceClass) {
    return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
    return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions baseRequestOptions) {
    return (GlideRequestBuilder<TranscodeType>) super.apply(baseRequestOptions);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> listener(RequestListener target) {
    // The superclass result is dropped and the receiver itself is returned. The chain therefore
    // always continues on this exact builder.
    super.listener(target);
    return this;
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> load(Object model) {
    // This follows the same pattern as listener: super sets the model, and this builder is
    // returned.
    super.load(model);
    return this;
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> load(String model) {
    super.load(model);
    return this;
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> load(Integer resourceId) {
    // Unlike the Object and String overloads, this overload casts the superclass result instead of
    // returning this.
    return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> transform(Transformation transformation) {
    return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
  }
}
