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

/**
 * Request builder that overrides each chained call only to cast the result back to this type, so
 * chains keep its extra methods.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder implements Cloneable {
  public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> sizeMultiplier(float f) {
    return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(f);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean b) {
    return (GlideRequestBuilder<TranscodeType>) super.useAnimationPool(b);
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
  public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy n) {
    return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(n);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> error(int i) {
    return (GlideRequestBuilder<TranscodeType>) super.error(i);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> priority(Priority priority) {
    return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> placeholder(int i) {
    return (GlideRequestBuilder<TranscodeType>) super.placeholder(i);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> clone() {
    return (GlideRequestBuilder<TranscodeType>) super.clone();
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean b) {
    return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(b);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> override(int i, int i1) {
    return (GlideRequestBuilder<TranscodeType>) super.override(i, i1);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> signature(Key key) {
    return (GlideRequestBuilder<TranscodeType>) super.signature(key);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> set(Option option, Object t) {
    return (GlideRequestBuilder<TranscodeType>) super.set(option, t);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> decode(Class v) {
    return (GlideRequestBuilder<TranscodeType>) super.decode(v);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy s) {
    return (GlideRequestBuilder<TranscodeType>) super.downsample(s);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions baseRequestOptions) {
    return (GlideRequestBuilder<TranscodeType>) super.apply(baseRequestOptions);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> listener(RequestListener target) {
    // The parent's result is discarded and this builder is returned, so the chain stays on this
    // type.
    super.listener(target);
    return this;
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> load(Object model) {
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
    return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> transform(Transformation transformation) {
    return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
  }
}
