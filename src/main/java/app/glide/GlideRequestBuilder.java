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
  public BaseRequestOptions sizeMultiplier(float f) {
    return (GlideRequestBuilder) super.sizeMultiplier(f);
  }
  
  @Override
  public BaseRequestOptions useAnimationPool(boolean b) {
    return (GlideRequestBuilder) super.useAnimationPool(b);
  }
  
  @Override
  public BaseRequestOptions centerCrop() {
    return (GlideRequestBuilder) super.centerCrop();
  }
  
  @Override
  public BaseRequestOptions fitCenter() {
    return (GlideRequestBuilder) super.fitCenter();
  }
  
  @Override
  public BaseRequestOptions centerInside() {
    return (GlideRequestBuilder) super.centerInside();
  }
  
  @Override
  public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy n) {
    return (GlideRequestBuilder) super.diskCacheStrategy(n);
  }
  
  @Override
  public BaseRequestOptions error(int i) {
    return (GlideRequestBuilder) super.error(i);
  }
  
  @Override
  public BaseRequestOptions priority(Priority priority) {
    return (GlideRequestBuilder) super.priority(priority);
  }
  
  @Override
  public BaseRequestOptions placeholder(int i) {
    return (GlideRequestBuilder) super.placeholder(i);
  }
  
  @Override
  public GlideRequestBuilder<TranscodeType> clone() {
    return (GlideRequestBuilder) super.clone();
  }
  
  @Override
  public BaseRequestOptions skipMemoryCache(boolean b) {
    return (GlideRequestBuilder) super.skipMemoryCache(b);
  }
  
  @Override
  public BaseRequestOptions override(int i, int i1) {
    return (GlideRequestBuilder) super.override(i, i1);
  }
  
  @Override
  public BaseRequestOptions signature(Key key) {
    return (GlideRequestBuilder) super.signature(key);
  }
  
  @Override
  public BaseRequestOptions set(Option option, Object t) {
    return (GlideRequestBuilder) super.set(option, t);
  }
  
  @Override
  public BaseRequestOptions decode(Class v) {
    return (GlideRequestBuilder) super.decode(v);
  }
  
  @Override
  public BaseRequestOptions downsample(DownsampleStrategy s) {
    return (GlideRequestBuilder) super.downsample(s);
  }
  
  @Override
  public RequestBuilder apply(BaseRequestOptions baseRequestOptions) {
    return (GlideRequestBuilder) super.apply(baseRequestOptions);
  }
  
  @Override
  public RequestBuilder listener(RequestListener target) {
    // The parent's result is discarded and this builder is returned, so the chain stays on this
    // type.
    super.listener(target);
    return this;
  }
  
  @Override
  public RequestBuilder load(Object model) {
    super.load(model);
    return this;
  }
  
  @Override
  public RequestBuilder load(String model) {
    super.load(model);
    return this;
  }
  
  @Override
  public RequestBuilder load(Integer resourceId) {
    return (GlideRequestBuilder) super.load(resourceId);
  }
  
  @Override
  public BaseRequestOptions transform(Transformation transformation) {
    return (GlideRequestBuilder) super.transform(transformation);
  }
}
